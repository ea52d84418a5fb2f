/*
 * Lets the user search the members of one team by display name and hands the chosen member back to
 * the calling activity. onCreate reads the team id from the intent and builds the views. It then
 * takes the team from TeamDataCache or fetches it. After that the member list is fetched into
 * allMembers and indexed in membersByName. Each edit to the keyword box posts a delayed search
 * message, and the handler filters membersByName, or restores allMembers when the box is empty.
 * Tapping a row sets RESULT_OK with that member and closes the screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.adapter.TeamMemberListAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.quanovan.qtsim.R;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QtsSearchTeamMemberActivity extends UI {

    public static final String EXTRA_ID_KEY = "EXTRA_ID";

    private EditText keywordInput;
    private TextView emptyView;
    private RecyclerView memberList;
    private TeamMemberListAdapter memberAdapter;
    /**
     * Every member except the signed-in account, in the order the fetch returned them; shown
     * whenever the keyword is empty.
     */
    List<TeamMember> allMembers = new ArrayList<>();
    /**
     * The same members keyed by display name, a newline, then account, so two members who share a
     * display name still get distinct keys.
     */
    LikeHashMap<String, TeamMember> membersByName = new LikeHashMap<>();

    private String teamId;

    /**
     * The what code of the debounced search message; at most one such message is left pending at a
     * time.
     */
    private static final int MSG_SEARCH = 10000;

    /**
     * The context must be an Activity because it is cast to one; the caller receives the picked
     * member in onActivityResult under request code 16.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID_KEY, id);
        intent.setClass(context, QtsSearchTeamMemberActivity.class);
        ((Activity) context).startActivityForResult(intent, 16);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_qts_team_member_search_layout);
        readTeamId();
        initViews();
        loadTeam();
    }

    private void initViews() {
        keywordInput = (EditText) findViewById(R.id.edt_keywords);
        keywordInput.addTextChangedListener(new SearchTextWatcher());
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
        ((ImageView) findViewById(R.id.iv_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                keywordInput.setText("");
            }
        });
        emptyView = (TextView) findViewById(R.id.no_data);
        memberList = (RecyclerView) findViewById(R.id.member_list);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new TeamMemberListAdapter(this);
        memberList.setAdapter(memberAdapter);
        memberAdapter.setListener(new TeamMemberListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TeamMember member) {
                Intent intent = new Intent();
                // The chosen member travels back under this exact key, so the caller must read it
                // with the same spelling.
                intent.putExtra("RESULET_EXTRA_DATA", member);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDeleteClick(TeamMember member) {
                Toast.makeText(QtsSearchTeamMemberActivity.this, "删除成员", Toast.LENGTH_LONG);
            }
        });
    }

    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEARCH:
                    // Reads the box when the message is handled rather than carrying text in the
                    // message, so the search always uses the latest input.
                    filterMembers(keywordInput.getText().toString());
                    break;
            }
        }
    };

    private void filterMembers(String keywords) {

        // An empty keyword restores the full list rather than running a match, which would
        // otherwise accept every key.
        if (!TextUtils.isEmpty(keywords)) {
            List<TeamMember> result = membersByName.getValues(keywords);
            if (result != null && result.size() > 0) {
                memberList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                memberAdapter.updateData(result);
            } else {
                memberList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (allMembers != null && allMembers.size() > 0) {
                memberList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                memberAdapter.updateData(allMembers);
            } else {
                memberList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Dropping the pending message before posting a new one debounces typing: a search
            // runs only after 200 ms with no further edits, e.g. three letters typed 100 ms apart
            // give one search, 200 ms after the last letter.
            searchHandler.removeMessages(MSG_SEARCH);
            searchHandler.sendEmptyMessageDelayed(MSG_SEARCH, 200);
        }
    }

    private void readTeamId() {
        teamId = getIntent().getStringExtra(EXTRA_ID_KEY);
    }

    private void loadTeam() {
        Team cachedTeam = TeamDataCache.getInstance().getTeamById(teamId);
        if (cachedTeam != null) {
            loadTeamMembers(cachedTeam);
        } else {
            // On a cache miss the team is fetched asynchronously; on failure only a log line is
            // written, and the views stay as the layout set them.
            TeamDataCache.getInstance().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        loadTeamMembers(result);
                    } else {
                        LogUtil.qtsim("TeamDataCache.getInstance().fetchTeamById FAILED！code=" + code);
                    }
                }
            });
        }
    }

    private void loadTeamMembers(final Team team) {
        TeamDataCache.getInstance().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // An empty, null or failed result shows the empty view instead of the list.
                if (success && result != null && !result.isEmpty()) {
                    for (TeamMember member : result) {
                        // The signed-in user is left out, so they never appear as a choice.
                        if (!member.getAccount().equals(NimUIKit.getAccount())) {
                            allMembers.add(member);
                            membersByName.put(TeamHelper.getTeamMemberDisplayName(member.getTid(), member.getAccount()) + "\n" + member.getAccount(), member);
                        }
                    }
                    memberList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    memberAdapter.updateData(allMembers);
                } else {
                    memberList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public class LikeHashMap<K, V> extends HashMap<K, V> {

        // 按排序后的键做包含匹配，返回全部匹配结果；键中最后一个换行符之后的部分不参与匹配
        public List<V> getValues(Object key) {
            List<V> values = new ArrayList<V>();
            Object[] objs = keySet().toArray();
            // The keys are Strings, so results come out sorted by display name, with equal names
            // ordered by account, rather than in fetch order.
            Arrays.sort(objs);
            for (int i = 0; i < objs.length; i++) {
                String name = objs[i].toString();
                // Cutting at the last newline drops the account, so for key "Ann\nu42" the keyword
                // "nn" matches but "u4" does not; matching is case-sensitive.
                int sep = name.lastIndexOf('\n');
                if (sep != -1) {
                    name = name.substring(0, sep);
                }
                if (name.indexOf(key.toString()) != -1) {
                    values.add(get(objs[i]));
                }
            }
            return values;
        }
    }
}
