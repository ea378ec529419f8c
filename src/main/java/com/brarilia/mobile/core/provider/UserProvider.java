/*
 * Reads and updates user rows in nc_users through the shared SQLiteOpenHelper and maps cursor rows
 * to User objects. It also holds column-name constants for the users table and for two tables that
 * pair a user with another user. Updates and lookups are both keyed by the uid column, not the
 * local _ID.
 */
package com.brarilia.mobile.core.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.brarilia.mobile.core.SQLiteBuildHelper;
import com.brarilia.mobile.core.entity.account.User;

import java.util.ArrayList;

public class UserProvider {
    public static final class UserConstants implements BaseColumns {
        /**
         * Login-state flags: 1 means logged in and 0 means logged out.
         */
        public static final int LOGIN_STATUS_ON = 1;
        public static final int LOGIN_STATUS_OFF = 0;

        public static final String UID = "uid";
        public static final String ROLE = "role";
        public static final String EMAIL = "email";
        public static final String USERNAME = "username";
        public static final String NICKNAME = "nickname";
        public static final String TELEPHONE = "telephone";
        public static final String BIRTHDAY = "birthday";
        public static final String AVATAR = "avatar";
        public static final String SEX = "sex";
        public static final String AREA = "area";
        public static final String CITY = "city";
        public static final String PROVINCE = "province";
        public static final String ADDRESS = "address";
        public static final String TRUENAME = "truename";
        public static final String SIGN = "sign";

        public static final String ADDTIME = "addtime";

        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private UserConstants() {
        }

        /**
         * Builds a new list on each call, holding UID then ROLE, so callers may modify it freely.
         */
        public static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList<String>();
            tmpList.add(UID);
            tmpList.add(ROLE);

            return tmpList;
        }
    }

    private SQLiteOpenHelper mOpenHelper;
    private Context mContext;

    /**
     * Columns of a link table that pairs the owner's uid (MY_UID) with another user's uid
     * (FRIEND_UID).
     */
    public static final class UserFansConstants implements BaseColumns {
        public static final String FRIEND_UID = "friend_uid";
        public static final String MY_UID = "my_uid";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private UserFansConstants() {
        }

    }

    /**
     * Same two-column pairing as UserFansConstants, for a separate follow table.
     */
    public static final class UserFollowConstants implements BaseColumns {
        public static final String FRIEND_UID = "friend_uid";
        public static final String MY_UID = "my_uid";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private UserFollowConstants() {
        }
    }

    /**
     * The builder supplies both the database helper and the Context.
     */
    public UserProvider(SQLiteBuildHelper baseBuilder) {
        mOpenHelper = baseBuilder;
        mContext = baseBuilder.getContext();
    }

    /**
     * Works with narrow projections. UID, NICKNAME and AVATAR must be present, while SEX and
     * BIRTHDAY are read only when the cursor has them, because getColumnIndex returns -1 for an
     * absent column. The cursor must already be on a row.
     */
    public static User getUserByCursor(Cursor cursor) {
        User user = new User();
        user.setUid(cursor.getInt(cursor.getColumnIndex(UserConstants.UID)));
        user.setNickname(cursor.getString(cursor.getColumnIndex(UserConstants.NICKNAME)));
        user.setAvatar(cursor.getString(cursor.getColumnIndex(UserConstants.AVATAR)));
        if (cursor.getColumnIndex(UserConstants.SEX) != -1) {
            user.setSex(cursor.getInt(cursor.getColumnIndex(UserConstants.SEX)));
        }
        if (cursor.getColumnIndex(UserConstants.BIRTHDAY) != -1) {
            user.setBirthday(cursor.getInt(cursor.getColumnIndex(UserConstants.BIRTHDAY)));
        }

        return user;
    }

    /**
     * Overwrites nine profile columns of the row whose uid matches. Any null a getter returns is
     * stored as SQL NULL rather than skipped, so a partly filled User clears those columns. A
     * read-only database returns false.
     */
    public boolean updateUserInfo(User userinfo) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        if (db.isReadOnly()) {
            return false;
        }

        boolean success = false;

        try {
            ContentValues values = new ContentValues();
            values.put(UserConstants.ROLE, userinfo.getRole());
            values.put(UserConstants.USERNAME, userinfo.getUsername());
            values.put(UserConstants.TELEPHONE, userinfo.getTelephone());
            values.put(UserConstants.NICKNAME, userinfo.getNickname());
            values.put(UserConstants.TRUENAME, userinfo.getTruename());
            values.put(UserConstants.SEX, userinfo.getSex());
            values.put(UserConstants.AVATAR, userinfo.getAvatar());
            values.put(UserConstants.EMAIL, userinfo.getEmail());
            values.put(UserConstants.ADDRESS, userinfo.getAddress());

            // The int uid is concatenated into the WHERE clause. The count returned by update is
            // ignored, so a uid with no row still yields true.
            db.update("nc_users", values, UserConstants.UID + "=" + userinfo.getUid(), null);

            success = true;

        } catch (final SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Returns null when no row has this uid. Otherwise it builds the User from the local _ID and
     * copies uid, username, nickname, truename, telephone, role, address and sex. Only the first
     * matching row is used.
     */
    public User getUserInfoByUid(int uid) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String selectStr = BaseColumns._ID + "," +
                UserConstants.UID + "," +
                UserConstants.ROLE + "," +
                UserConstants.USERNAME + "," +
                UserConstants.TELEPHONE + "," +
                UserConstants.NICKNAME + "," +
                UserConstants.TRUENAME + "," +
                UserConstants.SIGN + "," +
                UserConstants.SEX + "," +
                UserConstants.AVATAR + "," +
                UserConstants.EMAIL + "," +
                UserConstants.ADDRESS;
        Cursor cursor = db.rawQuery("SELECT " + selectStr + " FROM nc_users WHERE  "
                + UserConstants.UID + "= " + uid, null);

        User user = null;
        if (cursor.moveToNext()) {
            user = new User(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
            user.setUid(cursor.getInt(cursor.getColumnIndex(UserConstants.UID)));
            user.setUsername(cursor.getString(cursor.getColumnIndex(UserConstants.USERNAME)));
            user.setNickname(cursor.getString(cursor.getColumnIndex(UserConstants.NICKNAME)));
            user.setTruename(cursor.getString(cursor.getColumnIndex(UserConstants.TRUENAME)));
            user.setTelephone(cursor.getString(cursor.getColumnIndex(UserConstants.TELEPHONE)));
            user.setRole(cursor.getInt(cursor.getColumnIndex(UserConstants.ROLE)));
            user.setAddress(cursor.getString(cursor.getColumnIndex(UserConstants.ADDRESS)));
            user.setSex(cursor.getInt(cursor.getColumnIndex(UserConstants.SEX)));
        }
        cursor.close();

        return user;
    }
}
