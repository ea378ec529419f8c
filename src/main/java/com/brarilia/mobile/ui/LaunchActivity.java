/*
 * Runs the launch screen: onCreate registers the activity with the application, makes sure a
 * device UUID is stored and starts the push service with a custom notification layout. Each
 * onResume starts a ConnectAsyncTask that asks the server for connection data, stores any upgrade
 * info, the update point and the returned sentences, and then opens MainActivity. The main screen
 * opens whether or not the server call succeeded, and onPause cancels a running task.
 */
package com.brarilia.mobile.ui;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.brarilia.mobile.NetworkAsyncTask;
import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.AbstractEntity;
import com.brarilia.mobile.core.entity.Connect;
import com.brarilia.mobile.core.entity.Request;
import com.brarilia.mobile.core.entity.Response;
import com.brarilia.mobile.core.entity.Upgrade;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.core.http.MainHttpApi;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.utils.LogUtils;
import com.brarilia.mobile.utils.PushUtils;
import com.brarilia.mobile.utils.StringUtils;

import java.util.List;

/**
 * 程序启动的初始化流程
 */
public class LaunchActivity extends Activity {

    public static final int MSG_START_MAIN = 0x1001;
    public static final int MSG_NETWORK_UNCONNECT = 0x1002;
    public static final int MSG_SERVER_ERROR = 0x1003;

    private LayoutInflater mInflater;
    private NetworkAsyncTask mConnectTask;

    private BrariLiaApplication mApp = null;
    /**
     * Static handler used to post the start of MainActivity after the connect task finishes.
     */
    private static Handler mHandler = new Handler();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        super.setContentView( R.layout.layout_launch );

        mApp = (BrariLiaApplication) getApplication();
        mApp.addActivity( this );

        initApplication();
        initPushService();
    }

    private void initPushService() {

        // login type 0: authenticate with the api key
        PushManager.startWork( getApplicationContext(), 0, PushUtils.getMetaValue( this, "api_key" ) );

        String pkgName = getPackageName();
        Resources resource = getResources();
        // Layout and view ids are looked up by name at runtime with getIdentifier, which returns 0
        // for a name not found in this package.
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder( getApplicationContext(), resource.getIdentifier(
                "notification_custom_builder", "layout", pkgName ), resource.getIdentifier( "notification_icon", "id", pkgName ),
                resource.getIdentifier( "notification_title", "id", pkgName ), resource.getIdentifier( "notification_text", "id", pkgName ) );

        // Notifications clear themselves when tapped and use the default sound and vibration.
        cBuilder.setNotificationFlags( Notification.FLAG_AUTO_CANCEL );
        cBuilder.setNotificationDefaults( Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE );
        cBuilder.setStatusbarIcon( this.getApplicationInfo().icon );
        cBuilder.setLayoutDrawable( resource.getIdentifier( "simple_notification_icon", "drawable", pkgName ) );
        PushManager.setNotificationBuilder( this, 1, cBuilder );

    }

    public void initApplication() {
        mInflater = LayoutInflater.from( this );
        String uuid = mApp.getUUID();
        // A null or empty UUID is created once and stored through the application, so later
        // launches reuse it.
        if ( uuid == null || uuid.equals( "" ) ) {
            uuid = StringUtils.createUUID( this );
            mApp.setUUID( uuid );
        }

    }

    private void startMainActivity() {
        Intent intent = new Intent( this, MainActivity.class );
        // CLEAR_TOP brings an existing MainActivity forward and clears activities above it;
        // finish() then removes the launch screen so back does not return to it.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        this.startActivity( intent );
        this.overridePendingTransition( R.anim.zoomin, R.anim.zoomout );
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ( mConnectTask != null ) {
            mConnectTask.cancel( true );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An earlier task is cancelled before a new one starts, so returning to this screen
        // restarts the connect step.
        if ( mConnectTask != null ) {
            mConnectTask.cancel( true );
        }
        mConnectTask = new ConnectAsyncTask( this );
        mConnectTask.execute( new Request() );
    }

    private class ConnectAsyncTask extends NetworkAsyncTask {

        public ConnectAsyncTask( Context ctx ) {
            super( ctx );
            // The launch screen shows no wait dialog during this request.
            super.setShowWaitProgressDialog( false );
        }

        @Override
        protected Response doInBackground( Request param ) {
            LogUtils.info( "--> go on" );
            MainHttpApi api = new MainHttpApi( LaunchActivity.this );
            Connect cnt = api.getConnect();
            // Data is stored only for a non-null reply whose code equals SUCCESS; otherwise
            // nothing is saved and the app still moves on to the main screen.
            if ( cnt != null && cnt.getCode().equals( AbstractEntity.SUCCESS ) ) {
                Upgrade upgrade = cnt.getUpgrade();
                LogUtils.info( "-->" + upgrade );
                if ( upgrade != null ) {
                    mApp.setUpgrade( upgrade );
                }
                if ( cnt.getSentences() != null ) {
                    List<Sentence> list = cnt.getSentences();
                    if ( list != null && list.size() > 0 ) {
                        // The last sentence in the list supplies the stored update point that
                        // later history loads continue from.
                        Sentence s = list.get( list.size() - 1 );
                        mApp.setUpdatedPoint( String.valueOf( s.getTimestamp() ) );
                        mApp.getDbProvider().getSentenceProvider().addSentences( list );
                    }
                }

            }
            // The response comes from the base class; onPostExecute does not read it.
            return super.doInBackground();
        }

        @Override
        protected void onPostExecute( Response result ) {
            super.onPostExecute( result );
            // Opening MainActivity is posted on the static handler with a 10 ms delay instead of
            // being started directly.
            LaunchActivity.mHandler.postDelayed( new Runnable() {

                @Override
                public void run() {
                    startMainActivity();
                }
            }, 10 );

        }

    }

}
