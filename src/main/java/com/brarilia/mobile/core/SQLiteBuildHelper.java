/*
 * Owns the app's SQLite schema through one process-wide SQLiteOpenHelper. getDbHelper creates the
 * helper on first use and opens the database. Opening makes the framework run onCreate for a new
 * file, or onUpgrade when the stored version is lower than DATABASE_VERSION. getDbHelper then
 * waits until the database lock is free before returning. onCreate lays down six tables: accounts,
 * users, sentences, words, word meanings and pronunciations. onUpgrade runs per-version steps that
 * it finds by reflection.
 */
package com.brarilia.mobile.core;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarilia.mobile.preference.BrariLiaApplication;

import java.lang.reflect.Method;

public class SQLiteBuildHelper extends SQLiteOpenHelper {

	public static final String TABLE_ACCOUNT_NAME = "nc_accounts";
	public static final String TABLE_USER_NAME = "nc_users";
	public static final String TABLE_SENTENCE_NAME = "nc_sentence";
	public static final String TABLE_WORD_NAME = "nc_word";
	public static final String TABLE_WORD_MEAN_NAME = "nc_word_mean";
	public static final String TABLE_WORD_PNC_NAME = "nc_word_pnc";
	
	/**
	 * A singleton shared by all callers and guarded by the synchronized getDbHelper. It keeps the
	 * Context passed on the very first call.
	 */
	private static SQLiteBuildHelper mOpenHelper = null;
	private Context mContext = null;

	private SQLiteBuildHelper(Context context) {
		super(context, BrariLiaApplication.DATABASE_NAME, null, BrariLiaApplication.DATABASE_VERSION);
		mContext = context;
	}

	public synchronized static SQLiteBuildHelper getDbHelper(Context context) {
		if (mOpenHelper == null) {
			mOpenHelper = new SQLiteBuildHelper(context);
		}
		// Opening here makes any pending onCreate or onUpgrade run now, inside the synchronized
		// method, rather than on the first query.
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
		} // wait until is idle

		return mOpenHelper;
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_ACCOUNT_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "uid INTEGER,"
				+ "password TEXT,"
				+ "token TEXT,"
				+ "loginstatus INTEGER,"
				+ "logintime INTEGER);");
		db.execSQL("CREATE TABLE " + TABLE_USER_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "uid INTEGER,"
				+ "role INTEGER,"
				+ "username TEXT,"
				+ "telephone TEXT,"
				+ "nickname TEXT,"
				+ "email TEXT,"
				+ "avatar TEXT,"
				+ "address TEXT,"
				+ "sign TEXT,"
				+ "truename TEXT,"
				+ "sex INTEGER,"
				+ "birthday INTEGER,"
				+ "province TEXT,"
				+ "city TEXT,"
				+ "area TEXT,"
				+ "addtime TEXT);");
		db.execSQL("CREATE TABLE " + TABLE_SENTENCE_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "sentence_id TEXT,"
				+ "audo_url TEXT,"
				+ "cn_sentence TEXT,"
				+ "cover_url TEXT,"
				+ "en_sentence TEXT,"
				+ "status INTEGER,"
				+ "type INTEGER,"
				+ "format_day TEXT,"
				+ "format_month TEXT,"
				+ "format_year TEXT,"
				+ "timestamp INTEGER DEFAULT 0);");
		db.execSQL("CREATE TABLE " + TABLE_WORD_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "word TEXT,"
				+ "_sentence_id INTEGER, word_id TEXT, sentence_id TEXT);");
		// Meaning and pronunciation rows point back to a word through _word_id. No foreign-key
		// constraints are declared, so these links hold only as long as the code that writes the
		// rows keeps them.
		db.execSQL("CREATE TABLE " + TABLE_WORD_MEAN_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "_word_id INTEGER,"
				+ "mean TEXT,"
				+ "word TEXT,"
				+ "part_of_speech TEXT);");
		db.execSQL("CREATE TABLE " + TABLE_WORD_PNC_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "_word_id INTEGER,"
				+ "audio_url TEXT,"
				+ "word TEXT,"
				+ "pnc_type INTEGER,"
				+ "pronunciation TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Steps run in ascending order. For example, going from version 2 to 4 calls
		// upgradeVer3(db) and then upgradeVer4(db), all within the open helper's single upgrade
		// transaction.
		if (newVersion > oldVersion) {
			// upgrade steps are looked up by name: upgradeVer<version>(SQLiteDatabase), each
			// version after oldVersion in turn
			for (int ver = oldVersion + 1; ver <= newVersion; ver++) {
				// If upgradeVer<n> is not declared, getDeclaredMethod throws
				// NoSuchMethodException, which is caught below. A failed step is rethrown, so the
				// open helper rolls the upgrade back and records no new version.
				try {
					// getDeclaredMethod searches only this class, so an upgrade step must be
					// declared here with exactly one SQLiteDatabase parameter. setAccessible lets
					// that step be private.
					Method method = SQLiteBuildHelper.class
							.getDeclaredMethod("upgradeVer" + ver,
									SQLiteDatabase.class);
					if (null != method) {
						method.setAccessible(true);
						method.invoke(this, db);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
					throw new SQLException("upgradeVer" + ver + " failed", e);
				}

			}
		}

	}

}
