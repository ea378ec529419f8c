/*
 * Models one vocabulary word: its id and spelling, an American and an English pronunciation that
 * each pair phonetic text with an audio URL, and a list of meanings. mItemType and mMean are a
 * second, independent pair of fields holding one of the ITEM_ constants and a single Mean, set and
 * read apart from mMeans. Word is Serializable, which is why each nested class is too; a
 * non-serializable field would make serialization throw NotSerializableException.
 */
package com.brarilia.mobile.core.entity.data;

import com.brarilia.mobile.core.entity.AbstractEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Word extends AbstractEntity implements Serializable{
    
    /**
     * Item kinds for mItemType: 1 word, 2 and 3 the two pronunciations, 4 a meaning; setItemType
     * does not check that a value is one of these.
     */
    public static final int ITEM_PNC_AM = 2;//音标
    public static final int ITEM_PNC_EN = 3;//音标
    public static final int ITEM_WORD = 1;//单词
    public static final int ITEM_MEAN = 4;//翻译
    
    private String mWordId;
    private String mWord;
    private APronunciation mAmPronunciation;
    private EPronunciation mEnPronunciation;
    
    private long _id;
    
    /**
     * Starts empty; setMean replaces it with the given list, null included, and getMeans returns
     * that list itself, not a copy made here.
     */
    private List<Mean> mMeans = new ArrayList<Mean>();
    
    private int mItemType;
    /**
     * A single meaning kept apart from mMeans; setMeanItem does not add it to the list.
     */
    private Mean mMean;
    
    public int getItemType(){
        return mItemType;
    }
    public void setItemType(int type){
        this.mItemType = type;
    }
    
    public Mean getMeanItem(){
        return mMean;
    }
    public void setMeanItem(Mean mean){
        this.mMean = mean;
    }
    
    public long getId(){
        return _id;
    }
    
    public String getWordId() {
        return mWordId;
    }
    
    public void setWord_id(String word_id) {
        this.mWordId = word_id;
    }
    
    public String getWord() {
        return mWord;
    }
    
    public List<Mean> getMeans() {
        return mMeans;
    }
    
    public void setWord(String word) {
        this.mWord = word;
    }
    
    public void setMean(List<Mean> mean) {
        this.mMeans = mean;
    }
    
    
    public void setE_pronunciation(EPronunciation pronunciation) {
        this.mEnPronunciation = pronunciation;
    }
    
    public void setA_pronunciation(APronunciation pronunciation) {
        this.mAmPronunciation = pronunciation;
    }
    
    public EPronunciation getEPronunciation() {
        return mEnPronunciation;
    }
    
    public APronunciation getAPronunciation() {
        return mAmPronunciation;
    }
    
    public void setId(long _id) {
        this._id = _id;
    }

    
    /**
     * Meaning text with its part of speech, both plain strings stored and returned as given.
     */
    public static class Mean implements Serializable {
        private String mMean;
        private String mPartOfSpeech;
        
        public void setPart_of_speech(String part_of_speech) {
            this.mPartOfSpeech = part_of_speech;
        }
        
        public void setMean(String mean) {
            this.mMean = mean;
        }
        
        public String getMean() {
            return mMean;
        }
        
        public String getPartOfSpeech() {
            return mPartOfSpeech;
        }
    }
    
    /**
     * APronunciation and EPronunciation have the same fields but are distinct types, so one cannot
     * be passed where the other is expected.
     */
    public static class APronunciation implements Serializable {
        
        private String mPronunciation;
        private String mAudioUrl;
        
        public void setPronunciation(String pronunciation) {
            this.mPronunciation = pronunciation;
        }
        
        public String getPronunciation() {
            return mPronunciation;
        }
        
        public void setMp3(String mp3) {
            this.mAudioUrl = mp3;
        }
        
        public String getMp3() {
            return mAudioUrl;
        }
    }
    
    public static class EPronunciation implements Serializable {
        
        private String mPronunciation;
        private String mAudioUrl;
        
        public void setPronunciation(String pronunciation) {
            this.mPronunciation = pronunciation;
        }
        
        public String getPronunciation() {
            return mPronunciation;
        }
        
        public void setMp3(String mp3) {
            this.mAudioUrl = mp3;
        }
        
        public String getMp3() {
            return mAudioUrl;
        }
    }
    
    /**
     * Shows only the spelling.
     */
    public String toString() {
        return "{word:"+ mWord +"}";
    }
    
}
