/*
 * Unwraps the server's envelope. The reply is parsed with fastjson into Result, its code and msg
 * are copied onto an Entity, and its data string is parsed a second time into oClass or a list of
 * it. When data is "" or parses to null, a default object or an empty list is set instead. Any
 * exception is printed, and the partly filled Entity is still returned.
 */
package com.brarilia.mobile.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brarilia.mobile.core.entity.Entity;
import com.brarilia.mobile.core.entity.Result;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

	public static <T> Entity<T> getObject(String jsonStr , Class<T> oClass)
	{

		Entity<T> ret = new Entity<T>();
		try
		{
			Result result = JSON.parseObject(jsonStr,Result.class);
			ret.setError_code(result.getCode());
			ret.setMsg(result.getMsg());
			if(!"".equals(result.getData())){
				T ob = JSON.parseObject(result.getData(), oClass);
				if(ob != null)
				{
					ret.setData(ob);
				}else{
					// Falls back to oClass's no-arg constructor.
					newInstance(ret, oClass);
				}
			}else{
				newInstance(ret, oClass);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Sets and returns a new oClass instance. If construction fails, the exception is printed,
	 * data stays unset and null is returned.
	 */
	private static <T> T newInstance(Entity<T> ret , Class<T> oClass) {
		T ob = null;
		try {
			ob = oClass.newInstance();
			if(ob != null){
				ret.setData(ob);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return ob;
	}

	public static <T>  Entity<T> getArray(String jsonStr,Class<T> oClass) {

		Entity<T> ret = new Entity<T>();
		try		{
			Result result = JSON.parseObject(jsonStr,Result.class);
			ret.setError_code(result.getCode());
			ret.setMsg(result.getMsg());
			if(!"".equals(result.getData())){
				List<T> ob = JSON.parseArray(result.getData(), oClass);
				if(ob != null)
				{
					ret.setDataArray(ob);
				}else{
					List<T> ob1 = new ArrayList<T>();
					if(ob1!= null){
						ret.setDataArray(ob1);
					}
				}
			}else{
				List<T> ob = new ArrayList<T>();
				if(ob!= null){
					ret.setDataArray(ob);
				}
			}
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
}
