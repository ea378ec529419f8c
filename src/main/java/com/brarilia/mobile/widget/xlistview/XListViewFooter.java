/*
 * The list footer. It inflates xlistview_footer into itself and switches between a loading state,
 * with the progress bar and loading hint shown, and a text state, in which setFootText hides the
 * bar and shows the given string.
 */
package com.brarilia.mobile.widget.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarilia.mobile.R;

public class XListViewFooter extends LinearLayout {

	private final TextView mHintView;
	private final ProgressBar mProgressBar;

	public XListViewFooter(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
		mHintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
	}

	public void setFootText(int resId) {
		mProgressBar.setVisibility(View.GONE);
		mHintView.setText(resId);
	}

	/**
	 * Package-private, so only XListView in this package can put the footer into its loading
	 * state.
	 */
	void setLoading() {
		mProgressBar.setVisibility(View.VISIBLE);
		mHintView.setText(R.string.xlistview_footer_hint_loading);
	}
}
