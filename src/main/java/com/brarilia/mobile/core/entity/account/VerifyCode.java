/*
 * Carries the result of a verification-code request on top of AbstractEntity: the constants name
 * server error codes, and the three fields hold the remain, timestamp and code values, each set
 * and read on its own with no checks linking them.
 */
package com.brarilia.mobile.core.entity.account;

import com.brarilia.mobile.core.entity.AbstractEntity;

public class VerifyCode extends AbstractEntity {
    /**
     * 已经注册或已经点过赞
     */
    public static final int ERROR_SEND__USER_EXISTS = -40040;
    /**
     * 非法帐号格式
     */
    public static final int ERROR_SEND_FORMAT_USERNAME = -40031;
    /**
     * 验证码未知错误
     */
    public static final int ERROR_SEND_UNKNOW = -40041;
    
    /**
     * 验证码错误
     */
    public static final int ERROR_VERIFY_CODE = -40087;
    /**
     * 验证码错误
     */
    public static final int ERROR_VERIFY_CODE_ACCOUNT = -40081;
    /**
     * 验证码格式错误
     */
    public static final int ERROR_VERIFY_CODE_ACCOUNT_FORMAT = -40084;
    /**
     * 验证码格式错误
     */
    public static final int ERROR_VERIFY_CODE_FOMAT = -40085;
    /**
     * 验证码过期错误
     */
    public static final int ERROR_VERIFY_CODE_EXPIRE = -40086;
    
 
    
    /**
     * Defaults before any setter runs are remain 60, timestamp 0 and code "0", which is what
     * toString prints for an unfilled instance.
     */
    private int mRemain = 60;
    private int mTimestamp = 0;
    private String mVCode = "0";
    
    
    public void setRemain(int remain) {
         mRemain = remain;
    } 
    public int getRemain(){
        return mRemain;
    }
    public void setTimestamp(int timestamp) {
        mTimestamp = timestamp;
   }
    public int getTimestamp(){
       return mTimestamp;
   }
    /**
     * The setter is spelled setVcode while the getter is getVCode; both use mVCode.
     */
    public void setVcode(String vcode) {
        mVCode = vcode;
    }
    public String getVCode(){
        return mVCode;
    }
    
    

    @Override
    public String toString() {
        return "remain:"+ mRemain +", timestamp:"+ mTimestamp +", vcode:"+ mVCode;
    }

    

   

    
}
