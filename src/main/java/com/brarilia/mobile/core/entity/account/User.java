/*
 * Holds one account's profile and login data as plain fields behind getters and setters, on top of
 * AbstractEntity, whose mCode and mMsg appear in toString. Identity rests on mUid alone: equals
 * and hashCode both use it, so the uid must be set before a User is used as a hash set element or
 * map key. getAvatarUrl is the one derived value, built from mUid and mAvatar. Several setters
 * with underscore names, such as setNick_name and setLogin_status, write the same fields as the
 * camel-case accessors.
 */
package com.brarilia.mobile.core.entity.account;

import com.brarilia.mobile.core.entity.AbstractEntity;
import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.utils.StringUtils;

public class User extends AbstractEntity {
   
    
    private String mNickname;
    private String mTruename;
    private String mEmail;
    /**
     * mSex, mRole and mLoginStatus start at 0 and are stored exactly as given; no setter checks a
     * range.
     */
    private int mSex = 0;
  
    private String mUsername;
    /**
     * mId and mUid are separate values: mId is set by User(int) and setId, while equality, hashing
     * and the avatar URL use only mUid.
     */
    private int mId;
    private int mUid;
    private String mTelephone;
    private String mToken;
    private String mAddress;
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mAvatar;
    private String mPassword;
    private String mRemark;
    private String mSign;
    private int mBirthday;
    private int mRole = 0;
    private static final boolean enableCDN = true;
    private int mLoginStatus = 0;

    public User() {

    }

    /**
     * Sets mId, not mUid, so new User(5) keeps uid 0 and equals any other User whose uid is 0.
     */
    public User(int id) {
        setId(id);
    }

    /**
     * Only telephone and password are filled; both ids stay 0 and the other object fields stay
     * null.
     */
    public User(String telephone, String password) {
        this.mTelephone = telephone;
        this.mPassword = password;
    }

    public void setTruename(String mTruename) {
        this.mTruename = mTruename;
    }

    public String getTruename() {
        return mTruename;
    }

    public void setSign(String mSign) {
        this.mSign = mSign;
    }

    public void setBirthday(int mBirthday) {
        this.mBirthday = mBirthday;
    }

    public int getBirthday() {
        return mBirthday;
    }

    public String getSign() {
        return mSign;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setUid(int uid) {
        this.mUid = uid;
    }

    public int getUid() {
        return mUid;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getArea() {
        return mArea;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public void setTelephone(String mTelephone) {
        this.mTelephone = mTelephone;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setNickname(String mNickname) {
        this.mNickname = mNickname;
    }

    /**
     * Writes the same field as setNickname, so whichever of the two runs last wins.
     */
    public void setNick_name(String nick_name) {
        this.mNickname = nick_name;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public int getSex() {
        return mSex;
    }

    public void setSex(int mSex) {
        this.mSex = mSex;
    }

    /**
     * Stored in mLoginStatus and read back through getLoginStatus.
     */
    public void setLogin_status(int login_status) {
        mLoginStatus = login_status;
    }

    public int getLoginStatus() {
        return mLoginStatus;
    }

    public String getToken() {
        return mToken;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * Users are equal when uid matches; mId and every other field are ignored, so two users with
     * uid 0 compare equal. Anything that is not a User, null included, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof User && ((User)o).getUid() == this.mUid;
    }

    @Override
    public int hashCode() {
        // Returning the uid keeps hashCode consistent with equals: users that are equal share a
        // uid and therefore a hash.
        return mUid;
    }


    /**
     * mCode and mMsg come from AbstractEntity. The password and token are left out, so logging a
     * user leaks neither.
     */
    @Override
    public String toString() {
         StringBuilder sb = new StringBuilder();        
        sb.append("mId=").append(mId)
        .append(", mUid=").append(mUid)  
        .append(", mTelephone=").append(mTelephone)
        .append(", mUsername=").append(mUsername)     
        .append(", mSex=").append(mSex)  
        .append(", mEmail=").append(mEmail)
        .append(", mNickname=").append(mNickname)
        .append(", mTruename=").append(mTruename)          

        .append(", mAddress=").append(mAddress)
        .append(", mProvince=").append(mProvince)
        .append(", mArea=").append(mArea)        

        .append(", mAvatar=").append(mAvatar)
        .append(", mCity=").append(mCity)
        .append(", mRemark=").append(mRemark)
        .append(", mLoginStatus=").append(mLoginStatus)     
        
        .append(", mCode=").append(mCode)
        .append(", mMsg=").append(mMsg);         
        return sb.toString();
    }
   
    public void setAvatar(String avatar) {
       this.mAvatar = avatar;
    }

    public void setProvince(String province) {
       this.mProvince = province;
    }

    public void setCity(String city) {
       this.mCity = city;
    }

    public void setArea(String area) {
        this.mArea = area;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int mRole) {
        this.mRole = mRole;
    }

    public String getAvatarUrl() {
        String url = "";
        // An avatar value that is null, empty or the string "0" yields an empty string instead of
        // a URL.
        if (mAvatar != null && !mAvatar.equals("") && !mAvatar.equals("0")) {
            StringBuilder sb = new StringBuilder();
            // The two directory levels come from the MD5 of the uid written in decimal, so the
            // same uid always maps to the same folders; substring(26, 28) needs getMD5 to return
            // at least 28 characters.
            String md5 = StringUtils.getMD5(""+mUid);
           
            StringBuilder preffix = new StringBuilder();
            // Example for uid 42 and mAvatar "3": IMG_HTTP_HOST + "/static/avatar/" + md5[5..7) +
            // "/" + md5[26..28) + "/u42_200_v3.png".
            preffix.append(BrariLiaApplication.IMG_HTTP_HOST).append("/static/avatar/")
                    .append(md5.substring(5, 7)).append("/").append(md5.substring(26, 28)).append("/u");
            sb.append(preffix).append(mUid).append("_");
            // The width segment is fixed at 200; no other size is produced.
            int w = 200;
            sb.append(w);
            sb.append("_v").append(mAvatar).append(".png");
            url = sb.toString();
        }
        return url;
    }
}
