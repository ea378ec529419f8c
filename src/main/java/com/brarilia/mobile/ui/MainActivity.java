/*
 * Shows stored sentences as swipeable pages and opens HistoryActivity from a button. onStart reads
 * up to 31 sentences from the local database, and onResume rebuilds ViewAdapter's pages from them;
 * the adapter reports an endless page count and maps each position back onto the list, so swiping
 * wraps around. The selected position is tracked in mCurrentPage, saved with the instance state
 * and restored when the activity is recreated.
 */
package com.brarilia.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.data.Sentence;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AbstractFragmentActivity {

    private int mCurrentPage;

    private ViewPager mViewPager;
    private ImageView mHistoryBtnView;
    private ViewAdapter mViewAdapter;

    private List<Sentence> mSentences = new ArrayList<Sentence>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );

        mHistoryBtnView = (ImageView)findViewById( R.id.nc_history_btn );
        mViewPager = (ViewPager)findViewById( R.id.nc_pager );
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit( 2 );
        mViewAdapter = new ViewAdapter( this, mViewPager );

        if ( savedInstanceState != null ) {
            mCurrentPage = savedInstanceState.getInt( "save_view_state" );
        }
        setupViewEvent();
    }
    
    @Override
    protected void onStart() {
       super.onStart();
       // Read on every start, so sentences saved by other screens, such as the history sync, show
       // up on the next resume.
       mSentences = mApp.getDbProvider().getSentenceProvider().getSentenceList( 0, 31 );
    }

    private void setupView() {
        // Each resume rebuilds the pages from the sentences read in onStart.
        mViewAdapter.mArgs.clear();
        for ( Sentence s : mSentences ) {
            mViewAdapter.addPage( s );
        }
        // A position at or past the list size, which swiping past the end produces, is not
        // restored and the pager keeps its current item.
        if ( mCurrentPage < mSentences.size() ) {
            mViewPager.setCurrentItem( mCurrentPage, false );
        }
    }

    private void setupViewEvent() {
        mHistoryBtnView.setOnClickListener( new View.OnClickListener() {
            
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( MainActivity.this, HistoryActivity.class );
                startActivity( intent );
            }
        });
    }

    /**
     * Supplies one SentenceFragment per position and records which page is selected.
     */
    private class ViewAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private final Context mContext;
        private final ViewPager mViewPager;
        /**
         * Sentences backing the pages; setupView clears and refills this list on each resume.
         */
        private final ArrayList<Sentence> mArgs =  new ArrayList<Sentence>();

        public ViewAdapter ( FragmentActivity activity, ViewPager pager ) {
            super( activity.getSupportFragmentManager() );
            mContext = activity;
            mViewPager = pager;
            mViewPager.setAdapter( this );
            mViewPager.setOnPageChangeListener( this );
        }

        public void addPage( Sentence s ) {
            mArgs.add( s );
            notifyDataSetChanged();
        }

        // effectively endless paging that wraps around the loaded sentences
        @Override
        public int getCount() {
            return mArgs.size() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public Fragment getItem( int position ) {
            // Positions wrap onto the list: with 31 sentences, position 33 gives index 2. getCount
            // is 0 for an empty list, so no page is requested then.
            int index = position % mArgs.size();
            Sentence info = mArgs.get( index );
            return SentenceActivity.SentenceFragment.newInstance( info );
        }

        @Override
        public void onPageScrolled( int position, float positionOffset,
                int positionOffsetPixels ) {
            
        }

        @Override
        public void onPageSelected( int position ) {
            // Kept so onResume can return to the same page after the pages are rebuilt.
            mCurrentPage = position;
        }

        @Override
        public void onPageScrollStateChanged( int state ) {
            
        }
        
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        // Saves the absolute pager position, which onCreate reads back into mCurrentPage.
        outState.putInt( "save_view_state", mViewPager.getCurrentItem() );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setupView();
    }

}
