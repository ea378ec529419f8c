/*
 * Runs the settings/about screen: it shows the app version, opens the agreement and feedback
 * screens or an external web page, and checks for upgrades. A check first uses the Upgrade cached
 * on the application. When none is cached and the network is up, CheckUpgradeAsyncTask fetches one
 * over HTTP, caches it when non-null, and reports the outcome. Every outcome is sent as a message
 * to mHandler, which shows a toast or an upgrade dialog. The dialog reads the cached Upgrade
 * again, so it must be stored before MSG_UPGRADE_NEW is sent.
 */
package com.brarilia.mobile.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilia.mobile.NetworkAsyncTask;
import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.Request;
import com.brarilia.mobile.core.entity.Response;
import com.brarilia.mobile.core.entity.Upgrade;
import com.brarilia.mobile.core.http.MainHttpApi;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.utils.NetUtils;
import com.brarilia.mobile.utils.UpgradeUtils;

public class SettingActivity extends AbstractActivity {

    private LinearLayout mServiceAgreement;
    private LinearLayout mIdeaFeedback;
    private LinearLayout mOffcialView;
    private LinearLayout mCheckUpdate;
    private TextView mVersionCode;
    /**
     * Message codes for mHandler: already up to date, check failed, and a new version is
     * available.
     */
    private static final int MSG_UPGRADE_OK = 1;
    private static final int MSG_UPGRADE_ERROR = 2;
    private static final int MSG_UPGRADE_NEW = 3;
    /**
     * Keeps the last upgrade dialog so that a repeated check dismisses it before showing a new
     * one.
     */
    private Dialog alertDialog = null;
    /**
     * Built without an explicit Looper, so it runs on the thread creating the activity, the main
     * thread. That makes it valid to show toasts and dialogs from messages sent by background
     * work.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPGRADE_OK:
                    Toast.makeText(SettingActivity.this, R.string.brarilia_upgraded_ok,
                            Toast.LENGTH_SHORT).show();
                    break;
                case MSG_UPGRADE_ERROR:
                    Toast.makeText(SettingActivity.this, R.string.brarilia_cannot_check_upgrade,
                            Toast.LENGTH_SHORT).show();
                    break;
                case MSG_UPGRADE_NEW:
                    // Never null here: MSG_UPGRADE_NEW is sent only after a non-null Upgrade is
                    // found in, or stored into, the application.
                    final Upgrade apk = mApp.getUpgrade();
                    if (alertDialog != null && alertDialog.isShowing()) {
                        // The isFinishing checks avoid dismissing or showing windows for an
                        // activity that is going away, which would fail with a bad window token.
                        if (!isFinishing()) {
                            alertDialog.dismiss();
                        }
                    }
                    // The message is formatted from the installed version, the offered version and
                    // the upgrade text, in that order.
                    alertDialog = new AlertDialog.Builder(SettingActivity.this)
                            .setTitle(getString(R.string.brarilia_app_new_version))
                            .setMessage(getString(R.string.brarilia_app_upgrade_message, BrariLiaApplication.APP_VERSION,
                                    apk.getUpgradeVer(), apk.getUpgradeMsg()))
                            .setCancelable(true)
                            .setNegativeButton(R.string.brarilia_upgrade_cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!isFinishing()) {
                                                dialog.dismiss();    
                                            }
                                        }
                                    })
                            .setPositiveButton(R.string.brarilia_upgrade_sure,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!isFinishing()) {
                                                dialog.dismiss();
                                            }
                                            UpgradeUtils util = new UpgradeUtils(SettingActivity.this);
                                            // The file name argument is the URL's tail from its
                                            // last "/" to the end, slash included, so a URL ending
                                            // in "files/app.apk" gives "/app.apk".
                                            util.startUpgrade(mApp.getUpgrade().getUpgradeLevel(), mApp
                                                    .getUpgrade().getUpgradeUrl(), mApp.getUpgrade()
                                                    .getUpgradeUrl()
                                                    .substring(mApp.getUpgrade().getUpgradeUrl()
                                                            .lastIndexOf("/"),
                                                            mApp.getUpgrade().getUpgradeUrl()
                                                                    .length()));

                                        }
                                    })

                            .create();

                    if (!isFinishing()) {
                        alertDialog.show();
                    }

                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        super.setBackTitle(R.string.brarilia_page_aboutus);
        initView();
        initViewEvent();

    }

    private void initView() {
        mVersionCode = (TextView)findViewById(R.id.about_version_code);
        mServiceAgreement = (LinearLayout)findViewById(R.id.brarilia_service_agreement);
        mIdeaFeedback = (LinearLayout)findViewById(R.id.feedback);
        mCheckUpdate = (LinearLayout)findViewById(R.id.brarilia_check_update);
        // The version label is APP_VERSION_STR prefixed with "V".
        mVersionCode.setText("V" + BrariLiaApplication.APP_VERSION_STR);
        mOffcialView = (LinearLayout) findViewById(R.id.brarilia_offical);
    }

    public void initViewEvent() {

        mServiceAgreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AgreementActivity.class);
                SettingActivity.this.startActivity(intent);
            }
        });

        mIdeaFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                SettingActivity.this.startActivity(intent);
            }
        });

        mOffcialView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // ACTION_VIEW with a web address opens it in a browser; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Uri content_url = Uri.parse("http://en.vendor-site.example");
                intent.setData(content_url);
                startActivity(intent);

            }
        });

        mCheckUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A cached Upgrade counts as new only when its level is at least
                // UPGRADE_LEVEL_SUGGEST. A freshly fetched one counts as new when its level is
                // above UPGRADE_LEVEL_NONE.
                Upgrade upgrade = mApp.getUpgrade();
                if (upgrade != null) {
                    if(upgrade.getUpgradeLevel()>=Upgrade.UPGRADE_LEVEL_SUGGEST){
                        mHandler.sendEmptyMessage(MSG_UPGRADE_NEW);
                    }else{
                        mHandler.sendEmptyMessage(MSG_UPGRADE_OK);
                    }
                    
                } else if (NetUtils.checkNetwork(SettingActivity.this)) {
                    // An empty Request is passed; doInBackground does not read it.
                    new CheckUpgradeAsyncTask(SettingActivity.this, mHandler).execute(new Request());
                } else {
                    mHandler.sendEmptyMessage(MSG_UPGRADE_ERROR);
                }

            }
        });
    }

    /**
     * Fetches upgrade info while the base NetworkAsyncTask shows a wait dialog, enabled in the
     * constructor.
     */
    private class CheckUpgradeAsyncTask extends NetworkAsyncTask {

        public CheckUpgradeAsyncTask(Context ctx, Handler handler) {
            super(ctx, handler);
            setShowWaitProgressDialog(true);

        }

        @Override
        protected Response doInBackground(Request param) {
            // Runs off the main thread. It stores the result on the application only when
            // non-null, so a failed fetch keeps any earlier cached value.
            MainHttpApi api = new MainHttpApi(SettingActivity.this);
            Upgrade ret = api.getUpgrade();
            if (ret != null) {
                mApp.setUpgrade(ret);
            }
            // The result is wrapped under the key "upgrade" even when null, which onPostExecute
            // reads back.
            return new Response.Builder().getResponse().addParam("upgrade", ret);
        }

        @Override
        protected void onPostExecute(Response result) {
            super.onPostExecute(result);
            // A null Upgrade means the fetch returned nothing, which is reported as a failed
            // check.
            Upgrade ret = (Upgrade) result.getObjectParam("upgrade");
            if (ret != null) {
                if(ret.getUpgradeLevel()>Upgrade.UPGRADE_LEVEL_NONE){
                    mHandler.sendEmptyMessage(MSG_UPGRADE_NEW);
                }else{
                    mHandler.sendEmptyMessage(MSG_UPGRADE_OK);
                }
            } else {
                mHandler.sendEmptyMessage(MSG_UPGRADE_ERROR);
            }
        }

    }
}
