/*
 * Exercises HistoryActivity and DetailActivity against the test API server. With the server
 * reachable, history must show month headers and sentences page by page as the list scrolls, stop
 * with the no-more hint, keep what it fetched in the database, and open a sentence's detail with
 * its words. With the server unreachable, it must show the empty text. Offline, it must toast the
 * network error on open, on a pull and on a footer tap, and its bar must open settings and then
 * close. Rows are compared as the space-joined texts of each row view.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.ui.DetailActivity;
import com.brarilia.mobile.ui.HistoryActivity;
import com.brarilia.mobile.ui.SettingActivity;
import com.brarilia.mobile.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HistoryTest extends AppTestCase {

	private static List<String> shownRows(ListView list) {
		List<String> shown = new ArrayList<String>();
		for (View row : rows(list)) {
			shown.add(String.join(" ", texts(row)));
		}
		return shown;
	}

	private static String monthHeader(String month, String year) {
		// Headers for the current year show only the month, while other years append the year, so
		// the expectations hold whatever the current year is.
		return year.equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))) ? month : month + " " + year;
	}

	@Test
	public void historyPagesByMonthUntilNoMoreAndOpensDetail() throws Exception {
		final HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		final ListView list = (ListView) history.findViewById(R.id.brarilia_history);
		final View footer = ((XListView) list).getFooterView();
		// The first page yields eleven item rows before any scrolling.
		await(() -> rows(list).size() == 11);
		assertEquals(monthHeader("Jan", "2026"), shownRows(list).get(0));

		final String noMore = history.getString(R.string.xlistview_footer_hint_no);
		await(() -> {
			// Each pass scrolls one list height further, which brings load-more near the end,
			// until the footer shows the no-more hint.
			list.scrollListBy(list.getHeight());
			return texts(footer).contains(noMore);
		});

		List<String> shown = shownRows(list);
		// All pages together give 27 rows: two month headers, with 13 sentences under the first
		// and 12 under the second, matching the 25 sentences the database provider returns.
		assertEquals(27, shown.size());
		assertEquals(monthHeader("Jan", "2026"), shown.get(0));
		assertEquals("13 Today a reader, tomorrow a leader. 今天是读者，明天是领袖。", shown.get(1));
		assertEquals("01 The best way out is always through. 最好的出路永远是走过去。", shown.get(13));
		assertEquals(monthHeader("Dec", "2025"), shown.get(14));
		assertEquals("20 Every day is a new beginning. 每一天都是新的开始。", shown.get(26));
		assertEquals(25, app.getDbProvider().getSentenceProvider().getSentenceList(0, 31).size());

		// Skips the header views and the first month header to reach the first sentence row.
		int position = list.getHeaderViewsCount() + 1;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		Intent detail = shadowOf(history).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		Sentence sent = (Sentence) detail.getSerializableExtra(Intents.EXTRA_SENTENCE_VIEW);
		// The clicked row's sentence reaches DetailActivity as a serializable extra, identified
		// here by its sentence id.
		assertEquals("1025", sent.getSentenceId());

		final DetailActivity detailActivity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
		final ListView words = (ListView) detailActivity.findViewById(R.id.nc_list);
		await(() -> words.getAdapter().getCount() > 1);
		// The detail list's first child repeats the month, day, sentence and translation; the item
		// rows below give each word with its two pronunciations and its meaning.
		assertEquals(Arrays.asList("Jan", "13", "Today a reader, tomorrow a leader.", "今天是读者，明天是领袖。"),
				texts(words.getChildAt(0)));
		assertEquals(Arrays.asList("reader", "美 [ˈriːdɚ]", "英 [ˈriːdə]", "n. 读者", "leader", "美 [ˈliːdɚ]",
				"英 [ˈliːdə]", "n. 领袖"), shownRows(words));
		detailActivity.findViewById(R.id.brarilia_back).performClick();
		assertTrue(detailActivity.isFinishing());
	}

	@Test
	public void historyWithNothingStoredOrFetchedShowsTheEmptyText() throws Exception {
		// Port 1 on the local host is unreachable, so no fetch succeeds; AppTestCase resets the
		// host before the next test.
		BrariLiaApplication.API_HTTP_HOST = "http://127.0.0.1:1";
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		final TextView work = (TextView) history.findViewById(R.id.brarilia_work);
		final String empty = history.getString(R.string.brarilia_empty_data);
		await(() -> empty.equals(work.getText().toString()));
		assertEquals(View.VISIBLE, work.getVisibility());
	}

	@Test
	public void historyOfflineToastsOnPullAndLoadMoreAndItsBarOpensSettingsAndCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the activity must toast the network error as soon as it opens.
		shadowOf(cm).setActiveNetworkInfo(null);
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		String networkError = history.getString(R.string.brarilia_network_error);
		assertEquals(Arrays.asList(networkError), texts(ShadowToast.getLatestToast().getView()));

		final XListView list = (XListView) history.findViewById(R.id.brarilia_history);
		await(() -> rows(list).size() == 11);
		ShadowToast.reset();
		// The move is 300 px down, which XListView scales to about 166 px of header before the
		// release is judged against its refresh height.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
		assertEquals(Arrays.asList(networkError), texts(ShadowToast.getLatestToast().getView()));

		ShadowToast.reset();
		// A footer tap asks for more rows, and offline it must toast the network error again.
		list.getFooterView().performClick();
		assertEquals(Arrays.asList(networkError), texts(ShadowToast.getLatestToast().getView()));

		history.findViewById(R.id.nc_setting).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(history).getNextStartedActivity().getComponent().getClassName());
		history.findViewById(R.id.brarilia_back).performClick();
		assertTrue(history.isFinishing());
		// The back button only finishes the activity and starts no further screen.
		assertNull(shadowOf(history).getNextStartedActivity());
	}
}
