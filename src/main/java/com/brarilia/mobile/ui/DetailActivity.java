/*
 * Shows one daily sentence with its cover image, date, two text versions, audio player and a list
 * of word rows beneath it. The activity hosts a single SentenceFragment and passes it either a
 * full Sentence or only its id. With only an id, the activity also starts a background download of
 * the sentence list into the local database, and opens MainActivity if storing it succeeds. The
 * fragment resolves its Sentence from its arguments or the database and fills a list header with
 * it. It then restarts a loader that reads the sentence's words from the database and feeds them
 * to a multi-type adapter, whose rows show a word, a meaning, or one of two pronunciations with
 * audio.
 */
package com.brarilia.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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

import com.brarilia.mobile.Intents;
import com.brarilia.mobile.NetworkAsyncTask;
import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.Request;
import com.brarilia.mobile.core.entity.Response;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.core.entity.data.Word;
import com.brarilia.mobile.core.http.SentenceHttpApi;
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

public class DetailActivity extends AbstractFragmentActivity {

    /**
     * Background task started only when the intent carries an id rather than a Sentence; it is
     * kept in this field so that a new start can cancel a running one.
     */
    private AsyncSentenceTask mAsyncTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = this.getSupportFragmentManager();
        Sentence s = (Sentence) this.getIntent().getSerializableExtra(Intents.EXTRA_SENTENCE_VIEW);
        String sId = this.getIntent().getStringExtra("sentence_id");
        // The fragment is created only when none is attached to the content frame; after a
        // configuration change the restored fragment keeps its original arguments, so neither the
        // fragment nor the download is repeated.
        if(fm.findFragmentById(android.R.id.content) == null) {
            SentenceFragment fragment = new SentenceFragment();
            Bundle args = new Bundle();
            // A Sentence extra takes priority; the id is passed only when the Sentence is absent,
            // and the fragment then looks it up in the database itself.
            if(s != null) {
                args.putSerializable("sentence", s);
            }else {
                args.putString("sentence_id", sId);

                if(mAsyncTask != null) {
                    mAsyncTask.cancel(true);
                }
                // cache content here if not have
                mAsyncTask = new AsyncSentenceTask(this);
                // The id goes in under the key "sid", which doInBackground reads back.
                mAsyncTask.execute(new Request().addParam("sid", sId));
            }
            fragment.setArguments(args);
            fm.beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /**
     * Downloads sentences over HTTP, stores them in the database and reports whether storing
     * succeeded.
     */
    private class AsyncSentenceTask extends NetworkAsyncTask {
        private Context mContext;

        public AsyncSentenceTask(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected Response doInBackground(Request param) {
            String sentenceId = param.getStringParam("sid");

            boolean result = false;

            // A null or empty id skips the download and returns result false, so onPostExecute
            // does nothing. The id only gates the call: getSentenceList is called without it, and
            // the whole returned list is passed to addSentences.
            if(sentenceId != null && !sentenceId.equals("")) {
                SentenceHttpApi api = new SentenceHttpApi(mContext);
                List<Sentence> list = api.getSentenceList();

                result = mApp.getDbProvider().getSentenceProvider().addSentences(list);

            }

            return new Response.Builder().getResponse().addParam("result", result);
        }

        @Override
        protected void onPostExecute(Response result) {
            super.onPostExecute(result);

            boolean ret = result.getBooleanParam("result");

            // Only a true result opens MainActivity; this activity itself is not finished here.
            if(ret) {
                Intent intent = new Intent(DetailActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Renders one Sentence: the sentence sits in a non-selectable list header, and its words fill
     * the list rows below through WordAdapter and WordLoader.
     */
    public static class SentenceFragment extends AbstractFragment implements LoaderManager.LoaderCallbacks<List<Word>> {
        Sentence mSentence;
        private TextView mBackView;
        private TextView mDayView;
        private TextView mMonthView;
        private ImageView mSentenceCoverView;
        private TextView mCnSentenceView;
        private TextView mEnSentenceView;
        private ListView mListView;
        private WordAdapter mAdapter;
        private AudioControllerView mAudioPlayerView;

        private AudioManager mAudioManager;
        private BrariLiaApplication mApp;

        /**
         * Cover image options: the daily_default drawable is shown while loading, for an empty URL
         * and on failure. Images are cached in memory and on disk, and RoundedBitmapDisplayer with
         * radius 0 draws them with square corners.
         */
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.daily_default)
        .showImageForEmptyUri(R.drawable.daily_default)
        .showImageOnFail(R.drawable.daily_default)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .displayer(new RoundedBitmapDisplayer(0))
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            mApp = (BrariLiaApplication) getActivity().getApplication();
            mSentence = (Sentence) this.getArguments().getSerializable("sentence");
            String sentenceId = this.getArguments().getString("sentence_id");
            // The database lookup is a fallback, used only when no Sentence was passed but an id
            // was.
            if(mSentence == null && sentenceId != null) {
                mSentence = mApp.getDbProvider().getSentenceProvider().getSentenceById(sentenceId);
            }
            // With no Sentence found, MainActivity is started, but this fragment still goes on to
            // create its view; setupView and setupEvent then skip all Sentence-dependent work
            // because of their null checks.
            if(mSentence == null) {
                Intent intent = new Intent(this.getActivity(), MainActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_sentence_detail, null);
            mListView = (ListView) view.findViewById(R.id.nc_list);
            View sentenceView = inflater.inflate(R.layout.layout_sentence_header, null);
            // The header is added before setupAdapter calls setAdapter, which older ListView
            // versions require. Passing false makes the header non-selectable.
            mListView.addHeaderView(sentenceView, null, false);

            mSentenceCoverView = (ImageView) sentenceView.findViewById(R.id.nc_cover);
            mMonthView = (TextView) sentenceView.findViewById(R.id.brarilia_month);
            mCnSentenceView = (TextView) sentenceView.findViewById(R.id.nc_sentence_cn);
            mEnSentenceView = (TextView) sentenceView.findViewById(R.id.nc_sentence_en);
            mAudioPlayerView = (AudioControllerView) sentenceView.findViewById(R.id.nc_player);
            mDayView = (TextView) sentenceView.findViewById(R.id.brarilia_day);
            mBackView = (TextView) view.findViewById(R.id.brarilia_back);
            mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // Hardware volume keys then adjust the music stream while this activity is in front.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // Order matters: the adapter must exist before setupView restarts the loader, because
            // onLoadFinished writes into mAdapter.
            setupAdapter();
            setupView();
            setupEvent();

            return view;
        }

        private void setupEvent() {
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });

            if(mSentence != null) {
                mSentenceCoverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the English line, a newline and the Chinese line as text. It also
                        // passes a URL built from the sentence id, run through
                        // StringUtils.encryptBASE64, and the cover URL.
                        ShareUtils.shareSNS(getActivity(), mSentence.getEnSentence() + "\n" + mSentence.getCnSentence(), ShareUtils.getShareUrl(StringUtils.encryptBASE64(mSentence.getSentenceId())), mSentence.getCoverUrl());
                    }
                });
            }
        }

        private void setupView() {
            mBackView.setText(R.string.brarilia_back);
            if(mSentence != null) {
                LogUtils.info("-->" + mSentence);
                mMonthView.setText(mSentence.getFormatMonth());
                mDayView.setText(mSentence.getFormatDay());
                mCnSentenceView.setText(mSentence.getCnSentence());
                mEnSentenceView.setText(mSentence.getEnSentence());
                mAudioPlayerView.setAudioUrl(mSentence.getSentenceAudioUrl());
                ImageLoader.getInstance().displayImage(mSentence.getCoverUrl(), mSentenceCoverView, options);

                Bundle arg = new Bundle();
                arg.putString("id", mSentence.getSentenceId());
                // The loader id is the sentence's numeric id cast to int, and restartLoader drops
                // any previous loader with that id. forceLoad is needed because WordLoader does
                // not override onStartLoading, so the AsyncTaskLoader would otherwise never call
                // loadInBackground. The activity's LoaderManager is used here, not the fragment's.
                getActivity().getSupportLoaderManager().restartLoader((int) mSentence.getId(), arg, this).forceLoad();
            }
        }

        private void setupAdapter() {
            mAdapter = new WordAdapter(getActivity());
            mListView.setAdapter(mAdapter);
        }

        /**
         * Builds a fragment from a full Sentence only; the id-only arguments are set up in
         * DetailActivity.onCreate.
         */
        public static SentenceFragment newInstance(Sentence sentence) {
            SentenceFragment fragment = new SentenceFragment();
            Bundle args = new Bundle();
            args.putSerializable("sentence", sentence);
            fragment.setArguments(args);
            return fragment;
        }

        private final static int LOADER_ID_WORD = 0x1001;
        /**
         * Each loader gets the string sentence id from the bundle built in setupView.
         */
        public Loader<List<Word>> onCreateLoader(int id, Bundle arg) {
            return new WordLoader(getActivity(), arg.getString("id"));
        }

        /**
         * Runs on the main thread; the adapter replaces its rows with the new list and then
         * redraws.
         */
        public void onLoadFinished(Loader<List<Word>> loader, List<Word> data) {
            LogUtils.info("--> load result:" + data);
            mAdapter.addData(data);
            mAdapter.notifyDataSetChanged();
        }

        public void onLoaderReset(Loader<List<Word>> loader) {
            LogUtils.info("--> load reset");
        }



        /**
         * Adapter with four row layouts, chosen per row from the Word's item type.
         */
        private class WordAdapter extends BaseAdapter {

            private static final int TYPE_WORD = 0;
            private static final int TYPE_EN_PNC = 1;
            private static final int TYPE_AM_PNC = 2;
            private static final int TYPE_MEAN = 3;
            private static final int TYPE_MAX_NUM = 4;

            private List<Word> mData = new ArrayList<Word>();
            private Context mContext;

            public WordAdapter(Context context) {
                this.mContext = context;
            }

            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public int getViewTypeCount() {
                // Four view types, numbered 0 to 3, make ListView recycle a row only into a row
                // with the same layout, so a recycled view's holder always has the fields that
                // type needs.
                return TYPE_MAX_NUM;
            }

            @Override
            public int getItemViewType(int position) {
                // Any item type not matched below is shown as a word row.
                int type = TYPE_WORD;
                Word word = this.getItem(position);
                // item types: 1 word, 2 us pronunciation, 3 uk pronunciation, 4 mean
                if(word.getItemType() == Word.ITEM_WORD) {
                    type = TYPE_WORD;
                }else if(word.getItemType() == Word.ITEM_PNC_AM) {
                    type = TYPE_AM_PNC;
                }else if(word.getItemType() == Word.ITEM_PNC_EN) {
                    type = TYPE_EN_PNC;
                }else if(word.getItemType() == Word.ITEM_MEAN) {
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
                // Every row reports id 0.
                return 0;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                int type = this.getItemViewType(position);
                ViewHolder holder;
                // A new row is inflated only when no view is recycled. getItemViewType returns one
                // of the four TYPE values, so one branch always inflates a view before setTag.
                if(view == null) {
                    holder = new ViewHolder();
                    if(type == TYPE_WORD) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.layout_word_item, null);
                        holder.word = (TextView) view.findViewById(R.id.brarilia_word);
                    }else if(type == TYPE_MEAN) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.layout_word_mean_item, null);
                        holder.mean = (TextView) view.findViewById(R.id.brarilia_word_mean);
                        holder.partOfSpeech = (TextView) view.findViewById(R.id.brarilia_part_of_speech);
                    }else if(type == TYPE_AM_PNC) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.layout_word_am_pnc_item, null);
                        holder.aPronunciation = (TextView) view.findViewById(R.id.brarilia_am_pnc);
                        holder.aPncAudioController = (AudioControllerView) view.findViewById(R.id.brarilia_am_pnc_audio);
                    }else if(type == TYPE_EN_PNC) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.layout_word_en_pnc_item, null);
                        holder.ePronunciation = (TextView) view.findViewById(R.id.brarilia_en_pnc);
                        holder.ePncAudioController = (AudioControllerView) view.findViewById(R.id.brarilia_en_pnc_audio);
                    }

                    view.setTag(holder);
                }else {
                    holder = (ViewHolder) view.getTag();
                }

                // Binding runs for both new and recycled views; only the holder fields set for
                // this type are used, and the rest stay null.
                Word word = this.getItem(position);
                if(type == TYPE_WORD) {
                    holder.word.setText(word.getWord());
                }else if(type == TYPE_MEAN) {
                    holder.mean.setText(word.getMeanItem().getMean());
                    holder.partOfSpeech.setText(word.getMeanItem().getPartOfSpeech());
                }else if(type == TYPE_AM_PNC) {
                    holder.aPronunciation.setText(word.getAPronunciation().getPronunciation());
                    holder.aPncAudioController.setAudioUrl(word.getAPronunciation().getMp3());
                }else if(type == TYPE_EN_PNC) {
                    holder.ePronunciation.setText(word.getEPronunciation().getPronunciation());
                    holder.ePncAudioController.setAudioUrl(word.getEPronunciation().getMp3());
                }

                return view;
            }

            /**
             * Replaces rather than appends: earlier rows are cleared first. The list must be
             * non-null, since addAll is called on it.
             */
            public void addData(List<Word> data) {
                mData.clear();
                mData.addAll(data);
            }
        }

        /**
         * Holds the child views of one row in that row's tag; only the fields matching the row's
         * type are filled.
         */
        private static class ViewHolder {
            // word view
            public TextView word;
            // mean view
            public TextView mean;
            public TextView partOfSpeech;
            // us pronunciation
            public TextView aPronunciation;
            public AudioControllerView aPncAudioController;
            // en pronunciation
            public TextView ePronunciation;
            public AudioControllerView ePncAudioController;
        }

        /**
         * Static, so it keeps no reference to the fragment; it reaches the database through the
         * application object.
         */
        private static class WordLoader extends AsyncTaskLoader<List<Word>> {

            private String mSentenceId;
            private BrariLiaApplication mApp;

            public WordLoader(Context context, String sentenceId) {
                super(context);
                mSentenceId = sentenceId;
                mApp = (BrariLiaApplication) context.getApplicationContext();
            }

            @Override
            public List<Word> loadInBackground() {
                LogUtils.info("--> to load id:" + mSentenceId);
                // Runs on a background thread; the returned list goes to onLoadFinished.
                return mApp.getDbProvider().getSentenceProvider().getWordList(mSentenceId);
            }
        }
    }
}
