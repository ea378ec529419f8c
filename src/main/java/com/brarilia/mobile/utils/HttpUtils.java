/*
 * Performs HTTP requests for the app. Each of the four instance methods builds a fresh
 * DefaultHttpClient with 5000 ms connect and socket timeouts and sends the cookie stored in
 * BrariLiaApplication. It runs execute on a pooled worker thread, waits on the Future for at most
 * timeout milliseconds, and on status 200 reads the UTF-8 body and hands every Set-Cookie value
 * back to the application. The request, client and response live in instance fields shared with
 * that worker thread, so each call overwrites the previous call's state. httpDownloadFile is
 * static and uses HttpURLConnection instead.
 */
package com.brarilia.mobile.utils;

import com.brarilia.mobile.preference.BrariLiaApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	
	/**
	 * Overwritten at the start of every request. The Callable reads httpGet or httpPost and writes
	 * httpResponse, which the caller reads only after f.get returns.
	 */
	private DefaultHttpClient httpClient = null;
	private HttpGet httpGet = null;
	private HttpPost httpPost = null;
	private HttpResponse httpResponse = null;
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	
	/**
	 * Returns null on timeout or on any failure. It returns {"0", body} only for status 200 with a
	 * non-empty body and at least one "wowo-content" header, whose name is kept in wowoHeader.
	 */
	public String[] httpGetHtmlData(final BrariLiaApplication config, String url, int timeout) {
		String wowoHeader = "";
		String retdata = "";
		httpGet = new HttpGet(url);
		httpResponse = null;
		System.out.println("request:" + url);
		String cookie = config.getCookie();
		if (cookie != null && cookie != "") {
			httpGet.setHeader("cookie", cookie);
		}

		try {
			// A timeout of 0 becomes 5000 ms. This value only bounds the wait on the Future; the
			// client's own connect and socket timeouts stay fixed at 5000 ms.
			if (timeout == 0) {
				timeout = 5000;
			}
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter("charset", "UTF-8");
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);
			httpClient = new DefaultHttpClient(httpParameters);
			ExecutorService exe = Executors.newCachedThreadPool();
			// The callable always returns "" and that value is discarded; only its side effect on
			// httpResponse matters. If execute throws, httpResponse stays null.
			Future<String> f = exe.submit(new Callable<String>() {
				public String call() throws Exception {
					try {
						httpResponse = httpClient.execute(httpGet);
					} catch (Exception e) {
						e.printStackTrace();
						httpClient.getConnectionManager().shutdown();
						return "";
					}
					return "";
				}
			});

			try {
				// A TimeoutException, InterruptedException or ExecutionException lands in the
				// catch. Shutting down the connection manager there aborts the request still
				// running on the worker.
				f.get(timeout, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				e.printStackTrace();

				httpClient.getConnectionManager().shutdown();
				return null;
			}
			exe.shutdown();

			if (httpResponse == null) {
				// HttpResponseException extends ClientProtocolException, so this throw is caught
				// below. wowoHeader then stays empty and the method returns null.
				throw new HttpResponseException(0, null);
			}

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				retdata = EntityUtils.toString(httpResponse.getEntity(),
						"UTF-8");
				Header[] setcookie = httpResponse.getHeaders("set-cookie");
				if (setcookie != null) {
					// Each Set-Cookie value is passed to setCookie in header order.
					for (Header h : setcookie) {
						config.setCookie(h.getValue());
					}
				}
				Header[] wowoHeaders = httpResponse
						.getHeaders("wowo-content");
				if (wowoHeaders != null && wowoHeaders.length > 0) {
					wowoHeader = wowoHeaders[0].getName();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		httpClient.getConnectionManager().shutdown();

		String[] retstrs = null;

		if (retdata != null && !retdata.equals("") && (wowoHeader != null && !wowoHeader.equals(""))) {
			retstrs = new String[2];
			retstrs[0] = "0";
			retstrs[1] = retdata;
		}
		return retstrs;
	}

	/**
	 * Sends params as a UTF-8 application/x-www-form-urlencoded body, or with no body when params
	 * is null or empty. It returns the body for status 200, and "" for a timeout, a transport
	 * error or any other status.
	 */
	public String httpPostData(final BrariLiaApplication config, String url, Map<String, String> params, int timeout) {
		String retdata = "";
		httpPost = new HttpPost(url);
		httpResponse = null;
		System.out.println("request:" + url);
		String cookie = config.getCookie();
		if (cookie != null && cookie != "") {
			httpPost.setHeader("cookie", cookie);
		}

		try {
			if (timeout == 0) {
				timeout = 5000;
			}
			if (params != null && !params.isEmpty()) {
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				
				for (Map.Entry<String, String> entry : params.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					nvps.add(new BasicNameValuePair(key, value));
				}
				
				httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			}
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter("charset", "UTF-8");
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);
			httpClient = new DefaultHttpClient(httpParameters);

			ExecutorService exe = Executors.newCachedThreadPool();
			Future<String> f = exe.submit(new Callable<String>() {
				public String call() throws Exception {
					try {
						
						httpResponse = httpClient.execute(httpPost);
					} catch (Exception e) {
						e.printStackTrace();
						httpClient.getConnectionManager().shutdown();
						return "";
					}
					return "";
				}
			});
			try {
				f.get(timeout, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
				return "";
			}
			exe.shutdown();

			if (httpResponse == null) {
				// Reached when execute failed on the worker. It is caught as a
				// ClientProtocolException, so retdata stays "".
				throw new HttpResponseException(0, null);
			}

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				retdata = EntityUtils.toString(httpResponse.getEntity(),
						"UTF-8");
				Header[] setcookie = httpResponse.getHeaders("set-cookie");
				if (setcookie != null) {
					for (Header h : setcookie) {
						config.setCookie(h.getValue());
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		LogUtils.debug("-->" + retdata);
		httpClient.getConnectionManager().shutdown();

		return retdata;
	}

	/**
	 * Same flow as httpPostData but with a GET and no body: the UTF-8 body for status 200,
	 * otherwise "".
	 */
	public String httpGetData(final BrariLiaApplication config, String url, int timeout) {
		String retdata = "";
		httpGet = new HttpGet(url);
		httpResponse = null;
		System.out.println("request:" + url);
		String cookie = config.getCookie();
		
		if (cookie != null && cookie != "") {
			httpGet.setHeader("cookie", cookie);
		}

		try {
			if (timeout == 0) {
				timeout = 5000;
			}
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter("charset", "UTF-8");
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);
			httpClient = new DefaultHttpClient(httpParameters);
			ExecutorService exe = Executors.newCachedThreadPool();
			Future<String> f = exe.submit(new Callable<String>() {
				public String call() throws Exception {
					try {
						httpResponse = httpClient.execute(httpGet);
					} catch (Exception e) {
						e.printStackTrace();
						httpClient.getConnectionManager().shutdown();
						return "";
					}
					return "";
				}
			});

			try {
				f.get(timeout, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				e.printStackTrace();

				httpClient.getConnectionManager().shutdown();
				return "";
			}
			exe.shutdown();

			if (httpResponse == null) {
				throw new HttpResponseException(0, null);
			}

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				retdata = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");

				Header[] setcookie = httpResponse.getHeaders("set-cookie");
				if (setcookie != null) {
					for (Header h : setcookie) {
						config.setCookie(h.getValue());
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		LogUtils.debug("-->" + retdata);
		httpClient.getConnectionManager().shutdown();

		return retdata;
	}
	
	/*
	 * post json data
	 */
	public String httpPostJsonData(final BrariLiaApplication config, String url, Map<String, String> params, int timeout) {
		// params must not be null, since it is iterated directly below. Each entry becomes a
		// string member of one JSON object, so a map {a=1} is sent as {"a":"1"}.
		String retdata = "";
		httpPost = new HttpPost(url);
		httpResponse = null;
		System.out.println("request:" + url);
		String cookie = config.getCookie();
		if (cookie != null && cookie != "") {
			httpPost.setHeader("cookie", cookie);
		}

		// 设置请求头
		httpPost.addHeader("Content-Type", "text/html");
		httpPost.addHeader("charset", "UTF-8");
		JSONObject jsonparams = new JSONObject();
		String key = null;
		String value = null;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();
			try {
				jsonparams.put(key, value);
			} catch (JSONException e1) {
				// A JSONException skips only that entry; the rest are still sent.
				e1.printStackTrace();
			}
		}

		try {
			if (timeout == 0) {
				timeout = 5000;
			}
			try {
				// If the entity cannot be built, the request goes out without a body.
				httpPost.setEntity(new StringEntity(jsonparams.toString(), "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println(jsonparams.toString());
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter("charset", "UTF-8");
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);
			httpClient = new DefaultHttpClient(httpParameters);

			ExecutorService exe = Executors.newCachedThreadPool();
			Future<String> f = exe.submit(new Callable<String>() {
				public String call() throws Exception {
					try {
						
						httpResponse = httpClient.execute(httpPost);
					} catch (Exception e) {
						e.printStackTrace();
						httpClient.getConnectionManager().shutdown();
						return "";
					}
					return "";
				}
			});
			try {
				f.get(timeout, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
				return "";
			}
			exe.shutdown();

			if (httpResponse == null) {
				throw new HttpResponseException(0, null);
			}

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				retdata = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Header[] setcookie = httpResponse.getHeaders("set-cookie");
				if (setcookie != null) {
					for (Header h : setcookie) {
						config.setCookie(h.getValue());
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		

		// Unlike httpPostData and httpGetData, the response body is not logged here.
		httpClient.getConnectionManager().shutdown();

		return retdata;
	}
	
	/**
	 * 下载服务器文件
	 * @param rawUrl 文件访问地址
	 * @param savePath 文件保存地址
	 */
	public static void httpDownloadFile(String rawUrl , String savePath , OnDownloadFileProgressListener listener){
		// Blocks the calling thread for the whole transfer. Only the connect timeout, 50000 ms, is
		// set. For a non-200 status nothing is written and no exception reaches the caller.
		URL url;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		HttpURLConnection conn = null;
		try {
			url = new URL(rawUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(50000);
			conn.setRequestMethod(METHOD_GET);
			int code = conn.getResponseCode();
			if(code == 200){//请求成功
				int contentLength = conn.getContentLength();
				// getContentLength returns -1 when the server sends no length. That and 0 both
				// throw here, the generic catch below swallows it, and no file is created.
				if(contentLength > 0){
					File file = new File(savePath);
					fos = new FileOutputStream(file);
					bis = new BufferedInputStream(conn.getInputStream());
					byte[] buffer = new byte[1024];
					int len;
			
					int total = 0;
					// read returns -1 at end of stream. The loop writes each chunk as read, at
					// most 1024 bytes at a time.
					while((len = bis.read(buffer)) >= 0){
						total += len;
						fos.write(buffer , 0 , len);
					}
					
					if(listener != null){
						// onEnd fires once the copy loop ends, before flush and close.
						listener.onEnd();
					}
					
					fos.flush();
					fos.close();
					// Clearing fos marks the download complete, so the finally block keeps the
					// file instead of deleting it.
					fos = null;
		
				}else{
					throw new Exception("File Content Length Is Zero");
				}
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream and connection are released here on every path. A copy cut short (fos
			// still open) is closed and its partial file removed, so no caller takes it for a
			// finished download.
			try {
				if (fos != null) {
					fos.close();
					new File(savePath).delete();
				}
				if (bis != null) bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) conn.disconnect();
		}
		
	}

	/**
	 * Gets one onEnd callback from httpDownloadFile when the copy finishes. The listener argument
	 * may be null.
	 */
	public static interface OnDownloadFileProgressListener{
		public void onEnd();
	}
	
	public interface OnUploadMessageFileProgressListener{
		public void onProgress(String keyMd5 , String msgTime , long currentSize , long totalSize);
	}
}
