package com.renmevex.bnzpnew.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.quanovan.qtsim.common.QtsRecentContactsFragment;
import com.quanovan.tracking.hook.ClickTracker;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.message.entity.MessageBean;

/**
 * The messages tab: the IM chats (recent sessions) under a header row for the notifications. The
 * row shows the latest notification and the unread count and opens MessageListActivity. Both are
 * loaded whenever the tab shows and on "updatemessageui"; the unread count is stored (SPUtil) and
 * the main screen told to update its badge.
 */
public class HomeMessageFragmentN extends QtsRecentContactsFragment {

    private View header;
    private TextView notificationContentText;
    private TextView notificationTimeText;
    private TextView notificationCountText;
    private UpdateReceiver updateReceiver;
    private LoadHeaderTask loadTask;

    /**
     * Made once: the list keeps its view (and so this header) when the tab is shown again.
     */
    @Override
    public View getViewHeader() {
        if (header != null) {
            return header;
        }
        header = LayoutInflater.from(getActivity()).inflate(R.layout.message_home_header, null);
        notificationContentText = (TextView) header.findViewById(R.id.tv_notification_content);
        notificationTimeText = (TextView) header.findViewById(R.id.tv_notification_time);
        notificationCountText = (TextView) header.findViewById(R.id.tv_notification_count);
        header.findViewById(R.id.rl_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                startActivity(new Intent(getActivity(), MessageListActivity.class));
            }
        });
        return header;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (updateReceiver == null && getActivity() != null) {
            updateReceiver = new UpdateReceiver();
            getActivity().registerReceiver(updateReceiver, new IntentFilter("updatemessageui"));
        }
        loadHeader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        if (updateReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    /**
     * A logged-out user has no notifications: the row is emptied and nothing is asked for.
     */
    private void loadHeader() {
        if (getActivity() == null || notificationContentText == null) {
            return;
        }
        if (LogoutChecker.isLogout(getActivity())) {
            showHeader(null, 0);
            return;
        }
        showHeader(null, SPUtil.getMessageCount(getActivity()));
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        loadTask = new LoadHeaderTask(getActivity().getApplicationContext());
        loadTask.execute();
    }

    private void showHeader(MessageBean latest, int count) {
        if (latest != null) {
            notificationContentText.setText(latest.getContent());
            notificationTimeText.setText(latest.getCreateTime());
        } else {
            notificationContentText.setText(R.string.message_no_notification);
            notificationTimeText.setText("");
        }
        if (count > 0) {
            notificationCountText.setText(count > 99 ? "99+" : String.valueOf(count));
            notificationCountText.setVisibility(View.VISIBLE);
        } else {
            notificationCountText.setVisibility(View.GONE);
        }
    }

    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadHeader();
        }
    }

    /**
     * Asks for the unread count (data: the count) and the latest notification (data: one
     * message). A failed call leaves the stored count and shows no latest notification.
     */
    private class LoadHeaderTask extends AsyncTask<Void, Void, BaseResult[]> {
        private final Context context;

        LoadHeaderTask(Context context) {
            this.context = context;
        }

        @Override
        protected BaseResult[] doInBackground(Void... params) {
            return new BaseResult[]{
                    NotificationSender.getInstance().getMessageHomeCounts(context),
                    NotificationSender.getInstance().getLastPushMessage(context)
            };
        }

        @Override
        protected void onPostExecute(BaseResult[] results) {
            if (isCancelled() || !isAdded() || notificationContentText == null) {
                return;
            }
            BaseResult countResult = results[0];
            if (countResult != null && countResult.isSuccess()) {
                Integer count = countResult.toObject(Integer.class);
                if (count != null) {
                    SPUtil.setMessageCount(context, count);
                    BroadcastUtil.sendBroad(context, "UPDATE_MAINMESSAGE_COUNTS", null);
                }
            }
            BaseResult latestResult = results[1];
            MessageBean latest = null;
            if (latestResult != null && latestResult.isSuccess()) {
                latest = latestResult.toObject(MessageBean.class);
            }
            showHeader(latest, SPUtil.getMessageCount(context));
        }
    }
}
