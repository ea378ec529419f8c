/*
 * Models one sentence entry: English and Chinese text, cover image and audio URLs, a timestamp
 * with its year, month and day kept as separate strings, and the Word list it contains. It is
 * Serializable, so every field type, including Word and the Status enum, must be serializable as
 * well. Underscore setters such as setImg_url, setMp3 and setTime_day fill fields whose getters
 * carry different names.
 */
package com.brarilia.mobile.core.entity.data;

import com.brarilia.mobile.core.entity.AbstractEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sentence extends AbstractEntity implements Serializable{

    /**
     * Kept fixed so that instances serialized earlier still deserialize after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = -1446278098894166049L;

    private String mSentenceId;


    private int mCategoryId;

    private String mCoverUrl;

    private String mEnSentence;

    private String mCnSentence;

    /**
     * Numeric id, separate from the string mSentenceId; getId and setId use this one.
     */
    private long _id;

    /**
     * Starts as an empty list, but setWords stores whatever it is given, null included, and
     * getWords returns that same list, so callers that change it change the sentence.
     */
    private List<Word> mWords = new ArrayList<Word>();

    private String mSentenceAudioUrl;

    private String mFormatYear;



    private String mFomatMonth;



    private String mFormatDay;

    private long mTimestamp;

    private Status mStatus;




    /**
     * Prints only the id, both texts and the cover URL; words, audio and dates are left out.
     */
    public String toString() {
        return "{sentence_id:"+ mSentenceId +", cn_sentence:"+ mCnSentence +", en_sentence:" + mEnSentence + ", cover_url:" + mCoverUrl + "}";
    }

    public enum Status {
        none,
        nomal;
        
        /**
         * Returns nomal for every input, null included, so setStatus always stores nomal and none
         * is never produced here.
         */
        public static Status fromString(String str) {
           return nomal;
        }
        
     }

    public long getId() {
        return _id;
    }
    public String getSentenceId() {
        return mSentenceId;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setSentence_id(String json_sid) {
        this.mSentenceId = json_sid;
    }


    public int getCategoryId(){
        return this.mCategoryId;
    }

    public void setCategoryId(int cid){
        this.mCategoryId = cid;
    }


    public String getEnSentence() {
        return mEnSentence;
    }

    public void setTime_day(long json_time) {
        this.mTimestamp = json_time;
    }

    public void setImg_url(String json_imgurl) {
        this.mCoverUrl = json_imgurl;
    }

    public String getCnSentence() {
        return mCnSentence;
    }

    public void setMp3(String json_mp3) {
        mSentenceAudioUrl = json_mp3;
    }

    public void setSentence(String sentence) {
        this.mEnSentence = sentence;
    }


    public void setCn_sentence(String cn_sentence) {
        this.mCnSentence = cn_sentence;
    }

    public void setStatus(String status) {
        this.mStatus = Status.fromString(status);
    }


    public Status getStatus() {
        return mStatus;
    }
    public String getSentenceAudioUrl() {
        return mSentenceAudioUrl;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
    public String getFormatYear(){
      return mFormatYear;
    }

    public void setYear(String year) {
        this.mFormatYear = year;
    }

    public void setMonth(String month){
        mFomatMonth = month;
    }

    public void setDay(String day){
        mFormatDay = day;
    }
    public String getFormatMonth(){
        return mFomatMonth;
    }
    public String getFormatDay(){
        return mFormatDay;
    }

    /**
     * Always 0 for a sentence.
     */
    public int getType() {
        return 0;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public List<Word> getWords() {
        return mWords;
    }

    public void setWords(List<Word> words) {
        this.mWords = words;
    }
}
