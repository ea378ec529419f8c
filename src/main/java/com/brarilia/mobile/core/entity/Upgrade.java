/*
 * An app update notice holding a message, a download URL, a version string and a level. The level
 * is compared against the NONE, SUGGEST and FORCE constants declared here.
 */
package com.brarilia.mobile.core.entity;

public class Upgrade extends AbstractEntity{
	
	public static final int UPGRADE_LEVEL_NONE = 0;
	public static final int UPGRADE_LEVEL_SUGGEST = 1;
	public static final int UPGRADE_LEVEL_FORCE = 2;
	
	
	private String mUpgradeMsg;
	private String mUpgradeUrl;
	private int mUpgradeLevel;
	private String mUpgradeVer;
	
	public void setUpgrade_ver(String ver){
		mUpgradeVer = ver;
	}
	
	public void setUpgrade_level(int level){
		mUpgradeLevel = level;
	}
	
	public void setUpgrade_url(String url){
		mUpgradeUrl = url;
	}
	
	public void setUpgrade_msg(String msg){
		mUpgradeMsg = msg;
	}
	
	public String getUpgradeVerStr(){
		return mUpgradeVer;
	}
	
	/**
	 * Parses the version string as a float; for example, "1.5" gives 1.5. A null string throws
	 * NullPointerException, and non-numeric text throws NumberFormatException.
	 */
	public float getUpgradeVer(){
		return Float.valueOf(mUpgradeVer);
	}
	
	public String getUpgradeUrl(){
		return mUpgradeUrl;
	}
	
	public String getUpgradeMsg(){
		return mUpgradeMsg;
	}
	
	public int getUpgradeLevel(){
		return mUpgradeLevel;
	}
}
