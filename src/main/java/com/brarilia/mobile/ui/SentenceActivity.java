/*
 * Shows one sentence entry with the words linked to it. A SentenceFragment is built through
 * newInstance, which stores the Sentence as a serializable argument, and onCreate reads it back.
 * onCreateView puts the sentence's date, both texts, an audio control and a cover image in a list
 * header. setupView fills that header and restarts a loader keyed by the sentence's numeric id.
 * WordLoader reads the word list from the application's database provider off the main thread, and
 * onLoadFinished hands it to WordAdapter, which replaces its rows and draws each Word with one of
 * four row layouts chosen by the word's item type.
 */
package com.brarilia.mobile.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.core.entity.data.Word;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.utils.LogUtils;
import com.brarilia.mobile.utils.ShareUtils;
import com.brarilia.mobile.utils.StringUtils;
import com.brarilia.mobile.widget.AudioControllerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class SentenceActivity extends AbstractFragmentActivity {

    /**
     * Fragment that reads one Sentence from its arguments and loads that sentence's word list
     * through the support LoaderManager.
     */
    public static class SentenceFragment extends AbstractFragment implements LoaderManager.LoaderCallbacks<List<Word>> {

        private static final int LOADER_ID_WORD = 0x1001;
        private TextView mMonthView;
        private TextView mDayView;
        private ImageView mSentenceCoverView;
        private TextView mCnSentenceView;
        private TextView mEnSentenceView;
        private AudioControllerView mAudioPlayerView;
        private WordAdapter mAdapter;
        private ListView mListView;

        /**
         * Loading, empty-URI and failed states all show the same default drawable. Images are
         * cached in memory and on disk, and a RoundedBitmapDisplayer with radius 0 draws the
         * corners square.
         */
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.daily_default) // resource or
                                                              // drawable
                .showImageForEmptyUri(R.drawable.daily_default) // resource or
                                                                // drawable
                .showImageOnFail(R.drawable.daily_default) // resource or
                                                           // drawable
                .cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        /**
         * Null when the "sentence" argument is missing, in which case setupView and setupEvent do
         * nothing and no loader starts.
         */
        Sentence mSentence;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getArguments() is non-null only if arguments were set, as newInstance does, so
            // creating the fragment any other way fails here.
            mSentence = (Sentence) getArguments().getSerializable("sentence");

        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            // Inflated without a parent, so the root's layout parameters from XML are not applied;
            // the framework attaches the returned view itself.
            View view = inflater.inflate(R.layout.fragment_sentence, null);
            mListView = (ListView) view.findViewById(R.id.nc_list);
            View headView = inflater.inflate(R.layout.layout_sentence_header, null);
            // The header is added before setupAdapter calls setAdapter, an order older ListView
            // versions require. Passing false for isSelectable makes the header unclickable as a
            // list item.
            mListView.addHeaderView(headView, null, false);
            mSentenceCoverView = (ImageView) headView.findViewById(R.id.nc_cover);
            mMonthView = (TextView) headView.findViewById(R.id.brarilia_month);
            mCnSentenceView = (TextView) headView.findViewById(R.id.nc_sentence_cn);
            mEnSentenceView = (TextView) headView.findViewById(R.id.nc_sentence_en);
            mAudioPlayerView = (AudioControllerView) headView.findViewById(R.id.nc_player);
            mDayView = (TextView) headView.findViewById(R.id.brarilia_day);
            // Makes the hardware volume keys adjust the music stream that the audio controls play
            // on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // setupAdapter must run before setupView, because the loader started there delivers
            // its result into mAdapter.
            setupAdapter();
            setupView();
            setupEvent();
            return view;
        }

        /**
         * Tapping the cover shares the English and Chinese texts joined by a newline, a share URL
         * built from StringUtils.encryptBASE64 of the sentence id, and the cover URL.
         */
        private void setupEvent() {
            if (mSentence != null) {
                LogUtils.info("--> origin:" + mSentence);
                mSentenceCoverView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShareUtils.shareSNS(
                                getActivity(),
                                mSentence.getEnSentence() + "\n" + mSentence.getCnSentence(),
                                ShareUtils.getShareUrl(StringUtils
                                        .encryptBASE64(mSentence.getSentenceId())),
                                mSentence.getCoverUrl());
                    }
                });
            }

        }

        private void setupView() {
            if (mSentence != null) {
                LogUtils.info("-->" + mSentence);
                mMonthView.setText(mSentence.getFormatMonth());
                mDayView.setText(mSentence.getFormatDay());
                mCnSentenceView.setText(mSentence.getCnSentence());
                mEnSentenceView.setText(mSentence.getEnSentence());
                mAudioPlayerView.setAudioUrl(mSentence.getSentenceAudioUrl());
                ImageLoader.getInstance().displayImage(mSentence.getCoverUrl(), mSentenceCoverView,
                        options);

                Bundle arg = new Bundle();
                arg.putString("id", mSentence.getSentenceId());
                // The loader id is the sentence's long id cast to int, which keeps only its low 32
                // bits. restartLoader drops any earlier loader with that id. forceLoad is needed
                // because AsyncTaskLoader does not begin loading on its own when started.
                getActivity().getSupportLoaderManager()
                        .restartLoader((int) mSentence.getId(), arg, this).forceLoad();
            }
        }

        private void setupAdapter() {
            mAdapter = new WordAdapter(getActivity());
            mListView.setAdapter(mAdapter);
        }

        /**
         * Sole place in this code that sets the "sentence" argument onCreate depends on.
         */
        public static SentenceFragment newInstance(Sentence sentence) {
            SentenceFragment sFragment = new SentenceFragment();
            Bundle args = new Bundle();
            args.putSerializable("sentence", sentence);
            sFragment.setArguments(args);
            return sFragment;
        }

        @Override
        public Loader<List<Word>> onCreateLoader(int id, Bundle arg) {
            // arg is the bundle built in setupView, whose "id" key holds the string sentence id
            // passed to the loader.
            return new WordLoader(getActivity(), arg.getString("id"));
        }

        @Override
        public void onLoadFinished(Loader<List<Word>> loader, List<Word> data) {
            LogUtils.info("--> load result:" + data);
            // addData replaces the old rows instead of appending, so a reload for the same
            // sentence does not duplicate words.
            mAdapter.addData(data);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<List<Word>> loader) {
            // Leaves the adapter's current rows in place when the loader is reset.
            LogUtils.info("--> load reset");
        }

        /**
         * Holds the child views of one recycled row. Only the fields for that row's view type are
         * set; the others stay null.
         */
        private static class ViewHolder {
            public TextView aPronunciation;
            public TextView ePronunciation;
            public TextView mean;
            public TextView partOfSpeech;
            public TextView word;
            public AudioControllerView aPncAudioController;
            public AudioControllerView ePncAudioController;

        }
        /**
         * Adapter over the loaded words, choosing among four row layouts by each word's item type.
         */
        private class WordAdapter extends BaseAdapter {

            /**
             * Must equal the number of view types, and every value returned by getItemViewType
             * must fall in 0 to TYPE_MAX_NUM - 1 for ListView's view recycling to work.
             */
            private static final int TYPE_MAX_NUM = 4;
            private static final int TYPE_WORD = 0;
            private static final int TYPE_EN_PNC = 1;
            private static final int TYPE_AM_PNC = 2;
            private static final int TYPE_MEAN = 3;
            private Context mContext;
            private List<Word> mData = new ArrayList<Word>();

            public WordAdapter(Context context) {
                mContext = context;
            }

            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public int getViewTypeCount() {
                return TYPE_MAX_NUM;
            }

            @Override
            public int getItemViewType(int position) {
                // Any item type not matched below is drawn as a plain word row.
                int type = TYPE_WORD;
                Word word = getItem(position);
                // maps the word's item type (1..4) to the adapter's view type
                if (word.getItemType() == Word.ITEM_PNC_AM) {
                    type = TYPE_AM_PNC;
                } else if (word.getItemType() == Word.ITEM_PNC_EN) {
                    type = TYPE_EN_PNC;
                } else if (word.getItemType() == Word.ITEM_MEAN) {
                    type = TYPE_MEAN;
                }
                return type;
            }

            @Override
            public Word getItem(int position) {
                return mData.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0; hasStableIds is not overridden, so ListView does not
                // rely on these ids.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int viewType= getItemViewType(position);
                ViewHolder holder;
                // ListView only passes back a convertView of the same view type, so a reused
                // holder always has the fields this branch filled in.
                if (convertView == null) {
                    holder = new ViewHolder();
                    if (viewType == TYPE_WORD) {
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.layout_word_item, null);
                        holder.word = (TextView) convertView.findViewById(R.id.brarilia_word);
                    } else if (viewType == TYPE_MEAN) {
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.layout_word_mean_item, null);
                        holder.mean = (TextView) convertView.findViewById(R.id.brarilia_word_mean);
                        holder.partOfSpeech = (TextView) convertView
                                .findViewById(R.id.brarilia_part_of_speech);

                    } else if (viewType == TYPE_AM_PNC) {
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.layout_word_am_pnc_item, null);
                        holder.aPronunciation = (TextView) convertView
                                .findViewById(R.id.brarilia_am_pnc);                        
                        holder.aPncAudioController=(AudioControllerView) convertView
                        .findViewById(R.id.brarilia_am_pnc_audio);
                        
                    } else if (viewType == TYPE_EN_PNC) {
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.layout_word_en_pnc_item, null);
                        holder.ePronunciation = (TextView) convertView
                                .findViewById(R.id.brarilia_en_pnc);
                        holder.ePncAudioController=(AudioControllerView) convertView
                        .findViewById(R.id.brarilia_en_pnc_audio);
                        
                    }
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
           
                // Binds the row's data into whichever holder fields its view type set up.
                Word word = getItem(position);
                if (viewType == TYPE_WORD) {
                    holder.word.setText(word.getWord());
                } else if (viewType == TYPE_MEAN) {
                    holder.mean.setText(word.getMeanItem().getMean());
                    holder.partOfSpeech.setText(word.getMeanItem().getPartOfSpeech());
                } else if (viewType == TYPE_AM_PNC) {
                    holder.aPronunciation.setText(word.getAPronunciation().getPronunciation());
                    holder.aPncAudioController.setAudioUrl(word.getAPronunciation().getMp3());
                } else if (viewType == TYPE_EN_PNC) {
                    holder.ePronunciation.setText(word.getEPronunciation().getPronunciation());
                    holder.ePncAudioController.setAudioUrl(word.getEPronunciation().getMp3());
                }
                return convertView;
            }

            public void addData(List<Word> data) {
                // Clearing first makes the list hold exactly the latest load result.
                mData.clear();
                mData.addAll(data);
            }

        }

        /**
         * Static so the loader keeps no reference to the fragment; it holds only the sentence id
         * and the application.
         */
        private static class WordLoader extends AsyncTaskLoader<List<Word>> {
            private String mSentenceId;
            private BrariLiaApplication mApp;

            public WordLoader(Context context, String sentenceId) {
                super(context);
                mSentenceId = sentenceId;
                // Keeps the application context, which outlives the activity. The cast requires
                // the application to be a BrariLiaApplication.
                mApp = (BrariLiaApplication) context.getApplicationContext();
            }

            /**
             * Runs on a worker thread. The LoaderManager delivers the returned list to
             * onLoadFinished on the main thread.
             */
            @Override
            public List<Word> loadInBackground() {
                LogUtils.info("--> to load id:" + mSentenceId);
                return mApp.getDbProvider().getSentenceProvider().getWordList(
                        mSentenceId);
            }
        }
    }
}
