/*
 * Shows a team's announcement in a dialog-sized window and lets the user edit and upload it.
 * onCreate binds the views and reads the team id and raw announcement from the launching Intent.
 * initData then pulls the latest entry's content into savedContent and picks display or edit mode.
 * savedContent is the baseline that the close, save and back handlers compare the editor text
 * against. From that comparison they either finish, ask for confirmation, or call
 * saveAnnouncement, which writes the team's Announcement field through the IM SDK and finishes on
 * success.
 */
package com.quanovan.qtsim.enterprise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.quanovan.tracking.hook.ClickTracker;
import com.quanovan.qtsim.R;
import com.quanovan.qtsim.common.QtsAlertDialog;

/**
 * 群公告界面
 */
public class MerchantsTeamAnnouncementActivity extends UI implements View.OnClickListener {

    /**
     * Intent keys used by the start methods; in loadExtras a Team passed under "data" takes
     * precedence over the id and announcement pair.
     */
    public static final String EXTRA_STR_SESSIONID = "EXTRA_STR_SESSIONID";
    public static final String EXTRA_STR_ANNOUNCEMENT = "EXTRA_STR_ANNOUNCEMENT";
    public static final String EXTRA_IS_EDIT = "EXTRA_IS_EDIT";
    private ImageView closeButton, bottomCloseButton;
    private TextView saveButton;
    private EditText announcementEdit;
    private TextView editTips;
    private RelativeLayout displayTopLayout, editBottomLayout;

    /**
     * Built on first use by confirmExit and reused afterwards.
     */
    private QtsAlertDialog exitDialog;

    /**
     * Taken from EXTRA_IS_EDIT in initData; true shows the editor, false the read-only view.
     */
    boolean editMode = false;

    private String teamId;
    /**
     * Content of the latest announcement entry as loaded; it stays null when nothing was loaded,
     * and then any edited text counts as changed.
     */
    private String savedContent;
    /**
     * Raw announcement string of the team, which AnnouncementHelper parses to get the latest
     * entry.
     */
    private String announcement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_announcement_activity);
        // Width fills the screen while height wraps the content, so the window sizes itself to the
        // layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initViews();
        bindClickListeners();
        // Must run after initViews and before initData, because initData needs both the views and
        // teamId/announcement.
        loadExtras();
        initData();
    }

    private void initViews() {
        closeButton = findViewById(R.id.iv_close);
        bottomCloseButton = findViewById(R.id.iv_bottom_close);
        saveButton = findViewById(R.id.tv_save);
        editTips = findViewById(R.id.tv_edit_tips);
        announcementEdit = findViewById(R.id.edt_announcement);

        displayTopLayout = findViewById(R.id.rl_display_top);
        editBottomLayout = findViewById(R.id.rl_edit_bottom);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        bottomCloseButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        editTips.setOnClickListener(this);
    }

    private void loadExtras() {
        // A String extra is also Serializable, so the second check finds the id passed by
        // start(Context, String, String).
        if (getIntent().getSerializableExtra("data") != null) {
            Team team = (Team) getIntent().getSerializableExtra("data");
            teamId = team.getId();
            announcement = team.getAnnouncement();
        } else if (getIntent().getSerializableExtra(EXTRA_STR_SESSIONID) != null) {
            teamId = getIntent().getStringExtra(EXTRA_STR_SESSIONID);
            announcement = getIntent().getStringExtra(EXTRA_STR_ANNOUNCEMENT);
        }
    }

    private void initData() {
        // With both values present the stored announcement is parsed; if parsing yields no
        // content, neither mode is applied and the views keep their layout state. With either
        // value missing there is nothing to display, so editing starts immediately.
        if (!TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(announcement)) {
            Announcement detail = AnnouncementHelper.getLastAnnouncement(teamId, announcement);
            if (detail != null && !TextUtils.isEmpty(detail.getContent())) {
                savedContent = detail.getContent();
                announcementEdit.setText(savedContent);

                // Only startEdit sets this extra, so the other start methods open in display mode.
                editMode = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
                setEditMode(editMode);
            }
        } else {
            setEditMode(true);
        }
    }

    public static void start(Context context, String teamId, String announcement) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_STR_SESSIONID, teamId);
        intent.putExtra(EXTRA_STR_ANNOUNCEMENT, announcement);
        intent.setClass(context, MerchantsTeamAnnouncementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, Team team) {
        Intent intent = new Intent();
        intent.putExtra("data", team);
        intent.setClass(context, MerchantsTeamAnnouncementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startEdit(Context context, Team team) {
        Intent intent = new Intent();
        intent.putExtra("data", team);
        intent.putExtra(EXTRA_IS_EDIT, true);
        intent.setClass(context, MerchantsTeamAnnouncementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_close) {
            showKeyboard(false);
            finish();
        } else if (id == R.id.iv_bottom_close) {
            String currentStr = announcementEdit.getText().toString();
            // Prompts only when the text is non-empty and differs from the loaded content; e.g.
            // saved "Hi" edited to "Hi!" opens the dialog, while clearing the field finishes
            // without asking.
            if (!TextUtils.isEmpty(currentStr) && !currentStr.equals(savedContent)) {
                confirmExit();
            } else {
                showKeyboard(false);
                finish();
            }
        } else if (id == R.id.tv_save) {

            String saveStr = announcementEdit.getText().toString();
            // Unchanged text finishes without a request; e.g. with no loaded content savedContent
            // is null, so even an empty field is uploaded.
            if (saveStr != null && !saveStr.equals(savedContent)) {
                saveAnnouncement();
            } else {
                showKeyboard(false);
                finish();
            }
        } else if (id == R.id.tv_edit_tips) {
            setEditMode(true);
        }
    }

    private void setEditMode(boolean isEdit) {
        if (isEdit) {
            editTips.setVisibility(View.GONE);
            displayTopLayout.setVisibility(View.GONE);
            editBottomLayout.setVisibility(View.VISIBLE);

            announcementEdit.setFocusableInTouchMode(true);
            announcementEdit.setFocusable(true);
            announcementEdit.requestFocus();
            // Puts the cursor after the existing text so typing appends to it.
            announcementEdit.setSelection(announcementEdit.getText().length());
            announcementEdit.requestFocus();
            showKeyboard(true);
        } else {
            editTips.setVisibility(View.VISIBLE);
            displayTopLayout.setVisibility(View.VISIBLE);
            editBottomLayout.setVisibility(View.GONE);
            // Stops touch from focusing the field, which leaves the text read-only in display
            // mode.
            announcementEdit.setFocusableInTouchMode(false);
        }
    }

    /**
     * Checks connectivity, then refreshes the announcement from the cached team or, if it is not
     * cached, from a server fetch before saving. closeButton stays disabled and is re-enabled only
     * when the fetch fails or saveAnnouncement reports an exception.
     */
    private void prepareSave() {
        if (!NetworkUtil.isNetAvailable(MerchantsTeamAnnouncementActivity.this)) {
            Toast.makeText(MerchantsTeamAnnouncementActivity.this, R.string.network_is_not_available,
                    Toast.LENGTH_LONG).show();
            return;
        }

        // 申请最新Team信息，然后再保存
        closeButton.setEnabled(false);
        Team team = TeamDataCache.getInstance().getTeamById(teamId);
        if (team != null) {
            applyTeam(team);
            saveAnnouncement();
        } else {
            TeamDataCache.getInstance().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team team, int code) {
                    if (success && team != null) {
                        applyTeam(team);
                        saveAnnouncement();
                    } else {
                        closeButton.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * A null team shows a not-exist message and closes; otherwise only the announcement field is
     * refreshed, leaving the editor text untouched.
     */
    private void applyTeam(Team team) {
        if (team == null) {
            Toast.makeText(MerchantsTeamAnnouncementActivity.this, getString(R.string.team_not_exist), Toast.LENGTH_SHORT).show();
            showKeyboard(false);
            finish();
        } else {
            announcement = team.getAnnouncement();
        }
    }

    private void saveAnnouncement() {
        String announce = announcementEdit.getText().toString();
        // Builds the announcement JSON from the editor text with a fixed title; the team's
        // Announcement field is replaced with this JSON.
        String json = AnnouncementHelper.makeAnnounceJson("[]", "群公告", announce);
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.Announcement, json)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // On success RESULT_OK tells the caller the team changed, then the screen
                        // closes.
                        DialogMaker.dismissProgressDialog();
                        setResult(Activity.RESULT_OK);
                        showKeyboard(false);
                        finish();
                        Toast.makeText(MerchantsTeamAnnouncementActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        // The activity stays open so the user can retry; the failure code is put
                        // into the update_failed message.
                        editTips.setEnabled(true);
                        Toast.makeText(MerchantsTeamAnnouncementActivity.this, String.format(getString(R.string.update_failed), code),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        showKeyboard(false);
                        closeButton.setEnabled(true);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 监听返回事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Intercepts back before onBackPressed runs: the key-down is swallowed so the check runs
        // once, on key-up, and returning true stops the default finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  //按下的如果是BACK
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            // Same unsaved-change rule as the bottom close button.
            if (!TextUtils.isEmpty(announcementEdit.getText()) && !announcementEdit.getText().toString().equals(savedContent)) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void confirmExit() {
        // Created once; later calls only show the same dialog again.
        if (exitDialog == null) {
            exitDialog = new QtsAlertDialog(this)
                    .setDisplayMsg("确认退出", "修改了公告内容未保存!", false);
            // The positive choice keeps editing by just dismissing; the negative one discards the
            // changes and closes.
            exitDialog.setPositive("继续编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    exitDialog.dismiss();
                }
            });
            exitDialog.setNegative("直接退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    exitDialog.dismiss();
                    showKeyboard(false);
                    finish();
                }
            });
        }

        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes sure the soft keyboard does not stay up after the window goes away.
        showKeyboard(false);
    }

    private void hideKeyboard(EditText view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        }
    }
}
