/*
 * Support-library counterpart of the plain base activity: it tracks itself in the application's
 * activity manager from creation to destruction, reports resume and pause to the analytics agent,
 * and makes an optional back view finish it. One second after onCreate it reads the application's
 * upgrade info and, for a forced level, has its handler build the upgrade dialog. Keyboard hiding
 * here is an explicit method that subclasses call, with no touch hook.
 */
package com.brarilia.mobile.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.Upgrade;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.utils.UpgradeUtils;
import com.umeng.analytics.MobclickAgent;

public class AbstractFragmentActivity extends FragmentActivity {
	/**
	 * What value the handler switches on; the delayed check sends it and the handler answers it.
	 */
	private static final int MSG_UPGRADE_NEW = 3;

	protected BroadcastReceiver mServiceReceiver;
	
	protected  BrariLiaApplication mApp;
	
	protected  TextView  mBack;		
	
	/**
	 * Requires a layout containing brarilia_back, since mBack is null otherwise.
	 */
	protected void setBackTitle(String text){
		mBack.setText(text);
	}
	
	protected void setBackTitle(int resid){
		mBack.setText(resid);
	}
	
	/**
	 * Returns true only if a soft keyboard was showing and got hidden; returns false when the
	 * window has no decor view or is not attached.
	 */
	protected boolean hideSoftInput(){
		boolean hidden					= false;
		final View v 					= getWindow().peekDecorView();
		if (null != v && null != v.getWindowToken()) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			hidden = inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return hidden;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the manifest to declare BrariLiaApplication as the application class.
		mApp 				= (BrariLiaApplication)getApplicationContext();
		// Paired with removeActivity in onDestroy.
		mApp.getActivityManager().addActivity(this);
        
		// Found only if the subclass set a layout holding this id before calling super.onCreate;
		// otherwise null and left without a listener.
		mBack 				= ((TextView)findViewById(R.id.brarilia_back));
		if(mBack != null){
			mBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		
		// The onReceive of this receiver ignores each intent it gets.
		mServiceReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		
		// The check runs after one second on the handler's thread, and only levels at or above
		// UPGRADE_LEVEL_FORCE send the message.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Upgrade apk = mApp.getUpgrade();
				if(apk != null && apk.getUpgradeLevel() >= Upgrade.UPGRADE_LEVEL_FORCE){
					mHandler.sendEmptyMessage(MSG_UPGRADE_NEW);
				}
			}
		}, 1000);
	}

	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Matched by MobclickAgent.onResume so the analytics agent sees each visible period.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		mApp.getActivityManager().removeActivity(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * 提示升级窗口
	 */
	private Dialog alertDialog 		= null;
	/**
	 * Created during construction, so the handler uses the looper of the thread that builds the
	 * activity.
	 */
	@SuppressWarnings("deprecation")
	private Handler mHandler  	= new Handler() 
	{
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPGRADE_NEW:{
				final Upgrade apk		= mApp.getUpgrade();
				// Dismissing any dialog still shown from an earlier message keeps a single dialog
				// on screen.
				if(alertDialog != null && alertDialog.isShowing() 
						&& !isFinishing()){
					alertDialog.dismiss();
				}
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AbstractFragmentActivity.this)
				.setTitle(getString(R.string.brarilia_app_new_version))
				.setMessage(getString(R.string.brarilia_app_upgrade_message, BrariLiaApplication.APP_VERSION, apk.getUpgradeVer(), apk.getUpgradeMsg()))
				.setNegativeButton(R.string.brarilia_exit_application, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mApp.exitApplication();
						// After exitApplication the activity also finishes itself.
						finish();
					}
				})
				.setPositiveButton(getString(R.string.brarilia_upgrade_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {	
						if(!isFinishing()){
							dialog.dismiss();
						}
						
						//开始下载,并提示升级
						UpgradeUtils util 	= new UpgradeUtils(AbstractFragmentActivity.this);
						util.startUpgrade(apk.getUpgradeLevel(), 
								mApp.getUpgrade().getUpgradeUrl(), 
								mApp.getUpgrade().getUpgradeUrl().substring(
										mApp.getUpgrade().getUpgradeUrl().lastIndexOf("/"),
										mApp.getUpgrade().getUpgradeUrl().length()));
					}
				});
				// For non-forced levels the exit button is swapped for a cancel button and the
				// dialog becomes cancelable; forced levels leave only exit or upgrade.
				if(apk != null && apk.getUpgradeLevel() < Upgrade.UPGRADE_LEVEL_FORCE){
					alertDialogBuilder.setCancelable(true);
					alertDialogBuilder.setNegativeButton(getString(R.string.brarilia_upgrade_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {	
							if(!isFinishing()){
								dialog.dismiss();
							}
						}
					});
				}else{
					alertDialogBuilder.setCancelable(false);
				}
				alertDialog 			= alertDialogBuilder.create();
				if(apk != null && apk.getUpgradeLevel() < Upgrade.UPGRADE_LEVEL_FORCE){
					alertDialog.setCanceledOnTouchOutside(true);
				}else{
					alertDialog.setCanceledOnTouchOutside(false);
				}
				// No dialog is shown for an activity that is finishing.
				if(!isFinishing()){
					alertDialog.show();
				}
			}
				break;
			default:
				break;
			}
		}
	};
}
