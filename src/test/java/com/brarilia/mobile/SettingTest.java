/*
 * Exercises SettingActivity and the upgrade flow against the stub server. storeOffer sets
 * apistub.upgrade_level, fetches the offer through MainHttpApi and stores it on the application,
 * and check-update then uses that stored offer. With nothing stored, the click shows a
 * ProgressDialog and asks the server. At level 0 a toast says the app is up to date. At level 1 a
 * dialog's confirm button downloads the apk and starts an install intent. At level 2 a dialog that
 * can't be cancelled appears on each screen, and its exit button finishes every activity, goes
 * home and stops the push service.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarilia.mobile.core.http.MainHttpApi;
import com.brarilia.mobile.preference.ActivityManager;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.ui.AgreementActivity;
import com.brarilia.mobile.ui.FeedbackActivity;
import com.brarilia.mobile.ui.MainActivity;
import com.brarilia.mobile.ui.SettingActivity;
import com.brarilia.mobile.widget.ProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import apistub.ApiServer;

public class SettingTest extends AppTestCase {

	/**
	 * The property must be set before getUpgrade, because the server reads the level anew on each
	 * request. The fetch runs here on the test thread.
	 */
	private void storeOffer(int level) {
		System.setProperty(ApiServer.LEVEL_SETTING, String.valueOf(level));
		app.setUpgrade(new MainHttpApi(app).getUpgrade());
	}

	private static void awaitToast(final String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the toast record after a match stops a later await from passing on this same
		// toast.
		ShadowToast.reset();
	}

	private static AlertDialog awaitUpgradeDialog() throws InterruptedException {
		// Both checks are needed, since the latest dialog can exist before it is showing.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前版本：0.16\n最新版本：0.2\n新增往期收藏，修复已知问题。", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void settingsShowVersionAndOpenAgreementSiteAndFeedback() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("V0.1.6", ((TextView) setting.findViewById(R.id.about_version_code)).getText().toString());

		setting.findViewById(R.id.brarilia_service_agreement).performClick();
		Intent agreement = shadowOf(setting).getNextStartedActivity();
		// The intent the settings screen started is fed to a new AgreementActivity, whose WebView
		// must load /en/protocol on the fixed vendor host rather than on server.url().
		AgreementActivity agreementActivity = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
		assertEquals("http://en.vendor.example/en/protocol",
				shadowOf((WebView) agreementActivity.findViewById(R.id.brarilia_agreementweb)).getLastLoadedUrl());

		setting.findViewById(R.id.brarilia_offical).performClick();
		Intent site = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(Uri.parse("http://en.vendor-site.example"), site.getData());

		setting.findViewById(R.id.feedback).performClick();
		assertEquals(FeedbackActivity.class.getName(),
				shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		setting.findViewById(R.id.brarilia_back).performClick();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void storedOfferIsUpToDateAtLevelZeroAndInstallsAtLevelOne() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		storeOffer(0);
		setting.findViewById(R.id.brarilia_check_update).performClick();
		awaitToast(setting.getString(R.string.brarilia_upgraded_ok));

		storeOffer(1);
		setting.findViewById(R.id.brarilia_check_update).performClick();
		// APP_EXT_PATH is created before the confirm button is pressed, ahead of the download that
		// click starts.
		new File(BrariLiaApplication.APP_EXT_PATH).mkdirs();
		awaitUpgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		await(() -> shadowOf(setting).peekNextStartedActivity() != null);
		Intent install = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The file named in the install intent must be as long as stubs/static/brarilia.apk, which
		// shows the whole file was fetched.
		assertEquals(new File("stubs/static/brarilia.apk").length(), apk.length());
	}

	@Test
	public void checkUpdateAsksTheServerWhenNothingIsStored() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		System.setProperty(ApiServer.LEVEL_SETTING, "1");
		setting.findViewById(R.id.brarilia_check_update).performClick();
		// With no stored offer, the ProgressDialog must be showing as soon as the click returns,
		// while the server is being asked.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		awaitUpgradeDialog();
		// The fetched offer is kept on the application, which is why each later step clears it
		// before asking again.
		assertEquals(1, app.getUpgrade().getUpgradeLevel());

		app.setUpgrade(null);
		System.setProperty(ApiServer.LEVEL_SETTING, "0");
		setting.findViewById(R.id.brarilia_check_update).performClick();
		awaitToast(setting.getString(R.string.brarilia_upgraded_ok));

		app.setUpgrade(null);
		// With nothing listening on the host, the check ends in the cannot-check toast.
		BrariLiaApplication.API_HTTP_HOST = "http://127.0.0.1:1";
		setting.findViewById(R.id.brarilia_check_update).performClick();
		awaitToast(setting.getString(R.string.brarilia_cannot_check_upgrade));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the same cannot-check toast is expected.
		shadowOf(cm).setActiveNetworkInfo(null);
		setting.findViewById(R.id.brarilia_check_update).performClick();
		awaitToast(setting.getString(R.string.brarilia_cannot_check_upgrade));
	}

	@Test
	public void forcedOfferOnEveryScreenCanOnlyExitOrUpgrade() throws Exception {
		storeOffer(2);
		// The offer is stored before any screen opens, and a FeedbackActivity is created and
		// destroyed first. The next screen must not show the dialog right after setup; it shows
		// only after a second of main-looper time.
		Robolectric.buildActivity(FeedbackActivity.class).setup().destroy();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A level-2 dialog must not be cancelable, so the only ways out are its buttons.
		assertFalse(shadowOf(awaitUpgradeDialog()).isCancelable());

		// MainActivity gets its own forced dialog after the same delay, and its negative button
		// carries the exit text.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(main.getString(R.string.brarilia_exit_application),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the work that the exit click posted to the main looper before the results
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(setting.isFinishing());
		assertTrue(main.isFinishing());
		// Reads ActivityManager's private activities list by reflection. After exit it still holds
		// both screens in creation order, while each of them is finishing.
		Field screens = ActivityManager.class.getDeclaredField("activities");
		screens.setAccessible(true);
		assertEquals(Arrays.asList(setting, main), screens.get(app.getActivityManager()));
		Intent stopped = shadowOf(app).getNextStoppedService();
		// Exit must also stop the push service, which the test matches by its class name.
		assertEquals("com.brarilia.mobile.core.service.PushService", stopped.getComponent().getClassName());
	}
}
