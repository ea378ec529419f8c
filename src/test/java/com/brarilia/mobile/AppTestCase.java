/*
 * Base class for the app tests. One test API server runs per test class, and each test points the
 * application's API and image hosts at it before running. After each test, the database helper is
 * closed and the static singletons are cleared so the next test's new application does not inherit
 * them. The helpers drive the UI: launch runs the start activity to its end, await pumps the main
 * looper until a condition holds, and texts and rows flatten views into strings for assertions.
 */
package com.brarilia.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilia.mobile.core.SQLiteBuildHelper;
import com.brarilia.mobile.preference.ActivityManager;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.ui.LaunchActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Runs the real app under Robolectric against the API stand-in, and resets the app's static
 * singletons after each test, since each test gets a new application and database folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Static so that the BeforeClass and AfterClass hooks can start and stop it once for every
	 * test in the class.
	 */
	protected static ApiServer server;
	protected BrariLiaApplication app;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ApiServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAtServer() {
		// Set again before every test because the hosts are static and a test may have changed
		// them, as one that points at an unreachable port does.
		BrariLiaApplication.API_HTTP_HOST = server.url();
		BrariLiaApplication.IMG_HTTP_HOST = server.url();
		app = (BrariLiaApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void resetSingletons() throws Exception {
		// Clears the level setting a test may have put into the system properties, so it does not
		// carry into the next test.
		System.clearProperty(ApiServer.LEVEL_SETTING);
		// The helper is closed before its static field is nulled, so the open database is released
		// and not left behind.
		SQLiteBuildHelper.getDbHelper(app).close();
		setStatic(SQLiteBuildHelper.class, "mOpenHelper", null);
		setStatic(ActivityManager.class, "mInstance", null);
		// Destroying the ImageLoader singleton keeps this test's configuration from reaching the
		// next application.
		ImageLoader.getInstance().destroy();
	}

	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		// A null target is how Field.set writes a static field; setAccessible reaches the private
		// ones.
		field.set(null, value);
	}

	/** Runs LaunchActivity until it finishes; returns the intent it started. */
	protected static Intent launch() throws InterruptedException {
		final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// LaunchActivity is expected to finish itself after starting the next screen, whose intent
		// is then read from the shadow.
		await(() -> activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the main looper, letting background work finish, until the condition holds. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// The wait is bounded at fifteen seconds, after which the test fails with an
		// AssertionError instead of hanging.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(10);
			// The short sleep lets background threads progress, and idling the looper 20 ms at a
			// time runs the results they post along with any delayed messages.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** The texts of every TextView in the tree, in layout order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			// Button and EditText are collected here too, since both are TextView subclasses.
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The row views of a list, header and footer rows left out. */
	protected static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		ListAdapter adapter = list.getAdapter();
		// Each row is built fresh from the adapter rather than read from the screen, so rows
		// scrolled out of view are included.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}
}
