package com.obdatix.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdatix.common.entity.TrailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of recorded location points (LocationTracker). A point is pending (upLoad 0) until it
 * is handed to an upload; a failed upload makes all points pending again, a successful one
 * deletes them.
 */
public class TrailDao {
    private static final String TABLE = "trail";
    private final TrailDbHelper helper;

    public TrailDao(Context context) {
        helper = TrailDbHelper.get(context);
    }

    public void add(TrailBean trail) {
        ContentValues values = new ContentValues();
        values.put("userid", trail.getUserid());
        values.put("latitude", trail.getLatitude());
        values.put("longitude", trail.getLongitude());
        values.put("createTime", trail.getCreateTime());
        values.put("upLoad", trail.isUpLoad() ? 1 : 0);
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        trail.setId((int) id);
    }

    /**
     * The point recorded last, or null when there is none.
     */
    public TrailBean getLastTrail() {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC", "1");
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The points not yet handed to an upload, oldest first.
     */
    public List<TrailBean> GetListForNoLoad() {
        List<TrailBean> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "upLoad = ?", new String[]{"0"}, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Marks one point as handed to an upload.
     */
    public void updateTrailById(int id) {
        ContentValues values = new ContentValues();
        values.put("upLoad", 1);
        helper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Makes every point pending again (the upload failed).
     */
    public void updateTrailAll() {
        ContentValues values = new ContentValues();
        values.put("upLoad", 0);
        helper.getWritableDatabase().update(TABLE, values, null, null);
    }

    public void deleteTrailAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static TrailBean read(Cursor cursor) {
        TrailBean trail = new TrailBean();
        trail.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        trail.setUserid(cursor.getInt(cursor.getColumnIndexOrThrow("userid")));
        trail.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
        trail.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
        trail.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow("createTime")));
        trail.setUpLoad(cursor.getInt(cursor.getColumnIndexOrThrow("upLoad")) != 0);
        return trail;
    }

    private static class TrailDbHelper extends SQLiteOpenHelper {
        private static TrailDbHelper instance;

        static synchronized TrailDbHelper get(Context context) {
            if (instance == null) {
                instance = new TrailDbHelper(context.getApplicationContext());
            }
            return instance;
        }

        private TrailDbHelper(Context context) {
            super(context, "qts_trail.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER,"
                    + " latitude REAL, longitude REAL, createTime TEXT, upLoad INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
