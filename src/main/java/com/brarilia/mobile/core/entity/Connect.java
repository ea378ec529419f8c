/*
 * Groups what a connect reply yields: an Upgrade notice and a list of sentences, both optional and
 * null until set.
 */
package com.brarilia.mobile.core.entity;

import com.brarilia.mobile.core.entity.data.Sentence;

import java.util.List;

public class Connect extends AbstractEntity {

	private List<Sentence> mSentences;
	
	private Upgrade mUpgrade;
	
	public Connect(){}
	
	/**
	 * Takes the Upgrade out of a generic Entity wrapper. A null entity throws
	 * NullPointerException.
	 */
	public Connect(Entity<Upgrade> entity){
		mUpgrade = entity.getData();
	}
	
	public Connect(Upgrade upgrade){
		this.mUpgrade = upgrade;
	}

	public Upgrade getUpgrade() {
		return mUpgrade;
	}

	public void setUpgrade(Upgrade upgrade) {
		mUpgrade = upgrade;
	}
	
	public void setSentence(List<Sentence> data){
		mSentences = data;
	}
	
	public List<Sentence> getSentences() {
		return mSentences;
	}
	
	
}
