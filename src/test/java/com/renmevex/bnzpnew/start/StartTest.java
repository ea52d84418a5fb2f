package com.renmevex.bnzpnew.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import com.obdatix.base.AppManager;
import com.obdatix.base.BaseActivity;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.ui.BaseWebActivity;
import com.obdatix.common.util.AppConfig;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qtracker.crash.CrashHandler;
import com.renmevex.bnzpnew.LoadingActivity;
import com.renmevex.bnzpnew.MainApplication;
import com.renmevex.bnzpnew.MainFragmentActivity;
import com.renmevex.bnzpnew.jobs.homepage.ui.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start reaches the main tabs through the real Application and LoadingActivity, against the
 * backend stand-in; a route the code navigates to resolves from the registered tables.
 */
@RunWith(StartRunner.class)
public class StartTest {

    @Test
    public void startReachesTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertTrue(AppConfig.apiBaseUrl.startsWith(StartEnvironment.backend().baseUrl()));

        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        assertEquals(LoadingActivity.class.getName(), driver.launcherIntent().getComponent().getClassName());
        Activity main = driver.startToMainTabs();

        assertTrue(main instanceof MainFragmentActivity);
        assertEquals("." + LoadingActivity.class.getSimpleName(), driver.trail().get(0));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("HOME_TAB", tabs.getCurrentTabTag());
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HOME_TAB");
        assertNotNull(home);
        assertEquals(HomePageFragment.class, home.getClass());
    }

    @Test
    public void theMainTabsOpenedForTheRedPacketReceiveIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartDriver.awaitARouter();
        Intent intent = new Intent(app, MainFragmentActivity.class).putExtra("openRedPacket", true);
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        StartDriver.pump(1000);

        assertFalse(main.isFinishing());
        assertTrue(StartEnvironment.backend().requests().toString(),
                StartEnvironment.backend().requests().contains("POST /activityCenter/sevenRed/receive"));
    }

    /** A screen on the app's base activity, with nothing of its own. */
    public static class PlainScreen extends BaseActivity {
        @Override
        protected void setupUI(Bundle savedInstanceState) {
        }
    }

    @Test
    public void theOnlyScreenRecreatedForAConfigurationChangeOpensNoMainTabs() {
        AppManager.activityStack.clear();
        Robolectric.buildActivity(PlainScreen.class).setup().recreate();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRouteOfTheCommonGroupOpensItsActivity() throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance(RouteConfig.WebRoutes.baseWebPath).navigation(RuntimeEnvironment.getApplication());
        StartDriver.pump(200);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BaseWebActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aCrashIsReportedBeforeThePreviousHandlerGetsIt() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<String> requestsSeenByPrevious = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> requestsSeenByPrevious.addAll(StartEnvironment.backend().requests()));
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication(), false);
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        assertTrue(requestsSeenByPrevious.toString(), requestsSeenByPrevious.contains("POST /robot/send"));
    }
}
