/*
 * Base for server reply objects. It holds the error code and message a reply carries, with SUCCESS
 * and ERROR_PARAMS as named constants.
 */
package com.brarilia.mobile.core.entity;

public abstract class AbstractEntity extends Param{
	public static final String SUCCESS = "OK";

	public static final int ERROR_PARAMS = -10001;//参数缺失或者约定参数错误
	
	/**
	 * 返回的错误码
	 */
	protected String mCode;
	
	protected String mMsg;

	public void setError_code(String code) {
		mCode = code;
	}
	
	public void setMsg(String msg){
		mMsg = msg;
	}
		
	public String getCode() { return mCode; }
	
	public String getMsg() { return mMsg; }
}
