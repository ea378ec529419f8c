/*
 * Shows the sentence history as a paged list grouped under month headers, and opens a sentence's
 * detail screen when its row is tapped. Each load runs on a DataLoadAsyncTask: it first pulls
 * sentences from the server into the local database, then reads one page of ten back from that
 * database, and onPostExecute turns the page into header and sentence rows for HistoryAdapter. The
 * page counter mCurrent and the last shown row mLastItem are shared between loads; a refresh
 * resets both and replaces the adapter contents, while load-more appends. A new load or onPause
 * cancels the task already running.
 */
package com.brarilia.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilia.mobile.Intents;
import com.brarilia.mobile.NetworkAsyncTask;
import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.Request;
import com.brarilia.mobile.core.entity.Response;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.core.http.SentenceHttpApi;
import com.brarilia.mobile.utils.LogUtils;
import com.brarilia.mobile.utils.NetUtils;
import com.brarilia.mobile.widget.PageToast;
import com.brarilia.mobile.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryActivity extends AbstractFragmentActivity {

    private static final String TAG = "brarilia.HistoryActivity";
    /**
     * Page size: every load asks the database for this many rows, and a full page is what makes
     * the load-more footer visible.
     */
    private static final int MAX_LIMIT_LOAD_NUM = 10;

    private TextView mWorkView;
    private ImageView mSettingView;

    private XListView mListView;
    private HistoryAdapter mAdapter;

    private DataLoadAsyncTask mTaskLoader;

    /**
     * Number of pages loaded since the last refresh; it sets the next offset, so after two loads
     * the next request starts at row 2 × 10 = 20.
     */
    private int mCurrent = 0;
    /**
     * Row of the last sentence handed to the adapter, kept across load-more calls so a page that
     * continues the same month gets no second month header; null means the next sentence starts a
     * fresh list.
     */
    private ItemWrapper mLastItem = null;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // setContentView comes before super.onCreate here, so the base class's onCreate already
        // runs with this layout in place.
        super.setContentView( R.layout.activity_history );
        super.onCreate( savedInstanceState );

        super.setBackTitle( R.string.brarilia_history);

        mWorkView = (TextView)findViewById( R.id.brarilia_work );
        mSettingView = (ImageView)findViewById( R.id.nc_setting );
        mListView = (XListView)findViewById( R.id.brarilia_history );
        // Load-more starts enabled; setupNoMoreData turns it off when a later page comes back
        // empty, and each refresh turns it on again.
        mListView.setLoadMore( true );
        mListView.setPullLoadEnable( true );
        mListView.setLoadMoreThreshold( 5 );
        // The footer stays hidden until a page of at least ten rows arrives, so a short first page
        // shows no load-more footer.
        mListView.getFooterView().setVisibility( View.GONE );

        // Both pull-to-refresh and load-more start a load only when the network check passes;
        // otherwise a short toast is shown and the list is left as it is.
        mListView.setXListViewListener( new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                if ( NetUtils.checkNetwork( HistoryActivity.this ) )  {
                    loadSentece( true );
                } else {
                    PageToast.makeText( HistoryActivity.this, R.string.brarilia_network_error, Toast.LENGTH_SHORT ).show();
                }
            }

            @Override
            public void onLoadMore() {
                if ( NetUtils.checkNetwork( HistoryActivity.this ) )  {
                    loadSentece( false );
                } else {
                    PageToast.makeText( HistoryActivity.this, R.string.brarilia_network_error, Toast.LENGTH_SHORT ).show();
                }
            }
        });

        // setupAdapter must run first because it creates mAdapter, which setupItems and
        // onPostExecute use, and it starts the first load.
        setupAdapter();
        setupEvent();
    }

    private void setupEvent() {
        mSettingView.setOnClickListener( new View.OnClickListener() {
            
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( HistoryActivity.this, SettingActivity.class );
                startActivity( intent );
            }
        });
        mListView.performRefresh();
    }

    private void setupAdapter() {
        mAdapter = new HistoryAdapter( this );
        mListView.setAdapter( mAdapter );
        mListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                // The sentence comes from the tag getView sets on sentence rows; header rows never
                // get that tag, so a null tag does nothing.
                Sentence sent = (Sentence)view.getTag( R.id.item_id );
                if ( sent != null ) {
                    Intent intent = new Intents.Builder( HistoryActivity.this, DetailActivity.class )
                                        .sentence_view( sent ).toIntent();
                    startActivity( intent );
                }
            }
            
        });
        // The first load passes isInit so that an empty result shows the empty-data text instead
        // of turning off load-more.
        loadSentece( true, true );
    }

    /**
     * Used when a later load returns no rows: load-more is switched off and the footer shows the
     * no-more-data hint until the next refresh re-enables it.
     */
    private void setupNoMoreData() {
        mListView.setLoadMore( false );
        mListView.getFooterView().setFootText( R.string.xlistview_footer_hint_no );
    }

    /**
     * Runs after every finished load, even an empty one, so mCurrent advances by one page each
     * time; it also hides the status text and ends both list animations.
     */
    private void setupDataLoaded() {
        mCurrent++;
        mWorkView.setVisibility( View.GONE );
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running load when the screen leaves the foreground; onResume starts a fresh
        // refresh.
        if ( mTaskLoader != null ) {
            mTaskLoader.cancel( true );
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the screen reloads from page zero, so rows shown before the pause are
        // replaced.
        loadSentece( true );
    }

    private void setupDataEmpty() {
        mWorkView.setVisibility( View.VISIBLE );
        mWorkView.setText( R.string.brarilia_empty_data );
    }

    /**
     * Turns a page of sentences into adapter rows, putting a month header before the first
     * sentence of a fresh list and before any sentence whose year and month differ from the
     * previous one's. The header shows only the month when the year equals the device's current
     * year, and month plus year otherwise.
     */
    private void setupItems( List<Sentence> list, boolean isRefresh ) {
        List<ItemWrapper> result = new ArrayList<ItemWrapper>();
        int systemYear = Calendar.getInstance().get( Calendar.YEAR );
        for ( Sentence sent: list ) {
            if ( mLastItem == null ) {
                ItemWrapper item = new ItemWrapper();
                item.setType( ItemWrapper.TYPE_DATE );
                if ( sent.getFormatYear().equals( String.valueOf( systemYear )) ) {
                    item.setDate( sent.getFormatMonth() );
                } else {
                    item.setDate( sent.getFormatMonth() + " " + sent.getFormatYear() );
                }
                result.add(  item );
            } else {
                // Year and month are joined into one key, so a change in either starts a new
                // header.
                String formatOld = String.valueOf( mLastItem.getSentence().getFormatYear() ) + mLastItem.getSentence().getFormatMonth();
                String formatNew = String.valueOf( sent.getFormatYear() ) + sent.getFormatMonth();
                if ( !formatOld.equals( formatNew ) ) {
                    ItemWrapper item = new ItemWrapper();
                    item.setType( ItemWrapper.TYPE_DATE );
                    if ( sent.getFormatYear().equals( String.valueOf( systemYear )) ) {
                        item.setDate( sent.getFormatMonth() );
                    } else {
                        item.setDate( sent.getFormatMonth() + " " + sent.getFormatYear() );
                    }
                    result.add(  item );
                }
            }

            // The wrapper for each sentence becomes the comparison point for the next one,
            // including the first sentence of the next page.
            mLastItem = new ItemWrapper();
            mLastItem.setType( ItemWrapper.TYPE_ITEM );
            mLastItem.setSentence( sent );

            result.add( mLastItem );
        }
        // On a refresh the adapter drops its old rows first; on load-more the rows are appended.
        mAdapter.addItems( result, isRefresh );
    }

    private void loadSentece( boolean isRefresh ) {
        loadSentece( isRefresh, false );
    }

    /**
     * Builds the request for one page: offset is mCurrent × 10 and limit is 10, so right after a
     * refresh the request covers rows 0 to 9. The paging state is reset before the offset is
     * computed, and a running task is cancelled so only the newest request delivers rows.
     */
    private void loadSentece( boolean isRefresh, boolean isInit ) {
        if ( isRefresh ) {
            mCurrent = 0;
            mLastItem = null;
            mListView.setLoadMore( true );
        }
        if ( mTaskLoader != null ) {
            mTaskLoader.cancel( true );
        }

        LogUtils.info( "--> isRefresh:"+ isRefresh + "--> isInit:"+isInit + "--->current page:" + mCurrent );
        mTaskLoader = new DataLoadAsyncTask( this );
        mTaskLoader.execute( new Request().addParam( "offset",  mCurrent * MAX_LIMIT_LOAD_NUM ).addParam( "limit", MAX_LIMIT_LOAD_NUM ).addParam( "is_refresh", isRefresh ).addParam( "is_init", isInit ) );
    }

    private class DataLoadAsyncTask extends NetworkAsyncTask {

        public DataLoadAsyncTask( Context ctx ) {
            super( ctx );
        }
        

        @Override
        protected Response doInBackground( Request params ) {
            boolean isRefresh = params.getBooleanParam( "is_refresh" );
            int offset = params.getIntParam( "offset" );
            int limit = params.getIntParam( "limit" );
            boolean isInit = params.getBooleanParam( "is_init" );

            // Point sent to the server: a refresh uses the current time in seconds, while
            // load-more continues from the stored updated point, falling back to the current time
            // when that is empty.
            String point;
            if ( isRefresh ) {
                point = String.valueOf( System.currentTimeMillis() / 1000 );
            } else {
                point = mApp.getUpdatedPoint();
                if ( point.equals( "" ) ) {
                    point = String.valueOf( System.currentTimeMillis() / 1000 );
                }
            }
            LogUtils.info( "---> updated point:" + point );
            SentenceHttpApi api = new SentenceHttpApi( HistoryActivity.this );
            List<Sentence> list = api.getSentenceList( point );
            // Server rows are saved to the local database, and the timestamp of the last row
            // returned becomes the stored point for the next load-more; a null or empty result
            // leaves both unchanged.
            if ( list != null && list.size() > 0 ) {
                mApp.getDbProvider().getSentenceProvider().addSentences( list );
                mApp.setUpdatedPoint( String.valueOf(list.get( list.size() - 1 ).getTimestamp() ) );
                LogUtils.info( "--> load complete updated point:" + String.valueOf(list.get( list.size() - 1 ).getTimestamp() ) );
            }

            // The page shown always comes from the local database, so rows saved by earlier loads
            // appear even when this server call returns nothing.
            List<Sentence> listAll = mApp.getDbProvider().getSentenceProvider().getSentenceList( offset, limit );
            return new Response.Builder().getResponse()
                    .addParam( "sentences", listAll )
                    .addParam( "is_refresh", isRefresh )
                    .addParam( "is_init", isInit );
        }

        @Override
        protected void onPostExecute( Response result ) {
            super.onPostExecute( result );

            setupDataLoaded();

            boolean isInit = result.getBooleanParam( "is_init" );

            List<Sentence> list = (List<Sentence>)result.getObjectParam( "sentences" );

            boolean isRefresh = result.getBooleanParam( "is_refresh" );
            if ( list != null && list.size() > 0 ) {
                // The footer is made visible only for a full page; a later short page does not
                // hide it again here.
                if ( list.size() >= MAX_LIMIT_LOAD_NUM ) {
                    mListView.getFooterView().setVisibility( View.VISIBLE );
                }
                // Passing isRefresh lets the adapter clear old rows only for a refresh.
                setupItems( list, isRefresh );
            } else {
                // An empty init load, or any empty load while nothing is shown (the refreshes
                // that follow cancel the init load), means no history at all. An empty later load
                // means the end was reached, so load-more is turned off.
                if ( isInit || mAdapter.isEmpty() ) {
                    setupDataEmpty();
                } else {
                    setupNoMoreData();
                }
            }
            
        }

    }

    /**
     * Backs the list with a flat list of header and sentence rows and inflates a different layout
     * for each kind.
     */
    private static class HistoryAdapter extends BaseAdapter {
        /**
         * ListView requires each view type to lie between 0 and this count minus one; TYPE_DATE is
         * 0 and TYPE_ITEM is 1.
         */
        private static final int TYPE_MAX_NUM = 2;
        private List<ItemWrapper> data = new ArrayList<ItemWrapper>();
        private Context mContext;
        public HistoryAdapter( Context context ) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getItemViewType( int position ) {
            ItemWrapper item = getItem( position );
            return item.getType();

        }

        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_NUM;
        }

        public void addItems( List<ItemWrapper> list, boolean isRefresh ) {
            if ( isRefresh ) {
                data.clear();
            }
            data.addAll( list );
            notifyDataSetChanged();
        }

        /**
         * Header rows report disabled, so the list does not treat them as clickable items.
         */
        public boolean isEnabled( int position ) {
            ItemWrapper item = getItem( position );
            return item.getType() == ItemWrapper.TYPE_ITEM;
        }

        @Override
        public ItemWrapper getItem( int position ) {
            return data.get( position );
        }

        @Override
        public long getItemId( int position ) {
            // Every row reports the same id; the click listener reads the sentence from the view
            // tag instead.
            return 0;
        }

        /**
         * A recycled view always matches the row's type, because ListView only hands back views of
         * the type getItemViewType reports, so the holder fields set for that type are there.
         */
        public View getView( int position, View view, ViewGroup parent ) {
            ViewHolder holder = null;
            int type = getItemViewType( position );
            if ( view == null ) {
                holder = new ViewHolder();
                if ( type == ItemWrapper.TYPE_ITEM ) {
                    view = LayoutInflater.from( mContext ).inflate( R.layout.layout_history_item, null );
                    holder.enSentence = (TextView)view.findViewById( R.id.brarilia_en );
                    holder.cnSentence = (TextView)view.findViewById( R.id.brarilia_cn );
                    holder.sDay = (TextView)view.findViewById( R.id.brarilia_day );
                } else if ( type == ItemWrapper.TYPE_DATE ) {
                    view = LayoutInflater.from( mContext ).inflate( R.layout.layout_history_date_item, null );
                    holder.sDate = (TextView)view.findViewById( R.id.brarilia_date );
                }
                view.setTag( holder );
            } else {
                holder = (ViewHolder)view.getTag();
            }

            if ( type == ItemWrapper.TYPE_DATE ) {
                holder.sDate.setText( getItem( position ).getDate() );
            } else if ( type == ItemWrapper.TYPE_ITEM ) {
                Sentence sent = getItem( position ).getSentence();
                if ( sent != null ) {
                    holder.sDay.setText(sent.getFormatDay() );
                    holder.enSentence.setText( sent.getEnSentence() );
                    holder.cnSentence.setText( sent.getCnSentence() );
                }
                // This tag is what onItemClick reads; it is set even when the sentence is null,
                // replacing any value left by an earlier use of the recycled view.
                view.setTag( R.id.item_id, sent );
            }
            return view;
        }
    }

    /**
     * One list row: a TYPE_DATE row uses only the date text, a TYPE_ITEM row uses only the
     * sentence.
     */
    private static class ItemWrapper {
        public static final int TYPE_DATE = 0;
        public static final int TYPE_ITEM = 1;
       
        private String mDate;
        private int type;
        private Sentence sentence;
        public void setType( int type ) {
            this.type = type;
        }
        public int getType() {
            return this.type;
        }
        public void setDate( String date ) {
            mDate = date;
        }
        public String getDate() {
            return mDate;
        }
        public void setSentence( Sentence s ) {
            sentence = s;
        }
        public Sentence getSentence() {
            return sentence;
        }
    }

    /**
     * Caches the text views of an inflated row; only the fields for that row's type are filled.
     */
    private static class ViewHolder {
        public TextView sDate;
        public TextView sDay;
        public TextView enSentence;
        public TextView cnSentence;
    }

    


}
