package com.renmevex.bnzpnew.jobs.homepage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.DBUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.qeventbus.RxEventBus;
import com.renmevex.bnzpnew.MainApplicationLike;
import com.renmevex.bnzpnew.MainFragmentActivity;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.jobs.homepage.popwindow.NewRedPacketClosePopupWindow;
import com.renmevex.bnzpnew.jobs.homepage.ui.AtHomeFragment;
import com.renmevex.bnzpnew.jobs.homepage.ui.HomePageFragment;
import com.renmevex.bnzpnew.jobs.homepage.ui.InLocalFragment;
import com.renmevex.bnzpnew.jobs.homepage.ui.NewPeopleFragment;
import com.renmevex.bnzpnew.jobs.homepage.ui.PlayPerfectWorkFragment;
import com.renmevex.bnzpnew.jobs.job.ui.JobSearchActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import io.reactivex.disposables.CompositeDisposable;

import static com.renmevex.bnzpnew.homepage.Screen.assertOpened;
import static com.renmevex.bnzpnew.homepage.Screen.tap;
import static com.renmevex.bnzpnew.homepage.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed's tabs fill from the backend and a tapped job, tag, banner or bottom source goes
 * where its jump key leads in the jump map the app fetches at start (resourceCenter/jump/info);
 * the new-user tab claims the day's red packet. From the start, the recommend tab's channels and
 * star companies open theirs, and the pager leaves the new-user tab and comes back to it.
 */
@RunWith(StartRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeFeedTest {

    private FragmentActivity host;
    private View screen;

    @Before
    public void setUp() throws Exception {
        StartDriver.awaitARouter();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = host.getWindow().getDecorView();
        for (int i = 0; i < 50 && !JumpUtil.getsJumpMap().containsKey("JOB_SEARCH"); i++) {
            StartDriver.pump(100);
        }
    }

    /** The main tabs as the start opens them, showing the home pager. */
    private static FragmentActivity startToHomeTab() throws Exception {
        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        FragmentActivity main = (FragmentActivity) driver.startToMainTabs();
        StartDriver.pump(2000);
        return main;
    }

    private void show(Fragment tab) throws Exception {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StartDriver.pump(2000);
    }

    @Test
    public void localTabTagsJobsAndBottomSourceOpenTheirTargets() throws Exception {
        show(new InLocalFragment());
        text(screen, "Near the station");

        tap(screen, "Weekend");
        assertOpened(JobSearchActivity.class, "tag", "weekend");
        tap(screen, "Ticket checker");
        assertOpened(JobSearchActivity.class, "partJobId", "2012");
        host.findViewById(R.id.iv_bottom).performClick();
        assertOpened(JobSearchActivity.class, null, null);
    }

    @Test
    public void atHomeBannersOpenTheirTargets() throws Exception {
        show(new AtHomeFragment());

        host.findViewById(R.id.lay_home_first).performClick();
        assertOpened(JobSearchActivity.class, "tag", "home");
        // its key's first target is no route: the jump falls back to the activity named next
        host.findViewById(R.id.lay_home_second).performClick();
        assertOpened(MainFragmentActivity.class, null, null);
    }

    @Test
    public void atHomeListsEveryJobWhenItsTagRowComesFirst() throws Exception {
        // the data's home section has location 0 and three sub-resources
        show(new AtHomeFragment());
        text(screen, "Survey taker");
        text(screen, "Data labeller");
    }

    @Test
    public void perfectTabListsItsJobsAndATappedOneOpensIt() throws Exception {
        show(new PlayPerfectWorkFragment());
        text(screen, "Museum guide");
        text(screen, "Zoo keeper helper");

        RecyclerView list = host.findViewById(R.id.rv_perfect);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_perfect).performClick();
        assertOpened(JobSearchActivity.class, "partJobId", "5002");
    }

    @Test
    public void newUserTabClaimsTheDaysRedPacketAndShowsTheAward() throws Exception {
        DBUtil.setToken(host, "token");
        show(new NewPeopleFragment());   // the tab claims the packet as it comes into view
        text(screen, "Open a packet each day");

        View award = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        text(award, "1.00 yuan is yours");
        text(award, "知道了");
    }

    @Test
    public void redPacketReceiveThatCannotReachTheServerClosesItsLoadingDialog() throws Exception {
        DBUtil.setToken(host, "token");
        // the api host unreachable (a closed port) for the receive request
        HttpClient2.getInstance().addBaseUrl(MainApplicationLike.API_DOMAIN_NAME, "http://127.0.0.1:1/");
        try {
            NewRedPacketClosePopupWindow popup = new NewRedPacketClosePopupWindow(host);
            popup.showAtLocation(screen, Gravity.CENTER, 0, 0);
            popup.getContentView().findViewById(R.id.tv_red_packet_receive).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            StartDriver.pump(2000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            HttpClient2.getInstance().addBaseUrl(MainApplicationLike.API_DOMAIN_NAME, AppConfig.apiBaseUrl);
        }
    }

    @Test
    public void homePageLeavesNoConsumerOnTheBusOnceItsViewIsGone() throws Exception {
        Field field = RxEventBus.class.getDeclaredField("compositeDisposable");
        field.setAccessible(true);
        CompositeDisposable consumers = (CompositeDisposable) field.get(EventBusProvider.getEventBus());
        int before = consumers.size();
        HomePageFragment home = new HomePageFragment();
        show(home);
        // the view taken down and made again, as the tab host does when the user leaves the tab
        // and comes back
        host.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertEquals(before, consumers.size());
    }

    @Test
    public void recommendTabChannelsAndStarCompaniesOpenTheirTargets() throws Exception {
        View main = startToHomeTab().getWindow().getDecorView();
        tap(main, "推荐");
        StartDriver.pump(500);
        text(main, "Star companies");

        tap(main, "Paid daily");
        assertOpened(JobSearchActivity.class, "tag", "daily");
        ((View) text(main, "Green Grocers").getParent().getParent()).findViewById(R.id.ivBackGround).performClick();
        assertOpened(JobSearchActivity.class, "companyId", "302");
    }

    @Test
    public void recommendTabReloadedByTheCityBroadcastStillOpensItsChannels() throws Exception {
        FragmentActivity main = startToHomeTab();
        View home = main.getWindow().getDecorView();
        tap(home, "推荐");
        StartDriver.pump(500);
        text(home, "Star companies");

        // the city choice sends this broadcast; the tab reloads and rebinds its sections
        main.sendBroadcast(new Intent("UPDATE_HOME_FRAGMENT_DATA"));
        StartDriver.pump(2000);
        tap(home, "Paid daily");
        assertOpened(JobSearchActivity.class, "tag", "daily");
    }

    @Test
    public void homePagerSwipedAwayFromTheNewUserTabAndBackTwiceShowsItAgain() throws Exception {
        FragmentActivity main = startToHomeTab();
        ViewPager pager = main.findViewById(R.id.vp_home_page);
        // a page at a time, as a finger swipes; on page 2 the new-user tab (0) leaves the pager
        for (int page : new int[] {1, 2, 1, 0, 1, 2, 1, 0}) {
            pager.setCurrentItem(page);
            StartDriver.pump(300);
        }
        text(main.getWindow().getDecorView(), "Open a packet each day");
    }
}
