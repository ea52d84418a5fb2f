/*
 * Adds a job reminder to the device calendar. It takes the first calendar row's _id, inserts an
 * event from the given date and time that ends five minutes later, and then attaches a reminder to
 * the new event's id.
 */
package com.renmevex.bnzpnew.jobs.job.popup;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.obdatix.common.constant.AppConfig;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public class CalendarEventHelper {

    /**
     * The lint permission check is silenced, so callers must already hold calendar read and write
     * permissions, or the resolver calls throw SecurityException.
     */
    @SuppressLint("MissingPermission")
    public static void addCalendarEvent(Context mContext, WorkDetailEntity workDetailEntity, Map<String, String[]> workDateMap,Calendar calendar) {
        String id = "";


        Cursor cursor = mContext.getContentResolver().query(AppConfig.CALENDAR_URI, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // id stays empty when the query gives a null cursor or no rows.
            id = cursor.getString(cursor.getColumnIndex("_id"));
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put("title", "好工坊");

        values.put("description", String.format(mContext.getResources().getString(R.string.alarm_text_format),workDetailEntity.getTitle()));

        values.put("calendar_id", id);

        values.put("eventTimezone", TimeZone.getDefault().getID());

        // date needs the month at index 1 and the day at index 2, and time needs the hour and
        // minute. The year, seconds and milliseconds come from the passed calendar, and
        // non-numeric text throws NumberFormatException.
        String[] date = workDateMap.get("date");
        String[] time = workDateMap.get("time");

        // Calendar months are zero-based, so month "3" is stored as 2.
        calendar.set(Calendar.MONTH, Integer.valueOf(date[1]) -1);
        calendar.set(Calendar.DATE, Integer.valueOf(date[2]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time[0]));
        calendar.set(Calendar.MINUTE, Integer.valueOf(time[1]));
        //开始时间
        long startD = calendar.getTime().getTime();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time[0]));
        // Minute overflow rolls over because Calendar is lenient by default: a time of 9:58 gives
        // an end of 10:03.
        calendar.set(Calendar.MINUTE, Integer.valueOf(time[1]) + 5);
        //结束时间
        long endD = calendar.getTime().getTime();

        values.put("dtstart", startD);
        values.put("dtend", endD);
        values.put(CalendarContract.Events.HAS_ALARM, 1);


        Uri eventUri = mContext.getContentResolver().insert(AppConfig.CALENDAR_EVENT_URI, values);

        if (eventUri!= null){
            // The new event's id is the last path segment of the returned row URI.
            long eventID = Long.parseLong(eventUri.getLastPathSegment());


            ContentValues reminderValues = new ContentValues();

            reminderValues.put("event_id", eventID);
            //提前3分钟
            reminderValues.put("minutes", 3);
            reminderValues.put("method", 1);

            mContext.getContentResolver().insert(AppConfig.CALENDAR_REMINDER_URI, reminderValues);
        }
    }
}
