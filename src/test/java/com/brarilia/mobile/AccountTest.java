/*
 * Drives UserHttpApi and the application's login state against the test API server. One test signs
 * up, logs in, reads and edits the profile, and logs out. Another checks the error codes for bad
 * phone numbers, verify codes, passwords and tokens. A third checks that the login user and
 * profile round-trip through the local database, and the last checks how User builds its avatar
 * URL. signUp gives each call a fresh number from a static counter, so sign-ups within one run
 * never collide.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarilia.mobile.core.entity.account.User;
import com.brarilia.mobile.core.entity.account.VerifyCode;
import com.brarilia.mobile.core.http.UserHttpApi;
import com.brarilia.mobile.core.provider.UserProvider;
import com.brarilia.mobile.preference.BrariLiaApplication;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class AccountTest extends AppTestCase {

	private static int phones = 0;

	/** A new user signed up on the stand-in with the password "secret". */
	private User signUp(UserHttpApi api) {
		// The counter is padded to eight digits after 138, so the first call gives 13800000001.
		String phone = String.format("138%08d", ++phones);
		VerifyCode sent = api.doRegSendVerifyCode(phone);
		assertEquals("OK", sent.getCode());
		// The verify code returned by the send is passed straight back, so these tests rely on the
		// server including the code in its reply.
		return api.doReg(phone, "secret", sent.getVCode());
	}

	@Test
	public void signUpLogInReadAndSaveMyInfoThenLogOut() {
		UserHttpApi api = new UserHttpApi(app);
		String phone = "13912345678";
		VerifyCode sent = api.doRegSendVerifyCode(phone);
		assertEquals("OK", api.doRegVerifyCode(phone, sent.getVCode()).getCode());
		User user = api.doReg(phone, "secret", sent.getVCode());
		assertEquals("OK", user.getCode());
		assertEquals(phone, user.getTelephone());
		assertEquals(1, user.getLoginStatus());

		User loggedIn = api.doLogin(phone, "secret");
		assertEquals(user.getUid(), loggedIn.getUid());
		// A new login must issue a new token for the same uid, and the set of size 1 shows that
		// User equality and hashing do not depend on the token.
		assertNotEquals(user.getToken(), loggedIn.getToken());
		assertFalse(user.equals(null));
		assertFalse(user.equals(phone));
		assertEquals(1, new HashSet<User>(Arrays.asList(user, loggedIn)).size());
		User signIn = new User(phone, "secret");
		signIn.setToken(loggedIn.getToken());
		// toString must not reveal either the password or the session token.
		assertFalse(signIn.toString().contains("secret"));
		assertFalse(signIn.toString().contains(loggedIn.getToken()));
		// Saving the logged-in user makes the following api calls act as that user, which
		// viewMyInfo and editMyInfo rely on.
		assertTrue(app.setLoginUser(loggedIn));

		assertEquals(phone, api.viewMyInfo().getTelephone());
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("nickname", "小明");
		assertEquals("OK", api.editMyInfo(fields).getCode());
		assertEquals("小明", api.viewMyInfo().getNickname());

		assertTrue(app.logout());
		assertNull(app.getLoginUser());
	}

	@Test
	public void accountCallsRefuseBadNumbersCodesPasswordsAndSigns() {
		UserHttpApi api = new UserHttpApi(app);
		// A too-short number and a number containing spaces both fail the format check before any
		// code is sent.
		assertEquals(String.valueOf(VerifyCode.ERROR_SEND_FORMAT_USERNAME), api.doRegSendVerifyCode("12345").getCode());
		assertEquals(String.valueOf(VerifyCode.ERROR_SEND_FORMAT_USERNAME), api.doRegSendVerifyCode("138 0000 0000").getCode());
		User user = signUp(api);
		assertEquals(String.valueOf(VerifyCode.ERROR_SEND__USER_EXISTS),
				api.doRegSendVerifyCode(user.getTelephone()).getCode());
		String other = "13700000001";
		// A code is requested for the other number first, so the wrong code "x" is judged against
		// a real pending code rather than an absent one.
		api.doRegSendVerifyCode(other);
		assertEquals(String.valueOf(VerifyCode.ERROR_VERIFY_CODE), api.doRegVerifyCode(other, "x").getCode());
		assertEquals(String.valueOf(VerifyCode.ERROR_VERIFY_CODE), api.doReg(other, "secret", "x").getCode());
		assertNotEquals("OK", api.doLogin(user.getTelephone(), "wrong").getCode());

		// A token the server never issued must make authenticated calls fail even though a login
		// user is stored.
		user.setToken("stale");
		app.setLoginUser(user);
		assertNotEquals("OK", api.viewMyInfo().getCode());
	}

	@Test
	public void loginUserReadsBackFromTheDatabaseUntilLogout() {
		User user = signUp(new UserHttpApi(app));
		app.setLoginUser(user);

		// setLoginUser must persist uid, token and phone to the account table, where
		// getLoginedUser reads them back.
		User stored = app.getDbProvider().getAccountProvider().getLoginedUser();
		assertEquals(user.getUid(), stored.getUid());
		assertEquals(user.getToken(), stored.getToken());
		assertEquals(user.getTelephone(), stored.getTelephone());

		UserProvider users = app.getDbProvider().getUserProvider();
		user.setNickname("阿花");
		user.setAddress("上海");
		// Profile fields are written and read through UserProvider by uid, independent of the
		// login record.
		assertTrue(users.updateUserInfo(user));
		User info = users.getUserInfoByUid(user.getUid());
		assertEquals("阿花", info.getNickname());
		assertEquals("上海", info.getAddress());

		assertTrue(app.logout());
		assertNull(app.getDbProvider().getAccountProvider().getLoginedUser());
	}

	@Test
	public void avatarUrlIsBuiltFromTheUidDigest() {
		User user = new User();
		user.setUid(42);
		// With no avatar version the URL is empty. Once a version is set, the URL is built from
		// IMG_HTTP_HOST, two folder levels taken from the uid digest, the uid, a size and the
		// version.
		assertEquals("", user.getAvatarUrl());
		user.setAvatar("3");
		assertEquals(BrariLiaApplication.IMG_HTTP_HOST + "/static/avatar/6e/ac/u42_200_v3.png", user.getAvatarUrl());
	}
}
