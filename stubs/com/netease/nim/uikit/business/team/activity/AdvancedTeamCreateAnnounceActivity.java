// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.business.team.activity.AdvancedTeamCreateAnnounceActivity: the kit's screen
// for a team's announcement, opened for a team id; an empty screen here.
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.activity.UI;

public class AdvancedTeamCreateAnnounceActivity extends UI {
    private static final String EXTRA_TID = "EXTRA_TID";

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, AdvancedTeamCreateAnnounceActivity.class);
        intent.putExtra(EXTRA_TID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
