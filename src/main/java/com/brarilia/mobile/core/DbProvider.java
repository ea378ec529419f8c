/*
 * Hands out the table providers, each built on the shared SQLiteBuildHelper singleton. Every
 * getter returns a new provider object, but all of them use the same helper and database.
 */
package com.brarilia.mobile.core;

import android.content.Context;

import com.brarilia.mobile.core.provider.AccountProvider;
import com.brarilia.mobile.core.provider.SentenceProvider;
import com.brarilia.mobile.core.provider.UserProvider;

public class DbProvider {
	protected SQLiteBuildHelper mHelper;

	public DbProvider(Context context){
		mHelper = SQLiteBuildHelper.getDbHelper(context);
	}
	
	public AccountProvider getAccountProvider(){
		return new AccountProvider(mHelper);
	}
	
	public UserProvider getUserProvider(){
		return new UserProvider(mHelper);
	}
	
	public SentenceProvider getSentenceProvider(){
		return new SentenceProvider(mHelper);
	}
}
