/*
 * Hosts a one-to-one chat screen. The `start` methods pack the account, customization and optional
 * anchor into intent extras, and `fragment()` hands those same extras to the message fragment,
 * tagged as a P2P session. `onCreate` sets the title from the resolved user name and the subtitle
 * from online state, then registers observers; `onDestroy` removes them by running the same
 * register methods with `false`. Each observer rebuilds the title or subtitle only for changes
 * that concern `sessionId`. `setSubToolbar` shows a header bar and limits sending, and its title
 * is used only when no display name was resolved.
 */
package com.quanovan.qtsim.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Set;

/**
 * 点对点聊天界面
 * <p/>
 */
public class QtsP2PMessageActivity extends BaseMessageActivity {

    /**
     * True from onResume until onStop, so a paused but still visible screen counts as resumed;
     * `handleCustomNotification` drops events while it is false.
     */
    private boolean resumed = false;
    /**
     * Set only by `initTitle` and never cleared, so once a real name is shown, `setSubToolbar`
     * cannot replace it.
     */
    private boolean titleResolved;
    /**
     * Created lazily and kept, so unregistering removes the same instance that was registered.
     */
    private UserInfoObserver userInfoObserver;
    /**
     * Used by Glide in `setSubToolbar`, so it must be set before any call to that method.
     */
    private Context activityContext;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and closes the screens
     * above it, instead of stacking a second chat.
     */
    public static void start(Context context,
                             String account,
                             SessionCustomization customization,
                             IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, QtsP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * SINGLE_TOP alone reuses an instance only when it is already on top, and no anchor extra is
     * ever added.
     */
    public static void start(Context context, SessionCustomization customization, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        intent.setClass(context, QtsP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();

        // Title and subtitle are filled before the observers are registered, so later change
        // events overwrite an initial value that is already shown.
        refreshOnlineSubTitle();

        registerSessionObservers(true);
        registerOnlineStateObserver(true);

        activityContext = this;
        initSubToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same methods as `onCreate` with `false`, so each registration has a matching
        // removal.
        registerSessionObservers(false);
        registerOnlineStateObserver(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    private void initTitle() {
        String displayName = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
        // Rejects empty, blank, or fallback names: if the helper returns the account itself (for
        // example "abc" when `sessionId` is "abc"), the title is left unchanged and
        // `titleResolved` stays false.
        if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(displayName.trim()) && !displayName.equals(sessionId)) {
            titleResolved = true;
            setTitle(displayName);
        }
    }

    private void registerSessionObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        // 注册命令消息观察者
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);

        // 注册好友资料变化观察者
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);

    }


    // 注册在线状态相关监听
    private void registerOnlineStateObserver(boolean registerOnlineStateObserver) {
        // When online state is disabled, nothing is registered or unregistered, and the subtitle
        // is never set from it.
        if (NimUIKitImpl.enableOnlineState()) {
            NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, registerOnlineStateObserver);
        }
    }

    // 显示标题栏上在线状态文字
    private void refreshOnlineSubTitle() {
        if (NimUIKitImpl.enableOnlineState()) {
            String subTitle = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);

            setSubTitle(subTitle);
        }
    }


    private void registerUserInfoObserver() {
        // Reusing the instance keeps a later `unregisterUserInfoObserver` able to find it.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Only changes to this chat's peer trigger a title refresh; other accounts are
                    // ignored.
                    if (accounts.contains(sessionId)) {
                        initTitle();
                    }
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        // If the observer was never registered, there is nothing to remove.
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    protected void handleCustomNotification(CustomNotification notification) {
        // Notifications that arrive after onStop are dropped, not queued for later.
        if (!resumed) {
            return;
        }

        String content = notification.getContent();
        try {
            // Any parse failure ends silently in the catch below, including content for which
            // `parseObject` returns null; a missing "id" reads as 0 and falls to the default case.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            switch (id) {
                case 1:
                    // An id of 1 shows a long "the other party is typing" toast.
                    Toast.makeText(this, "对方正在输入...", Toast.LENGTH_LONG).show();
                    break;
                default:
                    // Any other id shows the raw content in a short toast.
                    Toast.makeText(this, "command: " + content, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 命令消息接收观察者
     */
    Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Passes on only notifications from this peer in a P2P session; everything else is
            // ignored.
            if (!sessionId.equals(notification.getSessionId()) || notification.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            handleCustomNotification(notification);
        }
    };

    @Override
    protected MessageFragment fragment() {
        // Reuses the launch extras (account, customization, anchor) as the fragment's arguments
        // and adds the session type.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void initToolBar() {
        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);
    }


    /**
     * 联系人资料有更变的观察者
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Every friend or blacklist event refreshes the title, whatever accounts are listed.
            // Unlike `initTitle`, this sets whatever name is returned and leaves `titleResolved`
            // untouched.
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    /**
     * 用户状态变化
     */
    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (accounts.contains(sessionId)) {
                // Recomputes the subtitle only when this chat's peer is in the changed set.
                refreshOnlineSubTitle();
            }
        }
    };

    public void offerOnClick(Context context, long cityId) {
        // Forwards to the listener's right-click callback with the city id; it does nothing when
        // there is no customization or no listener. The two methods below follow the same null
        // checks.
        if (customization != null && customization.offerAnnounceMsgListener != null) {
            customization.offerAnnounceMsgListener.onRightClick(context, cityId);
        }
    }

    public void phoneOnClick(Context context, String phone) {
        if (customization != null && customization.offerAnnounceMsgListener != null) {
            customization.offerAnnounceMsgListener.onLeftClick(context, phone);
        }
    }

    public void onSafeGuideClick(Context context, String contactPhone) {
        if (customization != null && customization.offerAnnounceMsgListener != null) {
            customization.offerAnnounceMsgListener.onSafeGuideClick(context, contactPhone);
        }
    }

    public void forbidSendMsg(int msgType) {
        // Calls made before the fragment exists are silently ignored.
        if (messageFragment != null) {
            messageFragment.forbidSendMsg(msgType);
        }
    }

    public void setSubToolbar(String title, String subTitle, String url, String partTimeJobName, String admissionState, boolean isFw, View.OnClickListener listener) {

        // Makes the bar visible and sets one click listener for the whole bar.
        RelativeLayout toolbarLayout = (RelativeLayout) findView(R.id.v_sub_toolbar);
        toolbarLayout.setVisibility(View.VISIBLE);
        toolbarLayout.setOnClickListener(listener);
        // Chooses the restriction code passed to the fragment, 0 or 2, from `isFw`.
        if (isFw) {
            forbidSendMsg(0);
        } else {
            forbidSendMsg(2);
        }
        TextView tvAdmissionState = (TextView) findView(R.id.tv_admission_state);
        tvAdmissionState.setText(admissionState);
        TextView tvPartTimeJobTime = (TextView) findView(R.id.tv_part_time_job_name);
        tvPartTimeJobTime.setText(partTimeJobName);
        CircleImageView ivLogo = (CircleImageView) findView(R.id.iv_company_logo);
        Glide.with(activityContext).load(url).into(ivLogo);
        setSubTitle(subTitle);
        // The caller's title acts only as a fallback when `initTitle` found no usable display
        // name.
        if (!titleResolved) {
            setTitle(title);
        }
    }
}
