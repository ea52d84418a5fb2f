/*
 * Extends the NIM recent-contacts list with a header view supplied by a subclass and a
 * broadcast-driven delete of one chosen conversation. onCreateView builds the root view once and
 * reuses it, and registers SDK observers that onDestroy unregisters. The header sits in a
 * RecyclerViewHeader that initMessageList attaches to the list, and onActivityCreated fills it
 * from getViewHeader. Each resume reloads messages when logged in. The first resume also registers
 * a receiver for QUIT_CHAT_GROUP, which removes contactToDelete and its history one second later.
 */
package com.quanovan.qtsim.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.quanovan.qtsim.R;

/**
 * 最近会话列表
 * <p/>
 */
public abstract class QtsRecentContactsFragment extends RecentContactsFragment {

    /**
     * Set from outside before a QUIT_CHAT_GROUP broadcast; the receiver ignores the broadcast
     * while it is null.
     */
    public RecentContact contactToDelete;
    public View headerView;

    private View rootView;
    private RecyclerViewHeader headerContainer;
    private QuitChatGroupReceiver quitReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerView = getViewHeader();
        // The child-count check keeps a reused root view from getting the header added a second
        // time.
        if (headerView != null && headerContainer.getChildCount() == 0) {
            headerContainer.addView(headerView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView means the list, header and SDK observers are set up once per fragment
        // instance, not each time the view is re-created.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            findViews(rootView);
            initMessageList();
            registerObservers(true);
            registerDropCompletedListener(true);
            registerOnlineStateChangeListener(true);
        }
        // A view can have only one parent, so the cached view is removed from its previous
        // container before it is returned again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StatusCode.LOGINED == NIMClient.getStatus()) {
            requestMessages(true);
        }

        // The receiver is created only once. If no activity was attached at that moment, it stays
        // unregistered, and later resumes skip this block because quitReceiver is already set.
        if (quitReceiver == null) {
            quitReceiver = new QuitChatGroupReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("QUIT_CHAT_GROUP");
            if (getActivity() != null) {
                getActivity().registerReceiver(quitReceiver, filter);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerDropCompletedListener(false);
        registerOnlineStateChangeListener(false);
        // unregisterReceiver throws when the receiver was never registered, so that failure is
        // caught and only logged.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(quitReceiver);
            }
        } catch (Exception e) {
            Log.e("reciver", "unrigister");
        }
    }

    @Override
    public void findViews(View v) {
        super.findViews(v);
        // Reads from rootView rather than v, which works because onCreateView assigns rootView
        // before calling findViews.
        headerContainer = (RecyclerViewHeader) rootView.findViewById(R.id.rv_header);
    }

    @Override
    public void initMessageList() {
        super.initMessageList();
        // Needs headerContainer from findViews and recyclerView from the superclass, so it must
        // run after findViews.
        headerContainer.attachTo(recyclerView);
    }

    public boolean onBackPressed() {
        return false;
    }

    public RecyclerView getRecyclerview() {
        return recyclerView;
    }

    public RecyclerViewHeader getRecyclerviewHeader() {
        return headerContainer;
    }

    /**
     * Supplies the list header; returning null leaves the header container empty.
     */
    public abstract View getViewHeader();

    class QuitChatGroupReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (contactToDelete == null) return;
            // contactToDelete is read when the delayed task runs, one second after the broadcast,
            // not when the broadcast arrives. Any exception from the SDK calls or the list update
            // is caught and printed.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        //删除该会话及其聊天记录
                        NIMClient.getService(MsgService.class).deleteRecentContact(contactToDelete);
                        NIMClient.getService(MsgService.class).clearChattingHistory(contactToDelete.getContactId(), contactToDelete.getSessionType());
                        // After the SDK-side delete, the entry is also dropped from the local list
                        // and the adapter is notified before the refresh.
                        items.remove(contactToDelete);
                        notifyDataSetChanged();
                        refreshMessages(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }
}
