/*
 * A runner rather than an assertion test. It starts the test API server, runs LaunchActivity until
 * it finishes, opens MainActivity with the intent that activity started, waits for the current
 * page's list to fill, then prints the title, the first child's texts and each item row.
 */
package com.brarilia.mobile;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.brarilia.mobile.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as its host does: the API stand-in, then LaunchActivity through to
 * MainActivity, and prints what the main screen shows. Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		System.out.println("API stand-in at " + server.url());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
		final ListView list = showingList(main);
		// Waits until the adapter holds more than one entry, so some content has arrived.
		await(() -> list.getAdapter().getCount() > 1);
		System.out.println("== " + main.getTitle() + " ==");
		System.out.println(String.join(" | ", texts(list.getChildAt(0))));
		for (View row : rows(list)) {
			System.out.println("  " + String.join(" ", texts(row)));
		}
	}

	/** The word list of the page the main screen shows. */
	static ListView showingList(MainActivity main) {
		int page = ((android.support.v4.view.ViewPager) main.findViewById(R.id.nc_pager)).getCurrentItem();
		// The tag rebuilt here follows the android:switcher:<pager id>:<position> naming that
		// FragmentPagerAdapter gives its pages, which is how the visible page's fragment is found.
		Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.nc_pager + ":" + page);
		return (ListView) fragment.getView().findViewById(R.id.nc_list);
	}
}
