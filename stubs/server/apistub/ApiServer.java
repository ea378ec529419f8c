package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server (BrariLiaApplication.API_HTTP_HOST), which can't be had here.
 * It listens on 127.0.0.1, reads its sentences and upgrade offer from stubs/data.json, serves the
 * files of stubs/static/, and answers in the envelope JsonUtils reads:
 * {"error_code": "OK" or a code, "msg": ..., "data": ...}.
 * The upgrade level comes from the system property apistub.upgrade_level (default: the data file's).
 * Accounts live in memory: as no text message can be sent here, send_vcode answers the code itself.
 */
public class ApiServer {

	public static final String LEVEL_SETTING = "apistub.upgrade_level";
	public static final String ERROR_PARAMS = "-10001";
	/** The VerifyCode error codes. */
	public static final String ERROR_SEND_FORMAT_USERNAME = "-40031";
	public static final String ERROR_SEND_USER_EXISTS = "-40040";
	public static final String ERROR_VERIFY_CODE = "-40087";
	private static final int PAGE_SIZE = 10;
	private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

	private final File mRoot;
	private final JSONObject mData;
	private final HttpServer mServer;
	/** Every feedback accepted, as posted: uuid, uid, content. */
	public final List<JSONObject> feedbacks = new CopyOnWriteArrayList<JSONObject>();
	/** Registered users by phone number, with their password and current token. */
	private final Map<String, JSONObject> mUsers = new HashMap<String, JSONObject>();
	/** The last code sent to each phone number. */
	private final Map<String, String> mCodes = new HashMap<String, String>();
	private final Random mRandom = new Random();
	private int mLastUid = 1000;

	public ApiServer(File root, int port) throws IOException {
		mRoot = root;
		mData = JSON.parseObject(new String(Files.readAllBytes(new File(root, "data.json").toPath()), StandardCharsets.UTF_8));
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	/** Starts on a free port, serving the stubs/ folder of the working directory. */
	public static ApiServer start() throws IOException {
		return new ApiServer(new File("stubs"), 0);
	}

	public String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
			if (path.startsWith("/static/")) {
				sendFile(ex, new File(mRoot, path.substring(1)));
			} else if (path.equals("/en/connect")) {
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("sentence", sentencesBefore(System.currentTimeMillis() / 1000 + 1));
				data.put("upgrade", upgrade());
				send(ex, "OK", "", data);
			} else if (path.equals("/en/check_version")) {
				send(ex, "OK", "", upgrade());
			} else if (path.equals("/en/history")) {
				String offset = query.get("offset");
				long point = offset == null || offset.isEmpty() ? System.currentTimeMillis() / 1000 : Long.parseLong(offset);
				send(ex, "OK", "", sentencesBefore(point));
			} else if (path.equals("/v1/android/feedback") && "POST".equals(ex.getRequestMethod())) {
				JSONObject body = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				if (body == null || body.getString("content") == null || body.getString("content").trim().isEmpty()) {
					send(ex, ERROR_PARAMS, "反馈内容不能为空", "");
				} else {
					feedbacks.add(body);
					send(ex, "OK", "", "");
				}
			} else if (path.startsWith("/reg/") || path.equals("/login/normal_login")) {
				// The password comes only in a POST form body, never in the URL.
				Map<String, String> form = parseQuery("POST".equals(ex.getRequestMethod())
						? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : null);
				synchronized (mUsers) {
					account(ex, path, query, form.get("password"));
				}
			} else if (path.equals("/android/rest")) {
				synchronized (mUsers) {
					rest(ex, query);
				}
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
		}
	}

	private void account(HttpExchange ex, String path, Map<String, String> query, String password) throws IOException {
		String phone = query.getOrDefault("username", "");
		JSONObject user = mUsers.get(phone);
		if (path.equals("/login/normal_login")) {
			if (user == null || !user.getString("password").equals(password)) {
				send(ex, ERROR_PARAMS, "用户名或密码错误", "");
			} else {
				user.put("token", newToken());
				send(ex, "OK", "", publicUser(user));
			}
		} else if (!phone.matches("\\d{11}")) {
			send(ex, ERROR_SEND_FORMAT_USERNAME, "非法帐号格式", "");
		} else if (user != null) {
			send(ex, ERROR_SEND_USER_EXISTS, "该手机号已注册", "");
		} else if (path.equals("/reg/send_vcode")) {
			// A fresh six-digit code replaces any earlier one for the number, so only the last
			// code sent verifies.
			mCodes.put(phone, String.format("%06d", mRandom.nextInt(1000000)));
			send(ex, "OK", "", verifyCode(phone));
		} else if (query.get("vcode") == null || !query.get("vcode").equals(mCodes.get(phone))) {
			send(ex, ERROR_VERIFY_CODE, "验证码错误", "");
		} else if (path.equals("/reg/verify_vcode")) {
			send(ex, "OK", "", verifyCode(phone));
		} else if (path.equals("/reg/signup") && password != null) {
			user = new JSONObject();
			user.put("uid", ++mLastUid);
			user.put("username", phone);
			user.put("telephone", phone);
			user.put("password", password);
			user.put("token", newToken());
			mUsers.put(phone, user);
			mCodes.remove(phone);
			send(ex, "OK", "", publicUser(user));
		} else {
			send(ex, ERROR_PARAMS, "参数错误", "");
		}
	}

	private JSONObject verifyCode(String phone) {
		JSONObject code = new JSONObject();
		// remain is always 60 here, and timestamp is the moment of the reply.
		code.put("remain", 60);
		code.put("timestamp", System.currentTimeMillis() / 1000);
		code.put("vcode", mCodes.get(phone));
		return code;
	}

	private String newToken() {
		return Long.toHexString(mRandom.nextLong());
	}

	private static JSONObject publicUser(JSONObject user) {
		JSONObject shown = (JSONObject) user.clone();
		shown.remove("password");
		shown.put("login_status", 1);
		return shown;
	}

	/** user.detail_info and user.save_info, for a query signed with the user's token. */
	private void rest(HttpExchange ex, Map<String, String> query) throws IOException {
		JSONObject user = null;
		for (JSONObject u : mUsers.values()) {
			if (u.getString("uid").equals(query.get("uid"))) {
				user = u;
			}
		}
		if (user == null || !sign(query, user.getString("token")).equals(query.get("sign"))) {
			send(ex, ERROR_PARAMS, "签名错误", "");
		} else if ("user.detail_info".equals(query.get("method"))) {
			send(ex, "OK", "", publicUser(user));
		} else if ("user.save_info".equals(query.get("method")) && "POST".equals(ex.getRequestMethod())) {
			JSONObject fields = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			for (String key : new String[] { "uid", "username", "telephone", "password", "token" }) {
				fields.remove(key);
			}
			user.putAll(fields);
			send(ex, "OK", "", "");
		} else {
			send(ex, ERROR_PARAMS, "参数错误", "");
		}
	}

	/** MD5, lower case, of the values ordered by key, each followed by '#', then the token. */
	private static String sign(Map<String, String> query, String token) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(query).entrySet()) {
			if (!e.getKey().equals("method") && !e.getKey().equals("sign") && !e.getKey().equals("debug")) {
				text.append(e.getValue()).append('#');
			}
		}
		text.append(token);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The next page of sentences older than the point (unix seconds), newest first. */
	private List<JSONObject> sentencesBefore(long point) {
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (Object o : mData.getJSONArray("sentences")) {
			JSONObject s = sentence((JSONObject) o);
			if (s.getLongValue("time_day") < point) {
				page.add(s);
			}
		}
		page.sort((a, b) -> Long.compare(b.getLongValue("time_day"), a.getLongValue("time_day")));
		return page.subList(0, Math.min(PAGE_SIZE, page.size()));
	}

	/** A sentence of the data file with its date worked out and its files as URLs. */
	private JSONObject sentence(JSONObject src) {
		JSONObject s = (JSONObject) src.clone();
		try {
			SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
			parse.setTimeZone(ZONE);
			// Every data-file date is read as 08:00 Shanghai time, so time_day, year, month and
			// day are fixed for each entry.
			Date date = parse.parse(s.remove("date") + " 08:00");
			s.put("time_day", date.getTime() / 1000);
			s.put("year", format("yyyy", date));
			s.put("month", format("MMM", date));
			s.put("day", format("dd", date));
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
		// status is always "1" for every sentence served here.
		s.put("status", "1");
		s.put("img_url", url() + "/" + s.getString("img_url"));
		s.put("mp3", url() + "/" + s.getString("mp3"));
		JSONArray words = new JSONArray();
		for (Object o : s.getJSONArray("words")) {
			JSONObject w = (JSONObject) ((JSONObject) o).clone();
			for (String key : new String[] { "a_pronunciation", "e_pronunciation" }) {
				JSONObject p = (JSONObject) w.getJSONObject(key).clone();
				p.put("mp3", url() + "/" + p.getString("mp3"));
				w.put(key, p);
			}
			words.add(w);
		}
		s.put("words", words);
		return s;
	}

	private static String format(String pattern, Date date) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
		f.setTimeZone(ZONE);
		return f.format(date);
	}

	private JSONObject upgrade() {
		JSONObject u = (JSONObject) mData.getJSONObject("upgrade").clone();
		// When the property is set, it overrides the data file's level on every request, so a test
		// can change the offer without restarting the server.
		u.put("upgrade_level", Integer.parseInt(System.getProperty(LEVEL_SETTING, u.getString("upgrade_level"))));
		u.put("upgrade_url", url() + "/" + u.getString("upgrade_url"));
		return u;
	}

	private static Map<String, String> parseQuery(String raw) {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void send(HttpExchange ex, String code, String msg, Object data) throws IOException {
		Map<String, Object> envelope = new LinkedHashMap<String, Object>();
		envelope.put("error_code", code);
		envelope.put("msg", msg);
		envelope.put("data", data);
		byte[] body = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		write(ex, body);
	}

	private static void sendFile(HttpExchange ex, File file) throws IOException {
		if (!file.isFile()) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		write(ex, Files.readAllBytes(file.toPath()));
	}

	private static void write(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
