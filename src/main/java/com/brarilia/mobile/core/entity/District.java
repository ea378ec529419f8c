/*
 * A region record with an id, a name and a level. Until set, the id is 0, the level is 1 and the
 * name is empty rather than null.
 */
package com.brarilia.mobile.core.entity;

public class District extends AbstractEntity{
	
	private int mDistrictId = 0;
	private String mName = "";
	private int mLevel = 1;
	private int mPid = 0;
	
	public void setId(int id) { mDistrictId = id; }
	public int getId() { return mDistrictId; }
	
	public void setName(String name) { mName = name; }
	public String getName() { return mName; }
	
	public void setLevel(int level){ mLevel = level;}
	public int getLevel() { return mLevel; }
	

}
