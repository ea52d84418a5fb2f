/*
 * Shows a team's members in a list, lets the team creator switch into a manage mode to delete
 * members, and, when started for a company, offers search by name. onCreate reads the intent
 * extras, builds the views, then loads the team from TeamDataCache, fetching it when it is not
 * cached; the team's creator decides whether the manage button stays. Loading members fills both a
 * full list and a LikeHashMap keyed by name, then fetches user info once and reloads so display
 * names are current. Typing is debounced through a Handler, and filterMembers switches the adapter
 * between search matches and the full list. Removal goes through a confirm dialog and a
 * TeamService call, then updates both collections.
 */
package com.quanovan.qtsim.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.team.adapter.TeamMemberListAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.CustomUI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.quanovan.qtsim.R;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QtsTeamMemberListActivity extends CustomUI {
    /**
     * Team id from EXTRA_ID; the cache lookup, member fetch and removal all use it, so a missing
     * extra passes null to each of them.
     */
    private String teamId;
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    private TeamMemberListAdapter adapter;
    private RecyclerView memberList;
    private TextView managerButton;
    public static final String EXTRA_IS_COMPANY = "EXTRA_IS_COMPNAY";
    /**
     * Defaults to false when the extra is absent, which keeps the search entry hidden.
     */
    private boolean isCompany;
    private EditText keywordEdit;
    private TextView noDataView;
    private ImageView clearButton;
    private LinearLayout searchLayout;
    private View appBarLayout;
    private RelativeLayout realSearchLayout;

    /**
     * Set only after user info is fetched successfully; it lets loadMembers repeat itself once and
     * no more.
     */
    boolean userInfoFetched;

    /**
     * Always uses request code 16. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID, teamId);
        intent.setClass(context, QtsTeamMemberListActivity.class);
        ((Activity)context).startActivityForResult(intent, 16);
    }

    public static void startActivityForResult(Context context, String teamId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID, teamId);
        intent.setClass(context, QtsTeamMemberListActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The only launcher that sets EXTRA_IS_COMPANY, so the other two always open the list without
     * search.
     */
    public static void startActivityForResult(Context context, String teamId, boolean isCompany, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID, teamId);
        intent.putExtra(EXTRA_IS_COMPANY, isCompany);
        intent.setClass(context, QtsTeamMemberListActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_qts_team_member_list_layout);
        NimToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群成员";
        setToolBar(R.id.toolbar, options);
        // Order matters: readIntent sets isCompany before initViews reads it, and initViews
        // creates the adapter and manage button before loadTeam's callbacks use them.
        readIntent();
        initViews();
        loadTeam();
    }

    private void initViews() {
        // The manage button starts out visible for everyone. loadTeam hides it once the creator is
        // known.
        findView(com.netease.nim.uikit.R.id.v_right_text).setVisibility(View.VISIBLE);
        managerButton = findViewById(com.netease.nim.uikit.R.id.action_bar_right_clickable_textview);
        managerButton.setText("管理");
        managerButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.team_manager_txt));
        managerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The button's own text holds the mode: 管理 means normal mode, so a tap turns
                // manager mode on and shows 完成, and the next tap turns it off again.
                if (managerButton.getText().toString().equals("管理")) {
                    managerButton.setText("完成");
                    managerButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_grey_555555));
                    adapter.setManagerMode(true);
                } else {
                    managerButton.setText("管理");
                    managerButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.team_manager_txt));
                    adapter.setManagerMode(false);
                }
            }
        });

        appBarLayout = findViewById(R.id.app_bar_layout);
        searchLayout = findViewById(R.id.ll_search_layout);
        realSearchLayout = findViewById(R.id.rl_real_search);

        // The search entry bar is shown only for company teams.
        if (isCompany)
            searchLayout.setVisibility(View.VISIBLE);
        else
            searchLayout.setVisibility(View.GONE);
        keywordEdit = findViewById(R.id.edt_keywords);
        noDataView = findViewById(R.id.tv_no_data);

        TextView searchCancel = findViewById(R.id.tv_cancel);
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);

                // Cancel hides the keyboard and swaps the real search bar back for the entry bar
                // and app bar; the typed keyword and the current filter are left as they are.
                hideKeyboard(keywordEdit);
                searchLayout.setVisibility(View.VISIBLE);
                appBarLayout.setVisibility(View.VISIBLE);
                realSearchLayout.setVisibility(View.GONE);
            }
        });

        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Setting empty text fires SearchWatcher, which hides this button and schedules a
                // filter that brings back the full list.
                keywordEdit.setText("");
            }
        });

        keywordEdit.addTextChangedListener(new SearchWatcher());

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);

                // Tapping the entry bar hides it and the app bar and shows the real search bar in
                // their place.
                searchLayout.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                realSearchLayout.setVisibility(View.VISIBLE);
            }
        });

        memberList = findViewById(R.id.member_list);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamMemberListAdapter(this);
        memberList.setAdapter(adapter);
        // Item taps do nothing; only the delete action is handled, and it asks for confirmation
        // first.
        adapter.setListener(new TeamMemberListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TeamMember member) {

            }

            @Override
            public void onDeleteClick(TeamMember member) {
                confirmRemove(member);
            }
        });
    }

    private static final int MSG_SEARCH = 10000;
    /**
     * Debounces searching. Built without a Looper argument, it uses the looper of the thread that
     * constructs the activity, so messages are handled on the UI thread.
     */
    private Handler handler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEARCH:
                    // The keyword is read when the message fires, not when it was posted, so the
                    // latest text is filtered.
                    filterMembers(keywordEdit.getText().toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A non-empty keyword shows the map matches, which never include the current account; an empty
     * one shows the full list. Either branch shows the no-data view instead of the list when there
     * is nothing to show, e.g. keyword "Li" over names "Lina" and "Bo" shows only Lina, and "Zo"
     * shows no data.
     */
    private void filterMembers(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            List<TeamMember> matchedMembers = memberMap.getValues(keywords);
            if (matchedMembers != null && matchedMembers.size() > 0) {
                noDataView.setVisibility(View.GONE);
                memberList.setVisibility(View.VISIBLE);
                adapter.updateData(matchedMembers);
            } else {
                memberList.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }

        } else {
            // The full list includes the current account, unlike search results.
            if (members != null && members.size() > 0) {
                noDataView.setVisibility(View.GONE);
                memberList.setVisibility(View.VISIBLE);
                adapter.updateData(members);
            } else {
                memberList.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void readIntent() {
        teamId = getIntent().getStringExtra(EXTRA_ID);
        isCompany = getIntent().getBooleanExtra(EXTRA_IS_COMPANY, false);
    }

    private void loadTeam() {
        // A cached team is handled at once; otherwise the fetch below runs and its callback
        // repeats the same steps.
        Team team = TeamDataCache.getInstance().getTeamById(teamId);
        if (team != null) {
            // With no creator on the team, the button stays as initViews left it. The fetch path
            // below applies the same rule once the team arrives.
            if (!TextUtils.isEmpty(team.getCreator()))
                updateManagerButton(team.getCreator().equals(NimUIKit.getAccount()));
            loadMembers(team);
        } else {
            TeamDataCache.getInstance().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        if (!TextUtils.isEmpty(result.getCreator()))
                            updateManagerButton(result.getCreator().equals(NimUIKit.getAccount()));
                        loadMembers(result);
                    } else {
                        // On a failed fetch no members load and the list stays empty; only this
                        // log line records the code.
                        LogUtil.qtsim("TeamDataCache.getInstance().fetchTeamById FAILED code=" + code);
                    }
                }
            });
        }
    }

    /**
     * For the creator it rebinds the same mode toggle as initViews and resets the text to 管理; for
     * anyone else it hides the whole right-side container, so they get no manage button.
     */
    private void updateManagerButton(boolean isCreator) {
        if (isCreator) {
            findView(R.id.v_right_text).setVisibility(View.VISIBLE);
            managerButton = findViewById(R.id.action_bar_right_clickable_textview);
            managerButton.setText("管理");
            managerButton.setTextColor(getResources().getColor(R.color.team_manager_txt));
            managerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (managerButton.getText().toString().equals("管理")) {
                        managerButton.setText("完成");
                        managerButton.setTextColor(getResources().getColor(R.color.color_grey_555555));
                        adapter.setManagerMode(true);
                    } else {
                        managerButton.setText("管理");
                        managerButton.setTextColor(getResources().getColor(R.color.team_manager_txt));
                        adapter.setManagerMode(false);
                    }
                }
            });
        } else {
            findView(R.id.v_right_text).setVisibility(View.GONE);
        }
    }

    /**
     * Full member list as last fetched, current account included; shown whenever the keyword is
     * empty.
     */
    List<TeamMember> members = new ArrayList<>();
    /**
     * Search index keyed by display name, line break and account. Entries are only added by
     * loadMembers and dropped by removeMember; the map is never cleared.
     */
    LikeHashMap<String, TeamMember> memberMap = new LikeHashMap<String, TeamMember>();
    /**
     * Fetches the member list and rebuilds members from it, adds each other member to memberMap
     * and refreshes the adapter. On the first successful pass it also fetches user info for every
     * account and then runs again so display names reflect the fetched info.
     */
    private void loadMembers(final Team team) {
        TeamDataCache.getInstance().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> ms, int code) {
                // A failed fetch or a null or empty list leaves members, memberMap and the adapter
                // unchanged.
                if (success && ms != null && !ms.isEmpty()) {
                    List<String> accounts = new ArrayList<String>();
                    members.clear();
                    for (TeamMember m : ms) {
                        accounts.add(m.getAccount());
                        members.add(m);
                        if (!m.getAccount().equals(NimUIKit.getAccount())) {
                            // Keys are display names plus the account after a line break, so
                            // members with the same name each stay searchable. The current
                            // account is kept in the full list but left out of search results.
                            memberMap.put(TeamHelper.getDisplayNameWithoutMe(m.getTid(), m.getAccount()) + "\n" + m.getAccount(), m);
                        }
                    }
                    adapter.updateData(members);

                    // The flag is set before the second call, so that pass skips this block and
                    // the repeat stops after one round. On failure or exception no reload happens
                    // and names stay as first shown.
                    if (!userInfoFetched) {
                        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new
                                                                                                            RequestCallback<List<NimUserInfo>>() {

                            @Override
                            public void onSuccess(List<NimUserInfo> users) {
                                userInfoFetched = true;
                                loadMembers(team);
                            }

                            @Override
                            public void onFailed(int code) {
                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * HashMap with a substring lookup over its keys; each getValues call copies, sorts and scans
     * every key, so cost grows with the member count.
     */
    public class LikeHashMap<K, V> extends HashMap<K,V> {

        // Walks the sorted keys and collects every key that contains the keyword
        public List<V> getValues(Object keyLike) {
            List<V> list = new ArrayList<>();
            // Keys are copied and sorted in natural String order, so results come out by display
            // name, then by account.
            Object[] keys = keySet().toArray();
            Arrays.sort(keys);
            for (int i=0;i<keys.length;i++) {
                // All matches in sorted order are returned. With keys "ab", "cd", "xab" and
                // keyword "ab", the result holds "ab" and "xab". The part after the key's last
                // line break (the account) is not matched.
                String name = keys[i].toString();
                int sep = name.lastIndexOf('\n');
                if (sep != -1) {
                    name = name.substring(0, sep);
                }
                // indexOf is case-sensitive: keyword "li" does not match the name "Lina".
                // filterMembers never passes an empty keyword here.
                if (name.indexOf(keyLike.toString()) != -1) {
                    list.add(get(keys[i]));
                }
            }
            return list;
        }
    }

    /**
     * Does nothing for null; otherwise closes the soft keyboard attached to the field's window.
     */
    private void hideKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Watches the keyword field; only afterTextChanged does work.
     */
    class SearchWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change cancels the pending search and posts a new one 100 ms later, so typing
            // "a" then "b" within 100 ms runs filterMembers once, with "ab".
            handler.removeMessages(MSG_SEARCH);
            handler.sendEmptyMessageDelayed(MSG_SEARCH, 100);

            // The clear button shows only while there is text.
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the OK action removes the member; cancel just closes the dialog.
     */
    private void confirmRemove(final TeamMember member) {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                removeMember(member);
            }
        };

        EasyAlertDialogHelper.createQtsOkCancelDiolag(this, true, "确定要删除该成员？",
                                                      getString(R.string.remove), getString(R.string.cancel), true,
                                                      listener).show();
    }

    private void removeMember(TeamMember member) {
        // The progress dialog stays up until the request ends; each of the three callbacks
        // dismisses it.
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class).removeMember(teamId, member.getAccount()).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                // The removed member is dropped from the full list and the search map, matching by
                // object equality.
                members.remove(member);
                memberMap.values().remove(member);
                // The adapter gets the full list even if a search filter was showing.
                adapter.updateData(members);
                Toast.makeText(QtsTeamMemberListActivity.this, R.string.update_success, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // update_failed is used as a format string that receives the error code.
                Toast.makeText(QtsTeamMemberListActivity.this, String.format(getString(R.string.update_failed), code), Toast
                        .LENGTH_LONG).show();
            }

            @Override
            public void onException(Throwable exception) {
                // An exception only closes the dialog: no toast, and both collections stay as they
                // were.
                DialogMaker.dismissProgressDialog();
            }
        });
    }
}
