/*
 * Shows an ongoing download notification with a custom progress-bar layout and updates it in
 * place. begin creates the builder, manager and RemoteViews that downloading and end reuse, so
 * begin must run first; if it throws, those fields stay null and later calls fail with
 * NullPointerException. Every call posts or cancels under the same notificationId, so each update
 * replaces one entry rather than adding more.
 */
package com.obdatix.common.util;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.obdatix.common.R;

public class DownloadNotifier {

    private Context context;

    private int notificationId;

    private String tag;

    private NotificationManager notificationManager;

    private NotificationCompat.Builder builder;

    private RemoteViews remoteViews;

    public DownloadNotifier (Context context,int notificationId ,String tag){

        this.context = context;
        this.notificationId = notificationId;
        this.tag = tag;


    }


    /**
     * Any exception while building or posting is printed and swallowed, so callers get no signal
     * that the notification failed.
     */
    public void begin(){
        try {
            // 创建通知
            long when = System.currentTimeMillis();
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle("有新下载任务")
                    .setContentText("正在下载示例应用")
                    .setOngoing(true)
                    .setWhen(when);
            // 获取通知管理器
            notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            // 设置通知的RemoteViews自定视图
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.common_update_notification);
            remoteViews.setImageViewResource(R.id.imgIcon, R.drawable.common_ic_download);
            remoteViews.setTextViewText(R.id.tvTitle, "正在更新示例应用…");
            // The bar's maximum is 100, so downloading expects a percentage in 0..100.
            remoteViews.setProgressBar(R.id.pbUpdate, 100, 0, false);
            builder.setContent(remoteViews);
            notificationManager.notify(notificationId, builder.build());
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public void downloading(int progress){

        // Rebuilding from the same builder reposts the shared RemoteViews; for example, progress
        // 45 redraws the bar 45 of 100 full under the same id.
        remoteViews.setProgressBar(R.id.pbUpdate, 100, progress, false);
        notificationManager.notify(notificationId, builder.build());
    }

    public void end(){
        // Cancels by id alone, with no tag, removing the entry that begin and downloading posted.
        notificationManager.cancel(notificationId);

    }



}
