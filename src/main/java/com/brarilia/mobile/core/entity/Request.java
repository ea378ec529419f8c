/*
 * Key-value parameters for a server call, chained through addParam. A repeated key overwrites the
 * earlier value.
 */
package com.brarilia.mobile.core.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于服务端交互过程中设置参数
 */
public class Request extends Param {
	
	private Map<String, Object> mParams ;
	
	public Request() {
		mParams = new HashMap<String, Object>();
	}
	
	public Request addParam(String key, int val) {
		mParams.put(key, val);
		return this;
	}
	
	/**
	 * Unboxes the stored Integer, so a missing key throws NullPointerException and a value of
	 * another type throws ClassCastException. getBooleanParam behaves the same way.
	 */
	public int getIntParam(String key) {
		return (Integer) mParams.get(key);
	}
	
	public Request addParam(String key, String val) {
		mParams.put(key, val);
		return this;
	}
	
	/**
	 * Java picks the most specific overload, so addParam(key, "x") stores a String and
	 * addParam(key, 5) stores a boxed Integer.
	 */
	public Request addParam(String key, Object val) {
		mParams.put(key, val);
		return this;
	}
	
	public Request addParam(String key, boolean val) {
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
	
	public Map<String, Object> getParams() {
		return mParams;
	}
}
