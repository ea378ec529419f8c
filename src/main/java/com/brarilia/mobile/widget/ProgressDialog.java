/*
 * A waiting Dialog. Builder.create returns one styled with ProgressLoadingDialog and using the
 * loading layout as its content, ready for show().
 */
package com.brarilia.mobile.widget;

import android.app.Dialog;
import android.content.Context;

import com.brarilia.mobile.R;

/**
 * 加载等待框
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		public static ProgressDialog create(Context context) {
			ProgressDialog dialog = new ProgressDialog(context, R.style.ProgressLoadingDialog);
			dialog.setContentView(R.layout.layout_progress_loading);
			return dialog;
		}
	}
}
