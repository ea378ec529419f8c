/*
 * Stores the signed-in account in SQLite across two tables joined on uid: nc_accounts holds
 * password, token, login status and login time, and nc_users holds the profile. setLoginUser
 * inserts or updates a row in each table inside one transaction and stamps the login time. The two
 * getters then pick the row with the newest stamp: getLastLoginUser ignores the status, while
 * getLoginedUser only accepts rows whose status is on. logout turns the status off without
 * deleting anything, so a logged-out user stops appearing in getLoginedUser but can still be
 * returned by getLastLoginUser.
 */
package com.brarilia.mobile.core.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.brarilia.mobile.core.entity.account.User;

import java.util.ArrayList;

public class AccountProvider {
	
	/**
	 * The caller supplies the helper, and every method fetches its database from it on each call.
	 */
	private SQLiteOpenHelper mOpenHelper;//数据库连接指针
	
	public static final class AccountConstants implements BaseColumns {
		private AccountConstants () {}
		
		public static final String DEFAULT_SORT_ORDER = _ID + " ASC";
		public static final String UID = "uid";
		public static final String PASSWORD = "password";
		public static final String TOKEN = "token";
		public static final String LOGINSTATUS = "loginstatus";
		public static final String LOGINTIME = "logintime";
		
		/**
		 * The value written to loginstatus: getLoginedUser filters on 1, and logout writes 0.
		 */
		public static final int LOGIN_STATUS_ON = 1;
		public static final int LOGIN_STATUS_OFF = 0;
		
		/**
		 * 必填项.
		 */
		public static ArrayList<String> getRequiredColumns() {
			// A new list is built on each call, and it only ever holds the password column.
			ArrayList<String> tmpList = new ArrayList<String>();
			tmpList.add(PASSWORD);
			return tmpList;
		}
	}
	
	public AccountProvider(SQLiteOpenHelper openHelper) {
		mOpenHelper = openHelper;
	}
	
	/**
	 * 获取上次登陆的用户.
	 * 上次可能包含了注销的用户信息
	 */
	public User getLastLoginUser() {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		// _id and uid carry the a. prefix because nc_users also has columns with those names, so
		// unqualified names would be ambiguous in the join.
		String fields = "a."+AccountConstants._ID+",a."+ AccountConstants.UID+",role,telephone,"+AccountConstants.PASSWORD+", nickname";
		// Sorting newest login first and taking one row returns the most recently saved account
		// whatever its status; the inner join skips any account that has no nc_users row.
		String sql = "SELECT "+ fields + " FROM nc_accounts as a JOIN nc_users as b ON a."+AccountConstants.UID+" = b.uid ORDER BY "+AccountConstants.LOGINTIME+" DESC LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);
		
		User user = null;
		// When the query finds no row, user stays null and null is returned.
		if(cursor.moveToNext()) {
			// The User is built from the nc_accounts _id, not the nc_users one.
			user = new User(cursor.getInt(cursor.getColumnIndex(AccountConstants._ID)));
			user.setUid(cursor.getInt(cursor.getColumnIndex(AccountConstants.UID)));
			user.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
			user.setPassword(cursor.getString(cursor.getColumnIndex(AccountConstants.PASSWORD)));
			user.setRole(cursor.getInt(cursor.getColumnIndex("role")));
			user.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
		}
		cursor.close();
		return user;
	}
	
	/**
	 * 获取登陆成功的用户.
	 */
	public User getLoginedUser() {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		String fields = "a."+AccountConstants._ID+",a."+ AccountConstants.UID+",role,username,telephone,"+AccountConstants.PASSWORD+",avatar,email,address,province,city,area,nickname,"+AccountConstants.TOKEN+","+AccountConstants.LOGINSTATUS+","+AccountConstants.LOGINTIME;
		// The status filter inlines the constant, so the query compares loginstatus with 1 and
		// then takes the newest such row.
		String sql = "SELECT "+ fields + " FROM nc_accounts as a JOIN nc_users as b ON a."+AccountConstants.UID+" = b.uid WHERE a."+AccountConstants.LOGINSTATUS+" = "+AccountConstants.LOGIN_STATUS_ON+" ORDER BY "+AccountConstants.LOGINTIME+" DESC LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);
		
		User user = null;
		if(cursor.moveToNext()) {
			user = new User(cursor.getInt(cursor.getColumnIndex(AccountConstants._ID)));
			user.setUid(cursor.getInt(cursor.getColumnIndex(AccountConstants.UID)));
			user.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
			user.setPassword(cursor.getString(cursor.getColumnIndex(AccountConstants.PASSWORD)));
			user.setToken(cursor.getString(cursor.getColumnIndex(AccountConstants.TOKEN)));
			user.setRole(cursor.getInt(cursor.getColumnIndex("role")));
			user.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
			user.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
			user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			user.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			user.setCity(cursor.getString(cursor.getColumnIndex("city")));
			user.setArea(cursor.getString(cursor.getColumnIndex("area")));
		}
		cursor.close();
		return user;
	}
	
	/**
	 * 检测用户账号是否已存在.
	 */
	public boolean checkUserExists(int uid) {
		boolean exists = false;
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		String[] projectionFrom = { AccountConstants._ID };
		String selection =  AccountConstants.UID + "=" + uid;
		
		Cursor cursor = db.query("nc_accounts", projectionFrom,
						selection, null, null, null, null);
		// Any matching row counts; how many rows share the uid does not matter.
		if (cursor.moveToNext()) {
			exists = true;
		}
		cursor.close();
		return exists;
	}
	
	/**
	 * 保存、更新账号信息(登录).
	 */
	public boolean setLoginUser(User user) {
		boolean result = false;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// A read-only database skips all writes, and the method returns false.
		if (!db.isReadOnly()) {
			try {
				db.beginTransaction();
				
				ContentValues values = new ContentValues();
				values.put(AccountConstants.PASSWORD, user.getPassword());
				values.put(AccountConstants.TOKEN, user.getToken());
				values.put(AccountConstants.LOGINSTATUS, user.getLoginStatus());
				// Stamping the current time on every save makes this account the newest for both
				// getters.
				values.put(AccountConstants.LOGINTIME, System.currentTimeMillis());
				if(checkUserExists(user.getUid())) {
					db.update("nc_accounts", values, AccountConstants.UID + " = ?", new String[] { String.valueOf(user.getUid()) });
				} else {
					// uid is added only on insert, because the update already matches rows by uid.
					values.put(AccountConstants.UID, user.getUid());
					db.insert("nc_accounts", null, values);
				}
				
				// The profile row is checked on its own, because an nc_users row can exist without
				// an nc_accounts row and the other way round.
				Cursor cursor = db.query("nc_users", new String[] { "_id" }, "uid = "+user.getUid(), null, null, null, null);
				ContentValues values2 = new ContentValues();
				values2.put("role", user.getRole());
				values2.put("username", user.getUsername());
				values2.put("telephone", user.getTelephone());
				values2.put("nickname", user.getNickname());
				values2.put("email", user.getEmail());
				values2.put("avatar", user.getAvatar());
				values2.put("address", user.getAddress());
				values2.put("province", user.getProvince());
				values2.put("city", user.getCity());
				values2.put("area", user.getArea());
				values2.put("sex", user.getSex());
				values2.put("truename", user.getTruename());
				if (cursor.moveToNext()) {
					db.update("nc_users", values2, "uid = ?", new String[] { String.valueOf(user.getUid()) });
				} else {
					// 新用户行需带uid，否则无法与账号表关联
					values2.put("uid", user.getUid());
					db.insert("nc_users", null, values2);
				}
				cursor.close();
				
				result = true;
				// The transaction is marked successful only after both tables are written; a
				// SQLException before this point makes endTransaction roll back both writes, and
				// the method returns false.
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
				result = false;
			} finally {
				db.endTransaction();
			}
		}
		return result;
	}
	
	/**
	 * 用户注销.
	 */
	public boolean logout(int my_uid) {
		boolean result = false;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		if (!db.isReadOnly()) {
			try {
				db.beginTransaction();
				// An unknown uid ends the transaction without marking it successful, and the
				// method returns false; nothing is written.
				if(checkUserExists(my_uid)) {
					String sql = "UPDATE nc_accounts SET "+AccountConstants.LOGINSTATUS+" = ? WHERE "+AccountConstants.UID+" = ? ";
					// Only the status changes: logintime stays as it was, so getLastLoginUser can
					// still return this user.
					db.execSQL(sql, new String[]{""+AccountConstants.LOGIN_STATUS_OFF, ""+my_uid});
					result = true;
					db.setTransactionSuccessful();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		return result;
	}
}
