/*
 * Drives MainActivity over the sentences a launch stores. Paging the ViewPager shows each day's
 * sentence with its word rows, the current page survives recreation, and the history button opens
 * HistoryActivity. Other tests save one server page twice through SentenceProvider and check that
 * the word rows are not doubled and that a Sentence survives Java serialization. The remaining
 * tests check that onUpgrade from 1 to 2 throws SQLException and that onLowMemory empties the
 * image loader's memory cache.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.SQLException;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.brarilia.mobile.core.SQLiteBuildHelper;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.core.entity.data.Word;
import com.brarilia.mobile.core.http.SentenceHttpApi;
import com.brarilia.mobile.core.provider.SentenceProvider;
import com.brarilia.mobile.ui.HistoryActivity;
import com.brarilia.mobile.ui.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainTest extends AppTestCase {

	/**
	 * Returns the texts of the list's first child, then one string per row from rows(list). A row
	 * with several text views is joined with single spaces, so it counts as one entry.
	 */
	private static List<String> showing(MainActivity main) throws InterruptedException {
		final ListView list = AppStart.showingList(main);
		// The wait is for more than one item, because the first child alone does not mean the word
		// rows are in the adapter yet.
		await(() -> list.getAdapter().getCount() > 1);
		List<String> shown = new ArrayList<String>(texts(list.getChildAt(0)));
		for (View row : rows(list)) {
			shown.add(String.join(" ", texts(row)));
		}
		return shown;
	}

	@Test
	public void mainPagesOverStoredSentencesWithTheirWords() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch()).setup();
		MainActivity main = controller.get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.nc_pager);

		assertEquals(Arrays.asList("Jan", "13", "Today a reader, tomorrow a leader.", "今天是读者，明天是领袖。",
				"reader", "美 [ˈriːdɚ]", "英 [ˈriːdə]", "n. 读者", "leader", "美 [ˈliːdɚ]", "英 [ˈliːdə]", "n. 领袖"),
				showing(main));

		// Item 6 is the Jan 07 sentence, six pages after the Jan 13 one at item 0. Passing false
		// turns off smooth scrolling, so the page changes at once.
		pager.setCurrentItem(6, false);
		assertEquals(Arrays.asList("Jan", "07", "Light tomorrow with today.", "用今天照亮明天。",
				"light", "美 [laɪt]", "英 [laɪt]", "n. 光", "v. 照亮"), showing(main));

		// Item 10 lies past the ten stored sentences, yet the newest sentence (Jan 13) is expected
		// again.
		pager.setCurrentItem(10, false);
		assertEquals("Today a reader, tomorrow a leader.", showing(main).get(2));

		// recreate() rebuilds the activity; the pager must come back on item 3, so the page chosen
		// here must be kept across it.
		pager.setCurrentItem(3, false);
		main = controller.recreate().get();
		assertEquals(3, ((ViewPager) main.findViewById(R.id.nc_pager)).getCurrentItem());

		main.findViewById(R.id.nc_history_btn).performClick();
		assertEquals(HistoryActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savingASentenceAgainKeepsOneRowPerMeaning() throws Exception {
		SentenceProvider provider = app.getDbProvider().getSentenceProvider();
		List<Sentence> page = new SentenceHttpApi(app).getSentenceList("1767830400");
		Sentence light = page.get(0);
		assertEquals("Light tomorrow with today.", light.getEnSentence());

		// Saving the same page a second time must still report true, while the checks below show
		// it added no rows.
		assertTrue(provider.addSentences(page));
		assertTrue(provider.addSentences(page));

		List<Integer> types = new ArrayList<Integer>();
		for (Word item : provider.getWordList(light.getSentenceId())) {
			types.add(item.getItemType());
		}
		// There are five rows for "light", matching the lines shown for it in the pager test: the
		// word, two pronunciations and two meanings, both meanings typed 4. A doubled save would
		// make this list longer.
		assertEquals(Arrays.asList(1, 2, 3, 4, 4), types);
		assertEquals(10, provider.getSentenceList(0, 31).size());

		// The round trip needs Sentence and its nested word, pronunciation and meaning objects to
		// be Serializable; any member that is not would throw NotSerializableException here.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(light);
		Sentence copy = (Sentence) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("[laɪt]", copy.getWords().get(0).getAPronunciation().getPronunciation());
		assertEquals(2, copy.getWords().get(0).getMeans().size());
	}

	@Test
	public void anUpgradeWithAMissingStepFailsInsteadOfPassing() {
		final SQLiteBuildHelper helper = SQLiteBuildHelper.getDbHelper(app);
		// A direct upgrade from version 1 to 2 must throw rather than return with the schema
		// unchanged.
		assertThrows(SQLException.class, () -> helper.onUpgrade(helper.getWritableDatabase(), 1, 2));
	}

	@Test
	public void lowMemoryClearsTheImageMemoryCache() {
		// A 4×4 bitmap under the key "cover" gives the cache one entry for onLowMemory to clear.
		ImageLoader.getInstance().getMemoryCache().put("cover", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

		app.onLowMemory();

		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
	}
}
