/*
 * A reply entity whose payload is a single string, alongside the inherited code and message.
 */
package com.brarilia.mobile.core.entity;

public class Result extends AbstractEntity{
	protected String mData;
	
	public void setData(String data){
		mData = data;
	}
	
	public String getData(){
		return mData;
	}
}
