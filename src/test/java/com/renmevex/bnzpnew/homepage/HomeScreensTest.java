package com.renmevex.bnzpnew.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.renmevex.bnzpnew.LeadingActivity;
import com.renmevex.bnzpnew.MainFragmentActivity;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.SelectCityActivity;
import com.renmevex.bnzpnew.jobs.job.ui.SecondLevelNewActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.renmevex.bnzpnew.homepage.Screen.assertOpened;
import static com.renmevex.bnzpnew.homepage.Screen.tap;
import static com.renmevex.bnzpnew.homepage.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily list behind SecondLevelActivity, the guide pages and the city choice. */
@RunWith(StartRunner.class)
public class HomeScreensTest {

    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        StartDriver.awaitARouter();
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartDriver.pump(2000);
        return activity;
    }

    @Test
    public void secondLevelRelaysToTheDailyListWhichFills() throws Exception {
        SecondLevelActivity.launchByType(host, 1, "Daily 20");
        SecondLevelActivity relay = open(SecondLevelActivity.class, assertOpened(SecondLevelActivity.class, null, null));
        assertTrue(relay.isFinishing());

        Intent routed = assertOpened(SecondLevelNewActivity.class, "title", "Daily 20");
        assertEquals(1, routed.getIntExtra("type", 0));
        View list = open(SecondLevelNewActivity.class, routed).getWindow().getDecorView();
        text(list, "Library shelving");
        text(list, "Survey taker");
    }

    @Test
    public void theDailyListIsShownOnceAfterTheScreenIsRecreated() throws Exception {
        ActivityController<SecondLevelNewActivity> daily = Robolectric.buildActivity(SecondLevelNewActivity.class).setup();
        StartDriver.pump(2000);
        daily.recreate();
        StartDriver.pump(2000);
        assertEquals(1, daily.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.lay_second_level).count());
    }

    @Test
    public void firstRunGoesFromTheLastGuidePageThroughTheCityChoiceToTheMainTabs() throws Exception {
        SPUtil.setLocationCity(app, "杭州");
        LeadingActivity.launchActivity(host);
        LeadingActivity guide = open(LeadingActivity.class, assertOpened(LeadingActivity.class, null, null));
        View start = guide.findViewById(R.id.tv_leading_start);
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_leading)).setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        assertTrue(guide.isFinishing());
        assertTrue(app.getSharedPreferences("LeadingActivity", Context.MODE_PRIVATE).getBoolean("isShowedLeading", false));
        // no location yet: the city comes first
        Intent choice = assertOpened(SelectCityActivity.class, null, null);
        assertTrue(choice.getBooleanExtra("firstOpen", false));

        SelectCityActivity city = open(SelectCityActivity.class, choice);
        tap(city.getWindow().getDecorView(), "杭州");   // the located city
        assertEquals(330100, DBUtil.getCityId(app));
        assertOpened(MainFragmentActivity.class, null, null);
        assertTrue(city.isFinishing());
    }

    @Test
    public void cityChoiceListsSearchesStoresAndReturnsTheCity() throws Exception {
        RouteConfig.ToolRoutes.routeToSelectCity(host, 200);
        SelectCityActivity city = open(SelectCityActivity.class, assertOpened(SelectCityActivity.class, null, null));
        // located city, hot cities, then the nine cities of the app's city.json
        assertEquals(11, ((ListView) city.findViewById(R.id.lv_city)).getAdapter().getCount());

        ((EditText) city.findViewById(R.id.et_city_search)).setText("sh");
        StartDriver.pump(200);
        View screen = city.getWindow().getDecorView();
        text(screen, "深圳");
        tap(screen, "上海");

        assertEquals("上海", DBUtil.getCityName(app));
        assertEquals(310100, DBUtil.getCityId(app));
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals(310100, shadowOf(city).getResultIntent().getIntExtra("cityId", 0));
        assertTrue(city.isFinishing());
    }
}
