/*
 * Base class for background network calls that can show a modal wait dialog while they run.
 * onPreExecute shows the dialog only if setShowWaitProgressDialog(true) was called and the
 * Activity is not finishing. onPostExecute and both onCancelled variants hide it. Dismissing or
 * cancelling the dialog cancels the task, so the user can abort a call. Subclasses override one of
 * the doInBackground overloads, chosen by whether execute received a Request.
 */
package com.brarilia.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.brarilia.mobile.core.entity.Request;
import com.brarilia.mobile.core.entity.Response;
import com.brarilia.mobile.widget.ProgressDialog;

/**
 * AsyncTask 封装类
 */
public abstract class NetworkAsyncTask extends
		AsyncTask<Request, Integer, Response> {
	
	protected Context mContext;
	/**
	 * This is off by default, so a task shows no dialog unless it is set before execute.
	 */
	protected boolean mIsWaitProgressShow = false;
	protected ProgressDialog mProgressDialog = null;
	protected Handler mHandler = null;
	
	
	public NetworkAsyncTask(Context context) {
		mContext = context;
		buildProgressDialog();
	}
	
	public NetworkAsyncTask(Context context, Handler handler) {
		mContext = context;
		this.mHandler = handler;
		buildProgressDialog();
	}
	
	/**
	 * Uses the given dialog, or builds one when it is null.
	 */
	public NetworkAsyncTask(Context context, Handler handler, ProgressDialog dialog) {
		mContext = context;
		this.mHandler = handler;
		if (dialog != null)
			mProgressDialog = dialog;
		else
			buildProgressDialog();
	}
	
	public void setShowWaitProgressDialog(boolean isShow) {
		mIsWaitProgressShow = isShow;
	}
	
	private void buildProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = ProgressDialog.Builder.create(mContext);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setCanceledOnTouchOutside(false);
			// The cancel listener only dismisses the dialog. The task itself is cancelled in the
			// dismiss listener, so a cancelled dialog and an explicit dismiss both end in
			// cancel(true).
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					if (mProgressDialog != null && mProgressDialog.isShowing())
						mProgressDialog.dismiss();
				}
			});
			mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					NetworkAsyncTask.this.cancel(true);
				}
			});
		}
	}
	
	@Override
	protected Response doInBackground(Request... params) {
		// Only the first Request is used. execute() with no arguments, or with a null array, falls
		// to the no-argument overload. Both default overloads return null.
		return (params != null && params.length > 0) ? doInBackground(params
				[0])
				: doInBackground();
	}

	protected Response doInBackground(Request params) {
		return null;
	};

	protected Response doInBackground() {
		return null;
	}

	@Override
	protected void onCancelled() {
		hideWaitProgress();
	}

	@Override
	protected void onCancelled(Response result) {
		hideWaitProgress();
	}

	@Override
	protected void onPostExecute(Response result) {
		hideWaitProgress();
	}

	protected void hideWaitProgress() {
		if ( mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	protected void showWaitProgress() {
		// The context is cast to Activity, so showing the dialog needs an Activity context. The
		// isFinishing check keeps the dialog from being shown on an activity that is being torn
		// down.
		if ( mIsWaitProgressShow && !((Activity) mContext).isFinishing()){
			if ( mProgressDialog != null && !mProgressDialog.isShowing())
				mProgressDialog.show();
		}
	}

	@Override
	protected void onPreExecute() {
		showWaitProgress();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
}
