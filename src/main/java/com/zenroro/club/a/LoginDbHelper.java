/*
 * Keeps login records in a local SQLite database with two tables, one for user sessions and one
 * for third-party tokens, both looked up by openid. Each save method first looks up the openid and
 * then inserts or updates, and that check is what keeps openids unique, since the schema has no
 * unique constraint. All methods share one lazily opened database handle held in db, which stays
 * open until close() clears it. A version change drops both tables and rebuilds them empty.
 */
package com.zenroro.club.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.Logger;

public class LoginDbHelper extends SQLiteOpenHelper {


    private final static String DB_NAME = "love_club.db";
    private final static int VERSION = 1;
    private final static String TABLE_NAME = "UserLoginInfoTb";
    /**
     * Set by onCreate or by the first method that needs it; whichever getter opens it first, later
     * calls reuse that handle until close().
     */
    private SQLiteDatabase db;
    private Logger logger = Logger.getInstance();


    public LoginDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        db.execSQL(CREATE_USER_LOGIN_TB);
        db.execSQL(CREATE_QZONE_INFO_TB);
        logger.debug("CREATE_USER_LOGIN_TB " + CREATE_USER_LOGIN_TB);
        logger.debug("CREATE_QZONE_INFO_TB " + CREATE_QZONE_INFO_TB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are not migrated: any version change discards all stored logins, and onCreate then
        // recreates both tables.
        if (newVersion != oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + QZONE_TABLE_NAME);
            onCreate(db);
        }
    }

    //用户登录信息
    public static String[] userColumns = {"uid", "token", "openid"};
    /**
     * openid is the only not-null column and the key every lookup and update uses; nothing in the
     * schema stops two rows sharing it.
     */
    private final static String CREATE_USER_LOGIN_TB = " create table UserLoginInfoTb( uid integer, token text, openid text not null, nickname text, appface text ,sex integer);";

    /**
     * 登录信息保存
     */
    public void saveUserLogin(UserSession login, String openId) {
        if (db == null)
            db = getWritableDatabase();
        if (!hasUserLogin(openId)) {
            ContentValues uValues = new ContentValues();
            // The token column is filled from getAvatarUrl and appface from getAccount;
            // getUserLogin reads them back through the same pairing.
            uValues.put("uid", login.getUid());
            uValues.put("token", login.getAvatarUrl());
            uValues.put("openid", openId);
            uValues.put("nickname", login.getNickname());
            uValues.put("appface", login.getAccount());
            uValues.put("sex", login.getGender());
            db.insert(TABLE_NAME, null, uValues);
        } else
            updateUserLogin(login, openId);
    }


    public void updateUserLogin(UserSession login, String openId) {
        if (db == null)
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", login.getUid());
        values.put("token", login.getAvatarUrl());
        values.put("openid", openId);
        values.put("nickname", login.getNickname());
        values.put("appface", login.getAccount());
        // Gender is written only when positive, so an update with gender 0 keeps the stored sex;
        // e.g. a stored 2 survives an update carrying 0.
        if (login.getGender() > 0)
            values.put("sex", login.getGender());
        String[] conditions = {openId};
        db.update(TABLE_NAME, values, "openid = ?", conditions);
    }

    public UserSession getUserLogin(String openId) {

        if (db == null)
            db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where " + "openid= ?";
        String[] condition = {openId};
        Cursor cursor = db.rawQuery(sql, condition);

        UserSession login = null;
        // Only the first matching row is read; with no match the method returns null, and the
        // cursor is still closed below.
        if (cursor.moveToNext()) {
            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
            // The row fills the object returned by UserSession.getInstance() rather than a new
            // one, and the stored openid goes into setToken.
            login = UserSession.getInstance();
            login.setUid(uid);
            login.setAvatarUrl(cursor.getString(cursor.getColumnIndex("token")));
            login.setToken(cursor.getString(cursor.getColumnIndex("openid")));
            login.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            login.setAccount(cursor.getString(cursor.getColumnIndex("appface")));
            login.setGender(cursor.getInt(cursor.getColumnIndex("sex")));
        }
        cursor.close();
        return login;
    }

    public boolean hasUserLogin(String openId) {
        boolean ret = true;
        if (db == null)
            db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where " + "openid= ?";
        String[] condition = {openId};
        Cursor cursor = db.rawQuery(sql, condition);
        if (cursor.moveToNext()) {
            ret = true;
        } else {
            ret = false;
        }
        cursor.close();
        return ret;
    }

    //qzone第三方登陆
    private final static String QZONE_TABLE_NAME = "ThirdInfoTb";
    public static String[] thirdColumns = {"openid", "access_token", "expires_in", "type"};
    private final static String CREATE_QZONE_INFO_TB = " create table ThirdInfoTb( openid text not null, access_token text, expires_in text, type integer) ;";

    public void saveThirdLogin(ThirdLogin myThirdLogin) {
        if (db == null)
            db = getWritableDatabase();

        // A null from getThirdLogin means no row exists for this openid, so one is inserted;
        // otherwise the existing row is rewritten in place.
        if (getThirdLogin(myThirdLogin.getOpenid()) == null) {
            ContentValues values = new ContentValues();
            values.put("access_token", myThirdLogin.getAccess_token());
            values.put("expires_in", myThirdLogin.getExpires_in());
            values.put("openid", myThirdLogin.getOpenid());
            values.put("type", myThirdLogin.getType());
            db.insert(QZONE_TABLE_NAME, null, values);
        } else {
            updateThirdLogin(myThirdLogin);
        }
    }

    public ThirdLogin getThirdLogin(String openId) {
        if (db == null)
            db = getReadableDatabase();

        String sql = "select * from " + QZONE_TABLE_NAME + " where " + "openid = ?";
        // String.valueOf turns a null openId into the text "null", so a null id matches a row only
        // if that literal was stored.
        String[] conditions = {String.valueOf(openId)};
        Cursor cursor = db.rawQuery(sql, conditions);
        ThirdLogin qzin = null;
        // Loops over every match and builds a new object each time, so with duplicate rows the
        // last one read is returned.
        while (cursor.moveToNext()) {
            qzin = new ThirdLogin();
            qzin.setAccess_token(cursor.getString(cursor.getColumnIndex("access_token")));
            qzin.setExpires_in(cursor.getString(cursor.getColumnIndex("expires_in")));
            qzin.setOpenid(cursor.getString(cursor.getColumnIndex("openid")));
            qzin.setType(cursor.getInt(cursor.getColumnIndex("type")));
        }
        cursor.close();
        return qzin;
    }

    public void updateThirdLogin(ThirdLogin qzin) {
        if (db == null)
            db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("access_token", qzin.getAccess_token());
        values.put("expires_in", qzin.getExpires_in());
        values.put("openid", qzin.getOpenid());
        values.put("type", qzin.getType());
        String[] conditions = {qzin.getOpenid()};
        // The openid both selects the row and is written back unchanged, so this cannot move a
        // record to a different openid.
        db.update(QZONE_TABLE_NAME, values, "openid = ? ", conditions);
    }


    public void dropTable(String tableName) {
        // Any failure, such as a missing table, is swallowed, so callers get no signal whether the
        // drop happened.
        try {
            if (db == null) {
                db = getWritableDatabase();
            }
            String drop_sql = "DROP TABLE " + tableName;
            db.execSQL(drop_sql);
        } catch (Exception e) {
        }
    }

    @Override
    public void close() {
        // Closes only the handle cached in db and clears it, so the next call on this helper opens
        // a fresh one through the getters.
        if (db != null) {
            db.close();
            db = null;
        }
    }

}
