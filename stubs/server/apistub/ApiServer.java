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
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server (BrariLiaApplication.API_HTTP_HOST), which can't be had here.
 * It listens on 127.0.0.1, reads its sentences and upgrade offer from stubs/data.json, serves the
 * files of stubs/static/, and answers in the envelope JsonUtils reads:
 * {"error_code": "OK" or a code, "msg": ..., "data": ...}.
 * The upgrade level comes from the system property apistub.upgrade_level (default: the data file's).
 */
public class ApiServer {

	public static final String LEVEL_SETTING = "apistub.upgrade_level";
	public static final String ERROR_PARAMS = "-10001";
	private static final int PAGE_SIZE = 10;
	private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

	private final File mRoot;
	private final JSONObject mData;
	private final HttpServer mServer;
	/** Every feedback accepted, as posted: uuid, uid, content. */
	public final List<JSONObject> feedbacks = new CopyOnWriteArrayList<JSONObject>();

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
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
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
			Date date = parse.parse(s.remove("date") + " 08:00");
			s.put("time_day", date.getTime() / 1000);
			s.put("year", format("yyyy", date));
			s.put("month", format("MMM", date));
			s.put("day", format("dd", date));
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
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
