package com.renmevex.bnzpnew.jobs.famouscompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.CompanyImageAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.ImageEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.VideoActivity;
import com.renmevex.bnzpnew.jobs.job.ui.CompanyJobAndInternActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;

import static com.renmevex.bnzpnew.homepage.Screen.assertOpened;
import static com.renmevex.bnzpnew.homepage.Screen.tap;
import static com.renmevex.bnzpnew.homepage.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company's job/internship tabs fill from the backend; its video entry opens the player, which plays it. */
@RunWith(StartRunner.class)
@Config(qualifiers = "h1000dp")
public class CompanyWorkAndVideoTest {

    @Test
    public void jobAndInternTabsListTheCompanysWork() throws Exception {
        StartDriver.awaitARouter();
        Bundle extras = new Bundle();
        extras.putLong("companyId", 7);
        extras.putInt("jobType", 2);
        RouteNavigator.newInstance("/jobs/job_and_intern").withBundle(extras).navigation(RuntimeEnvironment.getApplication());
        Intent intent = assertOpened(CompanyJobAndInternActivity.class, null, null);
        Activity activity = Robolectric.buildActivity(CompanyJobAndInternActivity.class, intent).setup().get();
        StartDriver.pump(2000);
        View page = activity.getWindow().getDecorView();
        assertTrue(StartEnvironment.backend().lastBody("/accountCenter/company/content/partJob/list").contains("companyId=7"));
        text(page, "兼职(2)");
        text(page, "Shelf stocker");
        text(page, "Cashier");

        tap(page, "实习(2)");
        StartDriver.pump(300);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.collection_viewPager)).getCurrentItem());
        text(page, "Buyer intern");
        text(page, "HR intern");
    }

    @Test
    public void videoEntryOpensThePlayerWhichPlaysIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageEntity video = new ImageEntity();
        video.setVideo(true);
        video.setUrl("http://127.0.0.1/tour.mp4");
        video.setType("Acme Foods");
        video.setStatus("http://127.0.0.1/cover.png");
        CompanyImageAdapter adapter = new CompanyImageAdapter(host, Collections.singletonList(video));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.iv_company_bg).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        Activity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        text(player.getWindow().getDecorView(), "Acme Foods");
        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals("http://127.0.0.1/tour.mp4", shadow.getVideoURIString());
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.iv_video_cover).getVisibility());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
