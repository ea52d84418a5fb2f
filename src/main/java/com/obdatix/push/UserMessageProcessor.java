/*
 * Turns pass-through push messages into one system notification each and decides what a tap on it
 * opens. The raw string is parsed into a PushMessageBean, and showNotification builds the
 * notification and picks the tap target from the message type. Most branches reuse one
 * notification id per category, so a newer message of the same category replaces the older one on
 * screen. The shared flag AppState.isMainRunning decides whether the "openmain" extra is added.
 * After any branch, a fixed set of refresh broadcasts goes out so open screens can reload their
 * data.
 */
package com.obdatix.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.R;
import com.renmevex.bnzpnew.LoadingActivity;
import com.renmevex.bnzpnew.MainFragmentActivity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.BeanDetailActivity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.ExchangeMallActivity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.VoteHistoryActivity;
import com.renmevex.bnzpnew.jobs.job.receiver.JumpDetailReceiver;
import com.renmevex.bnzpnew.jobs.job.ui.SignDetailActivityNew;
import com.renmevex.bnzpnew.jobs.job.ui.SignPracticeNewActivity;
import com.renmevex.bnzpnew.me.ui.UserAuthActivity;
import com.renmevex.bnzpnew.task.ui.SignTaskDetailNewActivity;
import com.obdatix.common.constant.AppState;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.ui.BaseWebActivity;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.entity.ValueBean;
import com.obdatix.lib.base.StringUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.mobile.qtspush.BaseMessageProcessor;
import com.obdatix.receiver.NotificationRouterReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理透传推送消息，按消息类型展示通知并设置点击跳转
 */

public class UserMessageProcessor extends BaseMessageProcessor {

    private static final String TAG = "QtsUserMessageProcessor";


    /**
     * Left empty, so notification-type callbacks from the push channel cause no action here; only
     * pass-through messages reach parseMessage.
     */
    @Override
    public void onNotificationMessageArrived(Context context, String title, String content, String extra) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, String title, String content, String extra) {

    }


    @Override
    public void onReceivePassThroughMessage(Context context, String message) {
        // TextUtils.isEmpty is true for both null and "", so blank payloads are dropped before any
        // parsing.
        if (!TextUtils.isEmpty(message)) {
            parseMessage(context, message);
        }
    }

    /**
     * 开始解析数据
     *
     * @param message
     */
    private void parseMessage(Context context, String message) {
        Log.e(TAG, "onReceiveClientId -> data = " + message);

        // fastjson maps the JSON fields onto PushMessageBean. This call sits outside the try
        // below, so only exceptions raised while building and posting the notification are caught
        // here.
        PushMessageBean messageBean = JSON.parseObject(message, PushMessageBean.class);
        // A null bean means there is nothing to show, and no refresh broadcasts are sent either.
        if (messageBean != null) {
            try {
                // Any exception from showNotification is printed and dropped, including
                // NumberFormatException from typed params in notifyJump, so one message does not
                // stop later ones.
                showNotification(context, messageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds one notification, then walks an ordered chain of type checks. The first match sets
     * contentIntent and posts under that category's id, and the four refresh broadcasts at the end
     * always follow.
     */
    private void showNotification(Context context, PushMessageBean messageBean) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String title = messageBean.getTitle();
        // An empty title falls back to the app name. For example, a payload with "title":"" and
        // "content":"Paid" shows the app name as title and "Paid" as text.
        builder.setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(messageBean.getContent())
                .setTicker(context.getString(R.string.app_name))//通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_VIBRATE)//向通知添加声音、闪灯和振动效果的最简单、最一致的方式是使用当前的用户默认设置，使用defaults属性，可以组合：
                .setSmallIcon(getNotificationIcon(context));//设置通知小ICON

        // Built once before the branch. Each branch only assigns the public contentIntent field on
        // this same object before notify, so the text and icon are identical for every type.
        Notification notification = builder.build();

        // Sign-up lifecycle types, all of which open SignDetailActivityNew except
        // COMPANY_PAY_HAS_TICKET. The lists are rebuilt on every call, and contains() is an exact,
        // case-sensitive match.
        List<String> types = new ArrayList<>();
        types.add("ADMIT_SIGN_UP");
        types.add("CANCEL_PASS_APPLY");
        types.add("NOT_ADMIT_SIGN_UP");
        types.add("DEFAULTED");
        types.add("CONFIRM_WORK");
        types.add("COMPANY_PAY");
        types.add("COMPANY_PAY_HAS_TICKET");
        types.add("REFUSE_CANCEL");
        types.add("REFUSE_CONFIRM");
        types.add("AGREED_CANCEL");
        types.add("AGREED_CONFIRM");
        //身份认证
        List<String> identifyTyps = new ArrayList<>();
        identifyTyps.add("USER_AUTHENTICATE_PASS");
        identifyTyps.add("USER_AUTHENTICATE_UNPASS");
        //实习协议
        List<String> praticeTypes = new ArrayList<>();
        praticeTypes.add("PREATICE_BE_VIEW");
        praticeTypes.add("PREATICE_CONPANY_APPLY_FAIL");//用户创建的实习申请被拒绝
        praticeTypes.add("PREATICE_AUTO_APPLY_FAIL");//用户锁单的实习申请被拒绝
        praticeTypes.add("PREATICE_INTERVIEW");//用户面试通知
        //日常任务
        List<String> taskType = new ArrayList<>();
        taskType.add("TASK_APPLY_AUDIT_PASS");
        taskType.add("TASK_APPLY_RESULT_SUBMIT_BEFORE_EXPIRED");
        taskType.add("TASK_APPLY_RESULT_SUBMIT_EXPIRED");
        taskType.add("TASK_APPLY_AUDIT_REJECT");

        // Stays null except for COMPANY_PAY_HAS_TICKET. It is passed to the
        // UPDATE_HOME_FRAGMENT_DATA broadcast at the end.
        Bundle shareBundle = null;

        // Order matters: a type is checked against these lists first, then the single-value types.
        // Only the last three single-value checks ignore case.
        if (!StringUtil.isEmpty(messageBean.getType()) && types.contains(messageBean.getType())) {
            // Inside the sign-up group, this type opens a web page at targetUrl instead of the
            // sign detail screen.
            if (messageBean.getType().equals("COMPANY_PAY_HAS_TICKET")) {
                Bundle bundle = new Bundle();

                bundle.putString("prdUrl", messageBean.getTargetUrl());
                bundle.putString("title", messageBean.getTitle());
                bundle.putString("from", "homeme_qtbao");
                bundle.putBoolean("visible", false);
                bundle.putBoolean("isShowHomePagePop", true);
                bundle.putSerializable("PushMessageBean", messageBean);

                //随首页数据更新广播发出的bundle
                shareBundle = new Bundle();
                // Holds only URL, title and content for the home refresh broadcast, separate from
                // the bundle that drives the tap.
                shareBundle.putString("prdUrl", messageBean.getTargetUrl());
                shareBundle.putString("title", messageBean.getTitle());
                shareBundle.putString("shareContent", messageBean.getContent());
                // The flag is added only when the main screen is not marked running; otherwise the
                // extra is simply absent.
                if (!AppState.isMainRunning) {
                    bundle.putBoolean("openmain", true);
                }
                Intent kIntent = new Intent();
                kIntent.putExtras(bundle);
                kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                kIntent.setClass(context, BaseWebActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT: Android treats PendingIntents for the
                // same component and request code as one, so a newer message's extras replace
                // those of the pending one.
                notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Id 0 is used only by this type, so it does not replace sign-detail notifications
                // posted under id 2.
                mNotificationManager.notify(0, notification);
                SPUtil.setCompanyPayNotify(context, true);
                // The home page broadcast carries the full tap bundle, including the serialized
                // message, not shareBundle.
                BroadcastUtil.sendBroad(context, "HomePageActivity", bundle);
            } else {
                //录用类型
                if (messageBean.getType().equals("ADMIT_SIGN_UP")) {
                    // Only an admission message sends this extra broadcast, before the
                    // notification is posted.
                    BroadcastUtil.sendBroad(context, "MyMesssageServiceBraodCast", null);
                }

                Bundle bundle = new Bundle();
                // dataId is passed as partJobApplyId for the detail screen.
                bundle.putLong("partJobApplyId", messageBean.getDataId());
                bundle.putSerializable("PushMessageBean", messageBean);
                if (!AppState.isMainRunning) {
                    bundle.putBoolean("openmain", true);
                }
                Intent kIntent = new Intent();
                kIntent.putExtras(bundle);
                kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                kIntent.setClass(context, SignDetailActivityNew.class);
                notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // All other sign-up types share id 2. For example, an ADMIT_SIGN_UP with dataId 11
                // followed by a DEFAULTED with dataId 12 leaves one notification that opens
                // application 12.
                mNotificationManager.notify(2, notification);
            }
        } else if (!StringUtil.isEmpty(messageBean.getType()) && taskType.contains(messageBean.getType())) {//日常任务
            // Daily-task types open the task detail screen, using dataId as taskApplyId.
            Bundle bundle = new Bundle();
            bundle.putLong("taskApplyId", messageBean.getDataId());
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, SignTaskDetailNewActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(3, notification);
            // Sent only for task messages, in addition to the common broadcasts below.
            BroadcastUtil.sendBroad(context, "UPDATE_SIGN_TASK_FRAGMENT", null);

        } else if (!StringUtil.isEmpty(messageBean.getType()) && identifyTyps.contains(messageBean.getType())) {//身份认证
            // Authentication results carry no message data; the tap only opens the auth screen,
            // with at most the openmain flag.
            Bundle bundle = new Bundle();
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, UserAuthActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(4, notification);
        } else if (!StringUtil.isEmpty(messageBean.getType()) && praticeTypes.contains(messageBean.getType())) {//实习协议消息
            Bundle bundle = new Bundle();
            // Practice-agreement messages reuse the partJobApplyId key but open the practice
            // screen under id 5.
            bundle.putLong("partJobApplyId", messageBean.getDataId());
            bundle.putSerializable("PushMessageBean", messageBean);
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, SignPracticeNewActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(5, notification);
        } else if (!StringUtil.isEmpty(messageBean.getType()) && messageBean.getType().equals("LINK_TEMPLATE")) {
            // Generic link: opens the web screen at targetUrl. shareContent is added only when
            // isShareWeb() is true, so a non-shareable page gets no share text.
            Bundle bundle = new Bundle();
            bundle.putString("toWebMethod", "isPushReceiver");
            bundle.putString("prdUrl", messageBean.getTargetUrl());
            bundle.putSerializable("PushMessageBean", messageBean);
            if (messageBean.isShareWeb()) {
                bundle.putString("shareContent", messageBean.getContent());
            }
            bundle.putString("title", messageBean.getTitle());
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, BaseWebActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(6, notification);
        } else if (!StringUtil.isEmpty(messageBean.getType()) && messageBean.getType().equals("NOTIFICATION_TO_CONTROLLER")) {
            // Without a jumpKey the tap just opens the app. With one, notifyJump takes its router
            // branch, because it re-checks jumpKey with TextUtils.isEmpty.
            if (StringUtil.isEmpty(messageBean.jumpKey)) {
                notifyOpenApp(context, mNotificationManager, notification, messageBean);
            } else {
                notifyJump(context, mNotificationManager, notification, messageBean);
            }
        } else if (!StringUtil.isEmpty(messageBean.getType()) && messageBean.getType().equals("USER_CREDIT_SCORE_PAGE")) {
            // Always goes through notifyJump. With an empty jumpKey, targetUrl is used there as an
            // activity class name.
            notifyJump(context, mNotificationManager, notification, messageBean);
        } else if (messageBean.getType().equals("COMPANY_INVITE_USER")) {//企业端的报名通知
            Bundle bundle = new Bundle();
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            // The job detail route and partJobId travel to JumpDetailReceiver, so the tap sends a
            // broadcast (getBroadcast) rather than starting an activity.
            bundle.putString("targetUrl", "/jobs/workdetail");
            bundle.putLong("partJobId", messageBean.getDataId());
            bundle.putSerializable("PushMessageBean", messageBean);
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, JumpDetailReceiver.class);
            notification.contentIntent = PendingIntent.getBroadcast(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(8, notification);
        } else if (messageBean.getType().equals("COMPANY_INVITE_USER_BOUTIQUE")) {//精品兼职投递
            Bundle bundle = new Bundle();
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            bundle.putString("targetUrl", "/jobs/workdetail");
            bundle.putLong("partJobId", messageBean.getDataId());
            bundle.putSerializable("PushMessageBean", messageBean);
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, JumpDetailReceiver.class);
            notification.contentIntent = PendingIntent.getBroadcast(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(9, notification);
        } else if (messageBean.getType().equalsIgnoreCase("RECEIVE_QING_DOU")) {
            Bundle bundle = new Bundle();
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, ExchangeMallActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(10, notification);
        } else if (messageBean.getType().equalsIgnoreCase("JOB_APPLY_PAY_GREEN_BEANS")) {
            Bundle bundle = new Bundle();
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, BeanDetailActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(11, notification);
        } else if (messageBean.getType().equalsIgnoreCase("VIWE_RESULT_VOTE")) {
            // 用户投票结果通知
            Bundle bundle = new Bundle();
            // Vote-result messages open the vote history screen under id 12, with no message data
            // attached.
            if (!AppState.isMainRunning) {
                bundle.putBoolean("openmain", true);
            }
            Intent kIntent = new Intent();
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, VoteHistoryActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(12, notification);
        } else {
            Bundle bundle = new Bundle();
            Intent kIntent = new Intent();
            bundle.putSerializable("PushMessageBean", messageBean);
            kIntent.putExtras(bundle);
            kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            kIntent.setClass(context, LoadingActivity.class);
            notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(13, notification);
        }

        // Always sent after a notification is posted, whichever branch ran. Only the home
        // broadcast can carry a non-null bundle.
        BroadcastUtil.sendBroad(context, "updatemessageui", null);
        BroadcastUtil.sendBroad(context, "UPDATE_HOME_FRAGMENT_DATA", shareBundle);
        BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", null);
        BroadcastUtil.sendBroad(context, "UPDATE_SIGN_FRAGMENT_DATA", null);
    }

    /**
     * Opens the app at LoadingActivity when the main screen is not marked running, and at
     * MainFragmentActivity otherwise, with the message attached.
     */
    private void notifyOpenApp(Context context, NotificationManager mNotificationManager, Notification notification, PushMessageBean messageBean) {
        Bundle bundle;
        bundle = new Bundle();
        Intent kIntent = new Intent();
        bundle.putSerializable("PushMessageBean", messageBean);
        kIntent.putExtras(bundle);
        kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!AppState.isMainRunning) {
            kIntent.setClass(context, LoadingActivity.class);
        } else {
            kIntent.setClass(context, MainFragmentActivity.class);
        }
        notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationManager.notify(13, notification);
    }


    /**
     * Builds a tap target from the message itself. Without a jumpKey, targetUrl is treated as an
     * activity class name plus typed extras. With a jumpKey, routing is handed to
     * NotificationRouterReceiver. Both paths post under id 14.
     */
    private void notifyJump(Context context, NotificationManager mNotificationManager, Notification notification, PushMessageBean messageBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PushMessageBean", messageBean);

        if (TextUtils.isEmpty(messageBean.jumpKey)) {
            Intent kIntent = new Intent();
            // setClassName resolves targetUrl as a class inside this app's package context; the
            // intent is discarded if the MainActivity check below matches.
            kIntent.setClassName(context, messageBean.getTargetUrl());
            // A substring match, so any targetUrl containing "MainActivity" falls back to
            // notifyOpenApp and posts under id 13 instead of 14.
            if (messageBean.getTargetUrl().contains("MainActivity")) {
                notifyOpenApp(context,mNotificationManager,notification,messageBean);
            }else {
                if (!StringUtil.isEmpty(messageBean.getParam())) {
                    // Wraps the param array so parseList can pull it out by key. For example,
                    // param [{"key":"id","value":"5","type":"int"}] becomes {"data":[...]} and
                    // yields putExtra("id", 5).
                    String paramString = "{\"data\":" + messageBean.getParam() + "}";
                    // This wrapped string is never empty, so parseList returns a list here, which
                    // is empty when parsing fails.
                    List<ValueBean> listParams = parseList(paramString, ValueBean.class, "data");
                    for (ValueBean valueBean : listParams) {
                        // Type names match case-insensitively; any other type stores the value as
                        // a String. A value that fails parsing, such as "5x" with type int, throws
                        // and ends up in parseMessage's catch.
                        if (valueBean.getType().equalsIgnoreCase("int")) {
                            kIntent.putExtra(valueBean.getKey(), Integer.parseInt(valueBean.getValue()));
                        } else if (valueBean.getType().equalsIgnoreCase("double")) {
                            kIntent.putExtra(valueBean.getKey(), Double.parseDouble(valueBean.getValue()));
                        } else if (valueBean.getType().equalsIgnoreCase("boolean")) {
                            kIntent.putExtra(valueBean.getKey(), Boolean.parseBoolean(valueBean.getValue()));
                        } else if (valueBean.getType().equalsIgnoreCase("long")) {
                            kIntent.putExtra(valueBean.getKey(), Long.parseLong(valueBean.getValue()));
                        } else {
                            kIntent.putExtra(valueBean.getKey(), valueBean.getValue());
                        }
                    }
                }
                // The serialized message is added after the typed extras, so a param named
                // "PushMessageBean" would be overwritten.
                kIntent.putExtras(bundle);
                kIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notification.contentIntent = PendingIntent.getActivity(context, 0, kIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mNotificationManager.notify(14, notification);
            }
        } else {
            Intent receiverIntent = new Intent(context, NotificationRouterReceiver.class);
            // JumpUtil builds the route bundle from the message and the base bundle; jumpKey is
            // added afterwards so the receiver can read it.
            Bundle routeBundle = JumpUtil.parseBundleData(messageBean, bundle);
            routeBundle.putString("jumpKey", messageBean.jumpKey);
            receiverIntent.putExtras(routeBundle);
            receiverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // A broadcast PendingIntent, so a tap delivers to NotificationRouterReceiver instead
            // of starting an activity directly.
            notification.contentIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(14, notification);
        }
    }

    /**
     * Extracts the array stored under key and converts its elements to clazz.
     */
    private <T> List<T> parseList(String data, Class<T> clazz, String key) {
        List<T> list = null;
        // Returns null for null or "", an empty list when the key is missing or parsing throws,
        // and otherwise the parsed list.
        if (data != null && !(data.equals(""))) {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                // 是否包含key关键字
                if (jsonObject.containsKey(key)) {
                    // 获取键值
                    JSONArray array = jsonObject.getJSONArray(key);
                    // The array is turned back into text so JSON.parseArray can bind each element
                    // to the target class.
                    String jsonArray = array.toJSONString();
                    // 直接利用JSON封装函数
                    // 返回Model集合
                    list = JSON.parseArray(jsonArray, clazz);
                    return list;
                } else {
                    return new ArrayList<>();
                }
            } catch (Exception e) {
                // Parse errors are only logged, and the caller gets an empty list instead of an
                // exception.
                Log.d("fastjson解析错误", e.getMessage());
                return new ArrayList<>();
            }
        } else {
            return null;
        }
    }

    /**
     * On API levels above KitKat the white drawable is used, since those versions draw the small
     * icon from its alpha channel only. Older versions use the app's launcher icon.
     */
    private int getNotificationIcon(Context context) {
        int icon;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            icon = com.obdatix.common.R.drawable.qts_notification_white_icon;
        } else {
            icon = context.getApplicationInfo().icon;
        }

        return icon;
    }

}
