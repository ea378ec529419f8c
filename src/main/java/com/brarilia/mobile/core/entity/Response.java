/*
 * The result-side mirror of Request: a typed key-value map. Because the constructor is private, a
 * Response is built only through Response.Builder. NetworkAsyncTask returns it from
 * doInBackground, and callers read values back with the typed getters.
 */
package com.brarilia.mobile.core.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于服务端交互过程中传递返回参数
 */
public class Response extends Param {
	private Map<String, Object> mParams;
	
	private Response() {
		mParams = new HashMap<String, Object>();
	}
	
	public Response addParam(String key, int val) {
		mParams.put(key, val);
		return this;
	}
	
	public int getIntParam(String key) {
		return (Integer) mParams.get(key);
	}
	
	public Response addParam(String key, String val) {
		mParams.put(key, val);
		return this;
	}
	
	public Response addParam(String key, Object val) {
		mParams.put(key, val);
		return this;
	}
	
	public Response addParam(String key, boolean val) {
		mParams.put(key, val);
		return this;
	}
	
	public String getStringParam(String key) {
		return (String) mParams.get(key);
	}
	
	public Object getObjectParam(String key) {
		return mParams.get(key);
	}
	
	public boolean getBooleanParam(String key) {
		return (Boolean) mParams.get(key);
	}
	
	/**
	 * Casts to AbstractEntity, so a missing key gives null and any other stored type throws
	 * ClassCastException. getIntParam and getBooleanParam instead throw on a missing key when they
	 * unbox.
	 */
	public AbstractEntity getEntityParam(String key) {
		return (AbstractEntity) mParams.get(key);
	}
	
	public Map<String, Object> getParams() {
		return mParams;
	}
	
	/**
	 * response build
	 */
	public static class Builder {
		private Response response = null;
		public Builder() {
			response = new Response();
		}
		
		public Response getResponse() {
			return response;
		}
	}
}
