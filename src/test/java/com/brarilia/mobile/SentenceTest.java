/*
 * Covers DetailActivity and the actions on a sentence view. Opened with a sentence_id extra, the
 * activity shows the stored sentence and then moves on to MainActivity; for an unknown id it goes
 * straight to MainActivity. Tapping the cover starts a share chooser whose text ends in a Base64
 * share link. The sound button downloads the audio once, plays the saved file after that, and
 * shows a toast when the source can't be played.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.brarilia.mobile.ui.DetailActivity;
import com.brarilia.mobile.ui.MainActivity;
import com.brarilia.mobile.utils.FileUtils;
import com.brarilia.mobile.utils.StringUtils;
import com.brarilia.mobile.widget.AudioControllerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

public class SentenceTest extends AppTestCase {

	@Test
	public void openByIdShowsStoredSentenceThenOpensMain() throws Exception {
		// The launch runs first, so the stored page is in place before DetailActivity looks up
		// sentence 1024.
		launch();
		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
				new Intent(app, DetailActivity.class).putExtra("sentence_id", "1024")).setup().get();
		final ListView words = (ListView) detail.findViewById(R.id.nc_list);
		assertEquals(Arrays.asList("Jan", "12", "Patience is bitter, but its fruit is sweet.", "忍耐是痛苦的，但果实是甜蜜的。"),
				texts(words.getChildAt(0)));

		// The hand-off comes after setup returns, so the test polls. peekNextStartedActivity
		// leaves the intent in place for getNextStartedActivity below.
		await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// The store still holds exactly the ten launched sentences, so opening the detail screen
		// added none.
		assertEquals(10, app.getDbProvider().getSentenceProvider().getSentenceList(0, 31).size());
	}

	@Test
	public void openByUnknownIdOpensMain() {
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
				new Intent(app, DetailActivity.class).putExtra("sentence_id", "9999")).setup().get();

		// Here the hand-off must already be recorded when setup returns, with no waiting.
		assertEquals(MainActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void coverTapSharesBothLinesAndTheShareUrl() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
		ListView list = AppStart.showingList(main);

		// The cover in the list's first child belongs to the sentence on screen, the newest one,
		// 1025.
		list.getChildAt(0).findViewById(R.id.nc_cover).performClick();
		assertShared(shadowOf(main).getNextStartedActivity(), "1025",
				"Today a reader, tomorrow a leader.\n今天是读者，明天是领袖。");

		// Intents.Builder.sentence_view builds the intent from a stored Sentence rather than from
		// the sentence_id extra, the other way this screen is opened.
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intents.Builder(app, DetailActivity.class)
				.sentence_view(app.getDbProvider().getSentenceProvider().getSentenceById("1016")).toIntent()).setup().get();
		detail.findViewById(R.id.nc_cover).performClick();
		assertShared(shadowOf(detail).getNextStartedActivity(), "1016", "Winter is coming, spring is not far behind.\n冬天来了，春天还会远吗？");
	}

	/**
	 * The expected text is both sentence lines, a newline, then server.url() + "/en/share?sid="
	 * and the id in standard Base64 of its UTF-8 bytes. For example, "1025" encodes to "MTAyNQ==",
	 * so the padding appears unescaped in the link.
	 */
	private static void assertShared(Intent chooser, String sentenceId, String lines) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		String id = Base64.getEncoder().encodeToString(sentenceId.getBytes(StandardCharsets.UTF_8));
		assertEquals(lines + "\n" + server.url() + "/en/share?sid=" + id, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void soundButtonFetchesOncePlaysAndReportsFailure() throws Exception {
		// Storage is marked mounted and the audio folder from FileUtils.getAudioPath is created
		// before the activity starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(FileUtils.getAudioPath("")).mkdirs();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
		final AudioControllerView player = (AudioControllerView) AppStart.showingList(main).getChildAt(0)
				.findViewById(R.id.nc_player);
		// The saved file is named by the MD5 of the full audio URL; deleting it forces the first
		// tap to download.
		final File file = new File(FileUtils.getAudioPath(StringUtils.getMD5(server.url() + "/static/sentence.wav")));
		file.delete();
		// Registers the local file as a 500 ms clip with no preparation delay, so playback ends by
		// itself and the icon can go back to sound_small.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(500, 0));

		player.performClick();
		await(() -> shadowOf(player.getDrawable()).getCreatedFromResId() == R.drawable.sound_loud);
		// While sound_loud shows, the saved file must be as long as the served
		// stubs/static/sentence.wav.
		assertEquals(new File("stubs/static/sentence.wav").length(), file.length());
		await(() -> shadowOf(player.getDrawable()).getCreatedFromResId() == R.drawable.sound_small);

		// The file is overwritten with 4 bytes. After the next tap it still has 4, which shows an
		// existing file is played as it is and not fetched again.
		Files.write(file.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		player.performClick();
		await(() -> shadowOf(player.getDrawable()).getCreatedFromResId() == R.drawable.sound_loud);
		assertEquals(4, file.length());

		// This URL names a file that is not under stubs/static, so playing it must end in the
		// cannot_play toast.
		player.setAudioUrl(server.url() + "/static/missing.wav");
		player.performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(Arrays.asList(main.getString(R.string.brarilia_error_cannot_play)),
				texts(ShadowToast.getLatestToast().getView()));
	}
}
