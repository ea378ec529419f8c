/*
 * Tests FeedbackActivity against the test API server. A normal submission must show the success
 * toast, clear the field, and reach the server with uid, uuid and content. Empty text, no network,
 * or text the server refuses must all leave the field as it was. submit builds the activity once
 * per test and resets the recorded toasts before each click, so the latest toast belongs to that
 * click.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brarilia.mobile.ui.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class FeedbackTest extends AppTestCase {

	private FeedbackActivity feedback;
	private EditText field;

	private void submit(String text) {
		if (feedback == null) {
			feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
			field = (EditText) feedback.findViewById(R.id.brarilia_back_feed);
		}
		ShadowToast.reset();
		field.setText(text);
		feedback.findViewById(R.id.brarilia_backfeed_submit).performClick();
	}

	@Test
	public void feedbackIsPostedAndTheFieldCleared() throws Exception {
		submit("希望增加生词本");
		await(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(feedback.getString(R.string.brarilia_feedback_success), ShadowToast.getTextOfLatestToast());
		assertEquals("", field.getText().toString());
		// The server records each posted feedback as JSON, and the last entry is the one just
		// sent.
		JSONObject sent = server.feedbacks.get(server.feedbacks.size() - 1);
		assertEquals("希望增加生词本", sent.getString("content"));
		// No user is logged in, so uid goes out as "0" and the application's uuid identifies the
		// sender.
		assertEquals("0", sent.getString("uid"));
		assertEquals(app.getUUID(), sent.getString("uuid"));
	}

	@Test
	public void emptyOfflineOrRefusedFeedbackKeepsTheText() throws Exception {
		submit("");
		// Empty text is rejected at once without waiting, and the message is read from the toast's
		// view because PageToast sets a custom view rather than plain text.
		assertEquals(Arrays.asList("您反馈的意见内容不能为空！"), texts(ShadowToast.getLatestToast().getView()));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// Clearing the active network info makes the app see no connection; the saved info is
		// restored after this check.
		shadowOf(cm).setActiveNetworkInfo(null);
		submit("离线");
		assertEquals(Arrays.asList("网络断开，请检查网络状况！"), texts(ShadowToast.getLatestToast().getView()));

		shadowOf(cm).setActiveNetworkInfo(online);
		int kept = server.feedbacks.size();
		// Blank text passes the client check, but the server refuses it, so the error toast
		// appears, the spaces stay in the field, and no feedback is recorded.
		submit("   ");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(feedback.getString(R.string.brarilia_feedback_error), ShadowToast.getTextOfLatestToast());
		assertEquals("   ", field.getText().toString());
		assertEquals(kept, server.feedbacks.size());
	}
}
