/*
 * A ListView that turns downward drags at the top into a growing header and calls the listener's
 * onRefresh when the drag is released past a height threshold. It calls onLoadMore when the footer
 * is tapped or when scrolling comes within a set number of entries of the end. mRefreshing and
 * mLoading block a second request while one is running, and the caller ends each with stopRefresh
 * or stopLoadMore. Load-more needs setLoadMore(true), setPullLoadEnable(true) and a listener; all
 * three start off false or null.
 */
package com.brarilia.mobile.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarilia.mobile.R;

/**
 * A ListView with pull-down refresh in its header and load-more in its footer.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Header height, in dp, that a pull must pass to refresh on release. */
	private static final int REFRESH_HEIGHT_DP = 60;
	/**
	 * A drag moves the header by only part of the finger's travel; for example, 90 px of movement
	 * adds 50 px of header.
	 */
	private static final float PULL_RATIO = 1.8f;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private final View mHeaderContent;
	private final TextView mHeaderHint;
	private final ProgressBar mHeaderProgress;
	private final XListViewFooter mFooterView;
	private final int mRefreshHeight;

	private boolean mRefreshing;
	private boolean mLoading;
	private boolean mLoadMore;
	private boolean mPullLoadEnable;
	/**
	 * Number of entries before the end at which onScroll starts load-more.
	 */
	private int mLoadMoreThreshold = 1;
	/**
	 * Raw Y of the previous touch event; -1 marks that no gesture is being tracked.
	 */
	private float mLastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The dp threshold is converted to pixels; for example, 60 dp at density 2.0 gives 120 px.
		mRefreshHeight = (int) (REFRESH_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		// Header and footer are added as non-selectable entries, so they count in the adapter
		// total, which onScroll subtracts them from.
		addHeaderView(header, null, false);
		mFooterView = new XListViewFooter(context);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		// The list registers itself through super as its own scroll listener so that onScroll can
		// drive load-more.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public XListViewFooter getFooterView() {
		return mFooterView;
	}

	public void setLoadMore(boolean loadMore) {
		mLoadMore = loadMore;
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
	}

	public void setLoadMoreThreshold(int rows) {
		mLoadMoreThreshold = rows;
	}

	/** Shows the header as refreshing and calls onRefresh, as a released pull does. */
	public void performRefresh() {
		// A refresh already in progress is left alone, so a second pull or call does not reach
		// onRefresh twice.
		if (mRefreshing) {
			return;
		}
		mRefreshing = true;
		setHeaderHeight(mRefreshHeight);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText(R.string.xlistview_footer_hint_loading);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		// Collapsing the header to zero hides it until the next pull.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterView.setFootText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Ignored while a load is running, when either switch is off, or when there is no listener
		// to call.
		if (mLoading || !mLoadMore || !mPullLoadEnable || mListener == null) {
			return;
		}
		mLoading = true;
		mFooterView.setLoading();
		mListener.onLoadMore();
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Negative heights are clamped to zero, so dragging up past the top just hides the header.
		mHeaderContent.getLayoutParams().height = Math.max(height, 0);
		mHeaderContent.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The drag resizes the header and consumes the event only when no refresh is running,
			// the first entry is at the top, and either the header is already open or the finger
			// moves down; in all other cases normal scrolling proceeds.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / PULL_RATIO));
				// The ready hint shows once the header is taller than mRefreshHeight, and the
				// normal hint shows otherwise.
				mHeaderHint.setText(getHeaderHeight() > mRefreshHeight
						? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				return true;
			}
			break;
		// Up, cancel and any other action end the gesture: a header past the threshold starts a
		// refresh, and a shorter one springs shut.
		default:
			mLastY = -1;
			if (!mRefreshing && getHeaderHeight() > 0) {
				if (getHeaderHeight() > mRefreshHeight) {
					performRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Counts item rows only, so a list that holds just the header and footer never asks for
		// more.
		int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		// With threshold 1 and 22 entries, load-more starts once first plus visible reaches 21,
		// for example first 12 with 9 visible; mLoading then blocks the repeated scroll callbacks.
		if (rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - mLoadMoreThreshold) {
			startLoadMore();
		}
	}
}
