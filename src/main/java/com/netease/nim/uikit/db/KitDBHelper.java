/*
 * Stores the message-tab lists in one SQLite database through a single SQLiteOpenHelper shared by
 * all instances. Three tables share one column layout keyed by uid, so inserting an existing uid
 * replaces that row and each table holds at most one row per user. The official table has an
 * autoincrement id and keeps every insert. The build methods turn beans into ContentValues, the
 * insert and update methods write them, and the queries rebuild beans column by column. The
 * database file is opened on first use, not at construction.
 */
package com.netease.nim.uikit.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenroro.club.bean.Feed;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.bean.OfficialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the pseudo-conversations of the message tab: fans messages (123457), match
 * messages (123458), super-likes (123459), keyed by the other user's uid, and official messages
 * (123456). Lists come newest first.
 */
public class KitDBHelper {
    private static final String DB_NAME = "kit_message.db";
    /**
     * Raising this drops and recreates all four tables on the next open, so every stored row is
     * lost.
     */
    private static final int DB_VERSION = 1;

    static final String TABLE_FANS = "fans_message";
    static final String TABLE_MATCH = "match_message";
    static final String TABLE_SUPER = "super_like_message";
    static final String TABLE_OFFICIAL = "official_message";

    /**
     * uid is a TEXT primary key. It holds the bean's integer uid written as a string, and its
     * uniqueness is what makes the CONFLICT_REPLACE inserts keep one row per user.
     */
    private static final String USER_COLUMNS = "(uid TEXT PRIMARY KEY, cat INTEGER, timeline INTEGER, content TEXT,"
            + " title TEXT, url TEXT, nickname TEXT, appface TEXT, age INTEGER, sex INTEGER, level INTEGER,"
            + " who_send INTEGER)";

    /** One connection per process, shared by every helper the screens make. */
    private static Opener opener;

    /**
     * The opener captured at construction. A later instance built with a different application
     * context replaces the static opener, but this instance keeps the one it captured.
     */
    private final Opener db;

    public KitDBHelper(Context context) {
        // Prefers the application context so the static opener does not hold an Activity; falls
        // back to the given context when there is no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Locked on the class so two threads constructing helpers at the same time do not create
        // two openers.
        synchronized (KitDBHelper.class) {
            // A new opener is made only for the first instance or when the application context
            // differs. Otherwise all instances share one opener and its database connection.
            if (opener == null || opener.context != app) {
                opener = new Opener(app);
            }
            db = opener;
        }
    }

    private SQLiteDatabase getWritableDatabase() {
        // The first call opens or creates the file; SQLiteOpenHelper returns the same cached
        // database on later calls.
        return db.getWritableDatabase();
    }

    private SQLiteDatabase getReadableDatabase() {
        return db.getReadableDatabase();
    }

    private static final class Opener extends SQLiteOpenHelper {
        final Context context;

        Opener(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet.
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // There is no migration: every table is dropped and rebuilt.
            for (String t : new String[]{TABLE_FANS, TABLE_MATCH, TABLE_SUPER, TABLE_OFFICIAL}) {
                db.execSQL("DROP TABLE IF EXISTS " + t);
            }
            createTables(db);
        }
    }

    static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FANS + " " + USER_COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_MATCH + " " + USER_COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_SUPER + " " + USER_COLUMNS);
        // Official rows have no unique uid. The autoincrement _id lets several messages from one
        // sender coexist and orders rows that share a timeline.
        db.execSQL("CREATE TABLE " + TABLE_OFFICIAL + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, cat INTEGER,"
                + " timeline INTEGER, title TEXT, url TEXT, content TEXT)");
    }

    // ---- delete ----

    public void deleteAll() {
        // Empties the tables one at a time, each with its own write. The tables themselves remain.
        deleteFansAll();
        deleteMatchAll();
        deleteSuperAll();
        deleteOfficialAll();
    }

    public void deleteFansAll() {
        // A null where-clause deletes every row in the table.
        getWritableDatabase().delete(TABLE_FANS, null, null);
    }

    public void deleteMatchAll() {
        getWritableDatabase().delete(TABLE_MATCH, null, null);
    }

    public void deleteSuperAll() {
        getWritableDatabase().delete(TABLE_SUPER, null, null);
    }

    public void deleteOfficialAll() {
        getWritableDatabase().delete(TABLE_OFFICIAL, null, null);
    }

    // ---- user tables ----

    private ContentValues buildUserValues(MatchMessageBean bean) {
        ContentValues v = new ContentValues();
        // Stored as text to match the TEXT column and the string arguments used by the by-id
        // queries and updates.
        v.put("uid", String.valueOf(bean.getUid()));
        v.put("cat", bean.getCat());
        v.put("timeline", bean.getTimeline());
        v.put("content", bean.getContent());
        v.put("title", bean.getTitle());
        v.put("url", bean.getUrl());
        v.put("nickname", bean.getNickname());
        v.put("appface", bean.getAppface());
        v.put("age", bean.getAge());
        v.put("sex", bean.getSex());
        v.put("level", bean.getLevel());
        v.put("who_send", bean.getWhoSend());
        return v;
    }

    /**
     * The three build methods produce identical values. Only the insert or update method that
     * receives them decides which table they go to.
     */
    public ContentValues buildFansMessageTableContentValues(MatchMessageBean bean) {
        return buildUserValues(bean);
    }

    public ContentValues buildMatchMessageTableContentValues(MatchMessageBean bean) {
        return buildUserValues(bean);
    }

    public ContentValues buildSuperTableContentValues(MatchMessageBean bean) {
        return buildUserValues(bean);
    }

    public long insertFansMessageTable(ContentValues values) {
        // CONFLICT_REPLACE removes the existing row with the same uid and inserts the new one, so
        // columns missing from values become null instead of keeping old data. Returns the new row
        // id, or -1 on failure.
        return getWritableDatabase().insertWithOnConflict(TABLE_FANS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertMatchTable(ContentValues values) {
        return getWritableDatabase().insertWithOnConflict(TABLE_MATCH, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertSuperLikeTable(ContentValues values) {
        return getWritableDatabase().insertWithOnConflict(TABLE_SUPER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int updateFansMessageById(String uid, ContentValues values) {
        // Returns the number of rows changed, which is 0 when no row has that uid. Unlike insert,
        // columns absent from values keep their old data.
        return getWritableDatabase().update(TABLE_FANS, values, "uid = ?", new String[]{uid});
    }

    public int updateMatchMessageById(String uid, ContentValues values) {
        return getWritableDatabase().update(TABLE_MATCH, values, "uid = ?", new String[]{uid});
    }

    public int updateSuperLikeById(String uid, ContentValues values) {
        return getWritableDatabase().update(TABLE_SUPER, values, "uid = ?", new String[]{uid});
    }

    public List<MatchMessageBean> queryFansMessageAll() {
        return queryUsers(TABLE_FANS, null, null);
    }

    public List<MatchMessageBean> queryMatchMessageAll() {
        return queryUsers(TABLE_MATCH, null, null);
    }

    public List<MatchMessageBean> querySuperLikeAll() {
        return queryUsers(TABLE_SUPER, null, null);
    }

    public MatchMessageBean queryFansMessageById(String uid) {
        // At most one row can match because uid is the primary key; returns null when none does.
        return first(queryUsers(TABLE_FANS, "uid = ?", new String[]{uid}));
    }

    public MatchMessageBean queryMatchMessageById(String uid) {
        return first(queryUsers(TABLE_MATCH, "uid = ?", new String[]{uid}));
    }

    public MatchMessageBean querySuperLikeById(String uid) {
        return first(queryUsers(TABLE_SUPER, "uid = ?", new String[]{uid}));
    }

    public long queryMatchMessageCount() {
        // Counts rows in the database without loading them.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_MATCH);
    }

    private static MatchMessageBean first(List<MatchMessageBean> list) {
        // Returns null for an empty list, otherwise the first entry.
        return list.isEmpty() ? null : list.get(0);
    }

    private List<MatchMessageBean> queryUsers(String table, String selection, String[] args) {
        List<MatchMessageBean> list = new ArrayList<>();
        // Ordering by timeline DESC puts the newest row first. Rows with the same timeline come
        // back in no defined order.
        Cursor c = getReadableDatabase().query(table, null, selection, args, null, null, "timeline DESC");
        try {
            while (c.moveToNext()) {
                MatchMessageBean b = new MatchMessageBean();
                // Reverses the string conversion in buildUserValues. A uid that does not parse as
                // an int comes back as 0.
                b.setUid(parseInt(c.getString(c.getColumnIndexOrThrow("uid"))));
                b.setCat(c.getInt(c.getColumnIndexOrThrow("cat")));
                b.setTimeline(c.getLong(c.getColumnIndexOrThrow("timeline")));
                b.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                b.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                b.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                b.setNickname(c.getString(c.getColumnIndexOrThrow("nickname")));
                b.setAppface(c.getString(c.getColumnIndexOrThrow("appface")));
                b.setAge(c.getInt(c.getColumnIndexOrThrow("age")));
                b.setSex(c.getInt(c.getColumnIndexOrThrow("sex")));
                b.setLevel(c.getInt(c.getColumnIndexOrThrow("level")));
                b.setWhoSend(c.getInt(c.getColumnIndexOrThrow("who_send")));
                list.add(b);
            }
        } finally {
            // Closed in finally so an exception, such as getColumnIndexOrThrow failing on a
            // missing column, does not leak the cursor.
            c.close();
        }
        return list;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- official messages ----

    public ContentValues buildOfficialMessageTableContentValues(OfficialBean bean) {
        ContentValues v = new ContentValues();
        // The uid is stored as given, without the string conversion the user tables apply.
        v.put("uid", bean.getUid());
        v.put("cat", bean.getCat());
        v.put("timeline", bean.getTimeline());
        // Without a feed, the title, url and content columns are left out and stored as null.
        if (bean.getFeed() != null) {
            v.put("title", bean.getFeed().getTitle());
            v.put("url", bean.getFeed().getUrl());
            v.put("content", bean.getFeed().getContent());
        }
        return v;
    }

    public long insertOfficalTable(ContentValues values) {
        // Plain insert: every call adds a row, including duplicates. Returns the row id, or -1 on
        // failure.
        return getWritableDatabase().insert(TABLE_OFFICIAL, null, values);
    }

    public List<OfficialBean> queryOfficalMessageAll() {
        List<OfficialBean> list = new ArrayList<>();
        // _id DESC orders messages with the same timeline by insertion, latest first.
        Cursor c = getReadableDatabase().query(TABLE_OFFICIAL, null, null, null, null, null, "timeline DESC, _id DESC");
        try {
            while (c.moveToNext()) {
                OfficialBean b = new OfficialBean();
                b.setUid(c.getString(c.getColumnIndexOrThrow("uid")));
                b.setCat(c.getInt(c.getColumnIndexOrThrow("cat")));
                b.setTimeline(c.getLong(c.getColumnIndexOrThrow("timeline")));
                // Every bean gets a Feed, even for a row stored without one; that Feed's fields
                // are then null.
                Feed feed = new Feed();
                feed.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                feed.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                feed.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                b.setFeed(feed);
                list.add(b);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
