/*
 * A generic reply wrapper that carries either one item or a list of items of type T, alongside the
 * inherited code and message.
 */
package com.brarilia.mobile.core.entity;

import java.util.List;

public class Entity<T> extends AbstractEntity{
	protected T mData;
	
	protected List<T> mDatas;
	
	public void setData(T data){
		mData = data;
	}
	
	public void setDataArray(List<T> datas){
		mDatas = datas;
	}
	
	public T getData(){
		return mData;
	}
	
	public List<T> getDatas(){
		return mDatas;
	}
	
}
