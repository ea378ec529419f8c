/*
 * Wraps the account endpoints of the remote service: each method builds a URL with getApiUrl and a
 * query string from getHttpQuery, sends it through the inherited mHttpUtil with a fixed timeout,
 * and parses the JSON envelope with JsonUtils into an Entity. When the envelope carries data, its
 * code and message are copied onto that data object, which is returned. An empty response, an
 * unparsable one, or one without data all give null. Login and sign-up send the phone number as
 * username in the query and the password as a form field.
 */
package com.brarilia.mobile.core.http;

import android.content.Context;

import com.brarilia.mobile.core.entity.Entity;
import com.brarilia.mobile.core.entity.Result;
import com.brarilia.mobile.core.entity.account.User;
import com.brarilia.mobile.core.entity.account.VerifyCode;
import com.brarilia.mobile.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户HTTP相关处理或结果数据解析.
 */
public class UserHttpApi extends AbstractApi {
	/**
	 * 20 * 1000 = 20000, passed as the timeout of every request in this class.
	 */
	public static final int TIMEOUT = 20 * 1000;
	public static final String API_LOGIN_URL = "/login/normal_login";
	public static final String API_REG_SEND_VCODE_URL = "/reg/send_vcode";
	public static final String API_REG_VERIFY_VCODE_URL = "/reg/verify_vcode";
	public static final String API_REG_URL = "/reg/signup";
	
	public static final String API_MY_INFO_URL = "/android/rest?method=user.detail_info";
	public static final String API_UPDATE_INFO_URL = "/android/rest?method=user.save_info";
	public static final String API_MODIFY_PASSWORD_URL = "/android/rest?method=user.change_pass";
	public static final String API_USER_INFO_URL = "/user/get_userinfo_v1";

	public UserHttpApi(Context ctx) {
		super(ctx);
	}

	public User doLogin(String telephone, String password) {
		Map<String, String> query = new HashMap<String, String>();
		query.put("username", telephone);
		// The password goes in the POST body, never in the URL that proxies and logs record.
		Map<String, String> form = new HashMap<String, String>();
		form.put("password", password);
		String url = getApiUrl(API_LOGIN_URL, getHttpQuery(query));
		String result = mHttpUtil.httpPostData(mApp, url, form, TIMEOUT);
		// An empty response string means the request produced nothing usable, so the method
		// returns null without parsing.
		if (!"".equals(result)) {
			Entity<User> ret = JsonUtils.getObject(result, User.class);
			if (ret != null && ret.getData() != null) {
				// The envelope's code and message are copied onto the data object so callers can
				// read the status from the returned object alone; when data is null they are lost
				// and the caller only sees null.
				ret.getData().setError_code(ret.getCode());
				ret.getData().setMsg(ret.getMsg());
				return ret.getData();
			}
		}
		return null;
	}

	/**
	 * Uses GET with the phone number as username; the returned VerifyCode carries the envelope's
	 * error code and message.
	 */
	public VerifyCode doRegSendVerifyCode(final String telephone) {
		Map<String, String> query = new HashMap<String, String>();
		query.put("username", telephone);
		String url = getApiUrl(API_REG_SEND_VCODE_URL, getHttpQuery(query));
		String result = mHttpUtil.httpGetData(mApp, url, TIMEOUT);
		if (!"".equals(result)) {
			Entity<VerifyCode> ret = JsonUtils.getObject(result,
					VerifyCode.class);
			if (ret != null && ret.getData() != null) {
				ret.getData().setError_code(ret.getCode());
				ret.getData().setMsg(ret.getMsg());
				return ret.getData();
			}
		}
		return null;
	}

	/**
	 * Sends both the phone number and the entered code in the query string of a GET.
	 */
	public VerifyCode doRegVerifyCode(final String telephone, final String vCode) {
		Map<String, String> query = new HashMap<String, String>();
		query.put("username", telephone);
		query.put("vcode", vCode);
		String url = getApiUrl(API_REG_VERIFY_VCODE_URL, getHttpQuery(query));
		String result = mHttpUtil.httpGetData(mApp, url, TIMEOUT);
		if (!"".equals(result)) {
			Entity<VerifyCode> ret = JsonUtils.getObject(result,
					VerifyCode.class);
			if (ret != null && ret.getData() != null) {
				ret.getData().setError_code(ret.getCode());
				ret.getData().setMsg(ret.getMsg());
				return ret.getData();
			}
		}
		return null;
	}

	/**
	 * Splits its input like doLogin: username and vcode go in the query string, the password in
	 * the POST form.
	 */
	public User doReg(String telephone, String password, String vCode) {
		Map<String, String> query = new HashMap<String, String>();
		query.put("username", telephone);
		query.put("vcode", vCode);
		Map<String, String> form = new HashMap<String, String>();
		form.put("password", password);
		String url = getApiUrl(API_REG_URL, getHttpQuery(query));
		String result = mHttpUtil.httpPostData(mApp, url, form, TIMEOUT);
		if (!"".equals(result)) {
			Entity<User> ret = JsonUtils.getObject(result, User.class);
			if (ret != null && ret.getData() != null) {
				ret.getData().setError_code(ret.getCode());
				ret.getData().setMsg(ret.getMsg());
				return ret.getData();
			}
		}
		return null;
	}

	public User viewMyInfo() {
		// The no-argument getHttpQuery overload is used, so no caller-supplied parameters are
		// added to this request.
		String url = getApiUrl(API_MY_INFO_URL, getHttpQuery());
		String result = mHttpUtil.httpGetData(mApp, url, TIMEOUT);
		if (!"".equals(result)) {
			Entity<User> ret = JsonUtils.getObject(result, User.class);
			if (ret != null && ret.getData() != null) {
				ret.getData().setError_code(ret.getCode());
				ret.getData().setMsg(ret.getMsg());
				return ret.getData();
			}
		}
		return null;
	}

	public Result editMyInfo(Map<String, String> query) {
		// No query string is built here; the whole map is sent as a JSON body by httpPostJsonData.
		String url = getApiUrl(API_UPDATE_INFO_URL);
		String result = mHttpUtil.httpPostJsonData(mApp, url, query, TIMEOUT);
		if (!"".equals(result)) {
			Entity<Result> ret = JsonUtils.getObject(result, Result.class);
			if (ret != null && ret.getData() != null) {
				ret.getData().setError_code(ret.getCode());
				ret.getData().setMsg(ret.getMsg());
				return ret.getData();
			}
		}
		return null;
	}
}
