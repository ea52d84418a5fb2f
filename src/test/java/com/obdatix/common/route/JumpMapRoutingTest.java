package com.obdatix.common.route;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.renmevex.bnzpnew.MainFragmentActivity;
import com.renmevex.bnzpnew.jobs.job.ui.JobSearchActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jumps by key: the start (RouteConfig.init) loads the jump map the backend serves
 * (resourceCenter/jump/info) over the bundled jump_map asset; a jump entity from the backend opens
 * the screen its key maps to, with its params as extras, trying the targets in order; a key the
 * map lacks starts nothing and reports failure.
 */
@RunWith(StartRunner.class)
public class JumpMapRoutingTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        StartDriver.awaitARouter();
        for (int i = 0; i < 100 && !JumpUtil.getsJumpMap().containsKey("JOB_SEARCH"); i++) {
            StartDriver.pump(100);
        }
        assertTrue(StartEnvironment.backend().requests().contains("POST /resourceCenter/jump/info"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aServedKeyOpensTheScreenItsRouteNamesWithTheParams() throws Exception {
        JumpEntity entity = new Gson().fromJson("{\"jumpKey\":\"JOB_SEARCH\","
                + "\"param\":\"[{\\\"key\\\":\\\"keyword\\\",\\\"value\\\":\\\"waiter\\\"}]\"}", JumpEntity.class);
        JumpUtil.jump(host, entity);
        StartDriver.pump(300);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the jump started a screen", started);
        assertEquals(JobSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("waiter", started.getStringExtra("keyword"));
    }

    @Test
    public void aLostRouteFallsThroughToTheNextTargetAndAnUnknownKeyFails() throws Exception {
        final List<String> results = new ArrayList<>();
        JumpUtil.JumpCallback callback = new JumpUtil.JumpCallback() {
            public void onFailed() {
                results.add("failed");
            }

            public void onSuccess() {
                results.add("success");
            }
        };
        JumpEntity mainPage = new JumpEntity();
        mainPage.jumpKey = "MAIN_PAGE";
        JumpUtil.jump(host, mainPage, callback, -1, null);
        StartDriver.pump(300);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the class-name target is started", started);
        assertEquals(MainFragmentActivity.class.getName(), started.getComponent().getClassName());

        JumpEntity unknown = new JumpEntity();
        unknown.jumpKey = "NOT_IN_THE_MAP";
        JumpUtil.jump(host, unknown, callback, -1, null);
        StartDriver.pump(300);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("[success, failed]", results.toString());
    }
}
