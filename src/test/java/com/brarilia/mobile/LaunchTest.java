/*
 * Checks the hand-off that the inherited launch() performs. With the server reachable, it stores a
 * uuid, registers a notification builder under id 1 and keeps the upgrade offer. It also saves one
 * page of ten sentences and records an update point before opening MainActivity. With the host
 * unreachable, the launch still opens MainActivity, keeps the uuid already set and saves no
 * sentence.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.ui.MainActivity;

import org.junit.Test;

import java.util.List;

public class LaunchTest extends AppTestCase {

	@Test
	public void launchStoresConnectDataAndOpensMain() throws Exception {
		Intent next = launch();

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(app.getUUID().isEmpty());
		assertEquals(R.layout.notification_custom_builder, PushManager.sBuilders.get(1).layoutId);
		assertNotNull(app.getUpgrade());
		assertEquals("0.2", app.getUpgrade().getUpgradeVerStr());
		List<Sentence> stored = app.getDbProvider().getSentenceProvider().getSentenceList(0, 31);
		assertEquals(10, stored.size());
		assertEquals("Today a reader, tomorrow a leader.", stored.get(0).getEnSentence());
		// The update point must equal the timestamp of the tenth stored row, written as a decimal
		// string.
		assertEquals(String.valueOf(stored.get(9).getTimestamp()), app.getUpdatedPoint());
	}

	@Test
	public void launchWithServerDownStillOpensMain() throws Exception {
		String uuid = "kept-uuid";
		app.setUUID(uuid);
		// API_HTTP_HOST is static, so this sends every later request in the test to loopback port
		// 1, where the connect call is expected to fail.
		BrariLiaApplication.API_HTTP_HOST = "http://127.0.0.1:1";

		Intent next = launch();

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(uuid, app.getUUID());
		assertTrue(app.getDbProvider().getSentenceProvider().getSentenceList(0, 31).isEmpty());
	}
}
