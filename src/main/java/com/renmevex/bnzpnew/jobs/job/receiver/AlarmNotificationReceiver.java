package com.renmevex.bnzpnew.jobs.job.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;

public class AlarmNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WorkDetailEntity detailEntity = (WorkDetailEntity) intent.getSerializableExtra("WORK_DETAIL");
        // The long id is cast to int. A missing extra gives 0. The int is the notification id, the
        // request code and the prefs key.
        int id = (int) intent.getLongExtra("WORK_ID", 0);
        if (detailEntity != null) {
            Log.i("AlarmNotification", "收到推送 " + detailEntity.toString());
            try {
                // Failures while building or posting the notification are logged and dropped.
                showNotification(context, detailEntity, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showNotification(Context context, WorkDetailEntity detailEntity, int workId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setSmallIcon(context.getApplicationInfo().icon).setContentTitle("青团社兼职")
                .setDefaults(Notification.DEFAULT_SOUND).setContentText(detailEntity.getTitle());

        Intent intent = new Intent(context, JumpDetailReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", "/jobs/workdetail");
        // Stored as a long again for the detail route, which reads partJobId.
        bundle.putLong("partJobId", workId);
        intent.putExtras(bundle);
        // The request code is the work id, so each job gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes extras for a repeat of the same id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, workId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same work id replaces its earlier notification and does not stack.
        notificationManager.notify(workId, builder.build());

        SharedPreferences sharedPreferences = context.getSharedPreferences("qts_alarm", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears this job's entry in "qts_alarm" once its notification has been shown.
        editor.remove(String.valueOf(workId)).apply();
    }
}
