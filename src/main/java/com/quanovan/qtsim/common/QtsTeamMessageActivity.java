/*
 * Base screen for a team chat: it builds a TeamMessageFragment from the launch extras, then on
 * every resume loads the team from the NimUIKit cache or fetches it, and hands it to updateTeam.
 * updateTeam is the single place that applies a team: it calls the subclass hook, passes the team
 * to the fragment, and redraws the title, announcement bar, invalid-team tip and mute state.
 * Observers registered in onCreate and removed in onDestroy send team changes to updateTeam and
 * make the fragment repaint its list on member or contact changes. Each distinct announcement pops
 * up once per team, tracked in shared preferences.
 */
package com.quanovan.qtsim.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.quanovan.qtsim.student.StudentTeamAnnouncementActivity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public abstract class QtsTeamMessageActivity extends BaseMessageActivity {
    private TeamMessageFragment messageFragment;
    private Team team;
    private View invalidTeamTipView;
    private TextView invalidTeamText;
    private boolean isCompany;
    public static String EXTRA_IS_COMPANY = "EXTRA_IS_COMPANY";

    private Class<? extends Activity> backToClass;

    /**
     * Launches TeamMessageActivity with the session id stored under "account". CLEAR_TOP together
     * with SINGLE_TOP brings back an existing instance in the task instead of stacking a new one.
     */
    public static void start(Context context, String sessionId, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", sessionId);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        // The anchor extra is left out when there is none, so the receiver sees no key at all.
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, TeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开聊天界面
     */
    public static void start(Context context, RecentContact contact, SessionCustomization customization) {
        // Starts from a recent contact with only SINGLE_TOP and no backToClass, so onBackPressed
        // falls back to the default back behaviour.
        Intent intent = new Intent();
        intent.putExtra("account", contact.getContactId());
        intent.putExtra("customization", customization);
        intent.setClass(context, TeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Must run before any updateTeam call, because updateTeam writes to both views without a null
     * check; onCreate runs it before onResume triggers loadTeam.
     */
    protected void findInvalidTeamViews() {
        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamText = (TextView) findView(R.id.invalid_team_text);
    }

    /**
     * 监听群信息变化
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Updates that arrive before the first team load are ignored. Only the current
            // session's team is applied, and the loop stops at the first matching id.
            if (team == null) {
                return;
            }
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeam(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // The removed team goes through updateTeam, which redraws the invalid-team tip from
            // that team's isMyTeam flag.
            if (team != null && QtsTeamMessageActivity.this.team != null
                    && team.getId().equals(QtsTeamMessageActivity.this.team.getId())) {
                updateTeam(team);
            }
        }
    };

    /**
     * 监听群成员信息变化
     */
    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // A member change only repaints the message list and leaves the stored team unchanged.
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };

    /**
     * Every friend or blacklist change repaints the message list.
     */
    ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            messageFragment.refreshMessageList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, in which case onBackPressed does only the default back
        // handling.
        backToClass = (Class<? extends Activity>) this.getIntent().getSerializableExtra("backToClass");
        // Defaults to false, and when false initSubToolbar also shows the announcement pop-up.
        isCompany = getIntent().getBooleanExtra(EXTRA_IS_COMPANY, false);
        findInvalidTeamViews();
        // Paired with registerObservers(false) in onDestroy, so the observers live exactly as long
        // as the activity.
        registerObservers(true);
    }

    /**
     * Blocks sending (1) when the team is all-muted and the current account is not the creator.
     * For example, allMute true, creator "a" and own account "b" give forbidSendMsg(1). With no
     * known creator, the previous state is kept.
     */
    private void updateForbidSendMsg() {
        if (messageFragment == null || team == null) {
            return;
        }
        if (TextUtils.isEmpty(team.getCreator()) || team.getCreator().length() <= 0) {
            return;
        }
        boolean isForbid = team.isAllMute() && !team.getCreator().equals(
                NimUIKit.getAccount());
        messageFragment.forbidSendMsg(isForbid ? 1 : 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up team changes made while another screen was on top.
        loadTeam();
    }

    private void loadTeam() {
        // A cache hit is applied at once. A miss fetches asynchronously, and a failed fetch closes
        // the screen.
        Team cachedTeam = NimUIKit.getTeamProvider().getTeamById(sessionId);
        if (cachedTeam != null) {
            updateTeam(cachedTeam);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(sessionId,
                    new SimpleCallback<Team>() {

                        @Override
                        public void onResult(boolean success, Team result, int code) {
                            if (success && result != null) {
                                updateTeam(result);
                            } else {
                                showFetchTeamError();
                            }
                        }
                    });
        }
    }

    private void showFetchTeamError() {
        Toast.makeText(this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        // The screen cannot work without its team, so it closes after the toast.
        finish();
    }

    /**
     * A null team is ignored. The subclass hook runs before the fragment and views see the new
     * team.
     */
    private void updateTeam(Team t) {
        if (t != null) {
            this.team = t;
            onTeamChanged(team);
            messageFragment.setTeam(team);
            // For example, a team named "Dev" with 12 members gives the title "Dev(12人)".
            setTitle(team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + "人)");
            initSubToolbar();
            // Normal-type teams get a different invalid-team text from other team types.
            invalidTeamText.setText((team.getType() == TeamTypeEnum.Normal) ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
            // The invalid-team tip is shown only when the user is no longer a member.
            invalidTeamTipView.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
            updateForbidSendMsg();
        }
    }

    /**
     * One flag drives all three registrations, so register and unregister always cover the same
     * observers.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
    }

    @Override
    protected MessageFragment fragment() {
        // All launch extras (account, customization, anchor, backToClass) go to the fragment, plus
        // the session type Team. The fragment is kept for the observers and updateTeam.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        // Fixed title until updateTeam replaces it with the team name and member count.
        options.titleString = "群聊";
        setToolBar(R.id.toolbar, options);

    }

    @Override
    protected void initSubToolbar() {
        final LinearLayout layout = (LinearLayout) findView(R.id.team_announcement_layout);
        final TextView textView = (TextView) findView(R.id.tv_title_announcement);
        // Before the first team load, the announcement layout keeps its inflated visibility.
        if (team == null) return;
        if (!TextUtils.isEmpty(team.getAnnouncement())) {
            // Only the first parsed announcement is shown, as a tappable banner; the bar is hidden
            // when parsing yields none.
            List<Announcement> announcements = AnnouncementHelper.getAnnouncements(team.getId(), team.getAnnouncement(), 1);
            if (announcements != null && announcements.size() > 0) {
                textView.setText("群公告：" + announcements.get(0).getContent());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        if (!isCompany) {
                            StudentTeamAnnouncementActivity.start(QtsTeamMessageActivity.this, team.getId());
                        } else {
                            StudentTeamAnnouncementActivity.start(QtsTeamMessageActivity.this, team.getId());
                        }
                    }
                });
                layout.setVisibility(View.VISIBLE);
                // Only non-company users get the announcement pop-up.
                if (!isCompany) {
                    showAnnouncementDialog(team.getId(), announcements.get(0).getContent());
                }
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog only when the content differs from what was last stored for this team. The
     * new content is stored before showing, so each distinct announcement pops up once per team on
     * this device.
     */
    private void showAnnouncementDialog(String teamId, String content) {
        String shownAnnouncement = getLocalAnnounce(this, teamId);
        if (!shownAnnouncement.equals(content)) {
            setLocalAnnounce(this, teamId, content);
        } else {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.team_anouncement_pop, null);
        // The width scales from a 375-wide design. On a 1080 px display, 282*1080/375 = 812 px;
        // multiplying before dividing keeps integer precision.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(282 * ScreenUtil.getDisplayWidth() / 375, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView contentTV = (TextView) dialogView.findViewById(R.id.announce_content_tv);
        contentTV.setText(content);
        TextView okTV = (TextView) dialogView.findViewById(R.id.announce_ok);
        Dialog dialog = new Dialog(this, R.style.announce_dialog);
        dialog.setContentView(dialogView, layoutParams);
        // The dialog can only be closed with the OK button, not by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Subclass hook, called with each applied team before the fragment and views are updated.
     */
    protected abstract void onTeamChanged(Team team);

    @Override
    public void onBackPressed() {
        // After the default back handling, a given backToClass is brought to the front, with
        // everything above it cleared, and this activity finishes.
        super.onBackPressed();
        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(QtsTeamMessageActivity.this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * One prefs file holds one key per team id; apply() writes asynchronously.
     */
    public static void setLocalAnnounce(Context context, String teamId, String content) {
        context.getSharedPreferences("anouncementDialog", Context.MODE_MULTI_PROCESS)
                .edit().putString(teamId, content).apply();
    }

    /**
     * Returns the empty default when nothing is stored, so the first non-empty announcement counts
     * as new.
     */
    public static String getLocalAnnounce(Context context, String teamId) {
        return context.getSharedPreferences("anouncementDialog", Context.MODE_MULTI_PROCESS)
                .getString(teamId, "");
    }
}
