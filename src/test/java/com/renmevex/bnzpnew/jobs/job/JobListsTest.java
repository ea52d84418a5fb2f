package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatix.common.util.DBUtil;
import com.obdatix.mobile.qtsui.recycler.BaseRecyclerAdapter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkBean;
import com.renmevex.bnzpnew.jobs.job.ui.CollectionActivity;
import com.renmevex.bnzpnew.jobs.job.ui.CollectionJobsFragment;
import com.renmevex.bnzpnew.jobs.job.ui.HomeJianZhiActivity;
import com.renmevex.bnzpnew.jobs.job.ui.HomePageInternFragment;
import com.renmevex.bnzpnew.jobs.job.ui.JobSearchActivity;
import com.renmevex.bnzpnew.jobs.job.ui.JobsPageFragment;
import com.renmevex.bnzpnew.jobs.job.ui.OnlineJobListFragment;
import com.renmevex.bnzpnew.jobs.job.ui.PartJobListFragment;
import com.renmevex.bnzpnew.jobs.job.ui.SecondLevelNewActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkDetailContainerNewActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkTagActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The job lists (jobs tab, intern and online tabs, all-jobs screen, daily-20 list, collections,
 * work tags) fill from the backend stand-in (data: src/test/resources/backend/jobCenter, ...), a
 * tapped job opens its detail, and the tab's sort and category panels change the list request.
 * The user has an open city (what the city choice stores).
 */
@RunWith(StartRunner.class)
public class JobListsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DBUtil.setCityOpen(app, true);
    }

    @Test
    public void jobsTabListFillsAndATappedJobOpensItsDetail() throws Exception {
        Activity main = openJobsTab();
        PartJobListFragment partJobs = child(main, PartJobListFragment.class);
        ListView list = partJobs.getView().findViewById(R.id.listView);

        List<Integer> rows = rowsOf(list, WorkEntity.class);
        assertEquals(2, rows.size());
        View row = list.getAdapter().getView(rows.get(0), null, list);
        assertEquals("Flyer handout", ((TextView) row.findViewById(R.id.jianzhi_title)).getText().toString());

        list.performItemClick(row, rows.get(1), rows.get(1));
        Intent detail = nextStarted(main);
        assertEquals(WorkDetailContainerNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102L, detail.getLongExtra("partJobId", 0));
    }

    @Test
    public void jobsTabOpenedOfflineShowsARetryThatLoadsTheList() throws Exception {
        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        Activity main = driver.startToMainTabs();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(com.renmevex.bnzpnew.R.id.rv_baoming).performClick();
        StartDriver.pump(1000);
        View root = child(main, PartJobListFragment.class).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.default_view).getVisibility());
        assertEquals("加载失败，再试试", ((TextView) root.findViewById(R.id.qts_ui_empty_button)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        root.findViewById(R.id.empty).performClick();
        StartDriver.pump(2000);
        assertEquals(View.GONE, root.findViewById(R.id.default_view).getVisibility());
        assertEquals(2, rowsOf((ListView) root.findViewById(R.id.listView), WorkEntity.class).size());
    }

    @Test
    public void sortAndCategoryChoicesChangeTheListRequest() throws Exception {
        Activity main = openJobsTab();
        PartJobListFragment partJobs = child(main, PartJobListFragment.class);
        View root = partJobs.getView();
        View panel = root.findViewById(R.id.real_filterView);
        int requests = listRequests();

        panel.findViewById(R.id.ll_sort).performClick();
        ListView right = panel.findViewById(R.id.lv_right);
        right.performItemClick(null, 1, 1);
        StartDriver.pump(1500);
        assertEquals("2", field(partJobs, "sortKey"));
        assertEquals(requests + 1, listRequests());
        assertEquals("Nearest", ((TextView) panel.findViewById(R.id.tv_sort_title)).getText().toString());

        panel.findViewById(R.id.ll_category).performClick();
        right.performItemClick(null, 1, 1);
        StartDriver.pump(1500);
        assertEquals(12, field(partJobs, "classificationId"));
        assertEquals(requests + 2, listRequests());

        panel.findViewById(R.id.ll_filter).performClick();
        withText(panel.findViewById(R.id.city_region_ll), "Huangpu").performClick();
        withText(panel.findViewById(R.id.pay_method_ll), "Daily").performClick();
        panel.findViewById(R.id.confirm_filter_button).performClick();
        StartDriver.pump(1500);
        assertEquals("5", field(partJobs, "filterValueIds").toString());
        assertEquals("1", field(partJobs, "jobTypeIds").toString());
        assertEquals(requests + 3, listRequests());
        assertEquals(2, rowsOf((ListView) root.findViewById(R.id.listView), WorkEntity.class).size());
    }

    @Test
    public void onlineAndInternTabsFill() throws Exception {
        Activity main = openJobsTab();
        Fragment online = child(main, OnlineJobListFragment.class);
        assertEquals(2, rowsOf((ListView) online.getView().findViewById(R.id.listView), WorkEntity.class).size());

        HomePageInternFragment intern = openInternTab(main);
        ListView list = intern.getView().findViewById(R.id.main_list);
        List<Integer> rows = rowsOf(list, PracticesMode.class);
        assertEquals(2, rows.size());
        list.performItemClick(null, rows.get(0), rows.get(0));
        Intent detail = nextStarted(main);
        assertEquals("com.renmevex.bnzpnew.jobs.job.ui.InternDetailActivity", detail.getComponent().getClassName());
        assertEquals(201L, detail.getLongExtra("practiceId", 0));

        // the search opens on the tab it is called from
        main.findViewById(R.id.search_iv).performClick();
        Intent search = nextStarted(main);
        assertEquals(JobSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("HOME_PAGE_SEARCH_TAB_KEY", -1));
    }

    @Test
    public void internSortChoiceChangesTheListRequest() throws Exception {
        HomePageInternFragment intern = openInternTab(openJobsTab());
        int requests = count("/practiceCenter/user/practice/listAll/filter");

        intern.getView().findViewById(R.id.ll_sort).performClick();
        ListView sorts = (ListView) field(intern, "sortList");
        sorts.performItemClick(null, 1, 1);
        StartDriver.pump(1500);
        assertEquals("2", field(intern, "sortKey"));
        assertEquals("Nearest", ((TextView) intern.getView().findViewById(R.id.sort)).getText().toString());
        assertEquals(requests + 1, count("/practiceCenter/user/practice/listAll/filter"));
    }

    @Test
    public void internCityChoiceOfAProvinceWithoutTownsRequestsThatProvince() throws Exception {
        HomePageInternFragment intern = openInternTab(openJobsTab());

        intern.getView().findViewById(R.id.ll_city).performClick();
        ListView provinces = (ListView) field(intern, "leftList");
        provinces.performItemClick(null, 0, 0);
        StartDriver.pump(1500);
        assertEquals("全国", ((TextView) intern.getView().findViewById(R.id.tv_filter_city)).getText().toString());
        assertEquals("0", JobsTestKit.lastForm("/practiceCenter/user/practice/listAll/filter").get("specifiedTownId"));
    }

    @Test
    public void allJobsAndDailyTwentyListsFill() throws Exception {
        Activity all = open("/job/all_job", HomeJianZhiActivity.class);
        assertEquals(2, rowsOf((ListView) all.findViewById(R.id.main_list), WorkEntity.class).size());

        Activity twenty = open("/jobs/secondlevel", SecondLevelNewActivity.class);
        RecyclerView list = twenty.findViewById(R.id.lay_second_level).findViewById(R.id.rv_common);
        assertEquals("Library shelving", text(list, 0, R.id.tv_twenty_money_title));
        assertEquals("Survey taker", text(list, 1, R.id.tv_twenty_money_title));
    }

    @Test
    public void collectionsListFills() throws Exception {
        DBUtil.setToken(app, "token");
        FragmentActivity collections = (FragmentActivity) open("/jobs/collect", CollectionActivity.class);
        Fragment jobs = collections.getSupportFragmentManager().getFragments().get(0);
        assertEquals(CollectionJobsFragment.class, jobs.getClass());
        RecyclerView list = jobs.getView().findViewById(R.id.base_list);
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
        assertEquals(2, adapter.getAdapterItemCount());
        assertEquals("Cafe helper", ((WorkBean) adapter.getItem(1)).getPartJobTitle());
    }

    @Test
    public void workTagScreenShowsTheTagAndItsJobs() throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/work_tag").withString("tagId", "7").navigation(app);
        WorkTagActivity tag = (WorkTagActivity) launch(nextStarted(null), WorkTagActivity.class);
        assertEquals("Weekend jobs", tag.getTitle().toString());
        RecyclerView list = tag.findViewById(R.id.main_list);
        assertEquals("Flyer handout", text(list, 0, R.id.jianzhi_title));
        assertEquals("Cafe helper", text(list, 1, R.id.jianzhi_title));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.top_ll).performClick();
        Intent detail = nextStarted(tag);
        assertEquals(WorkDetailContainerNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102L, detail.getLongExtra("partJobId", 0));
        assertEquals("PART_JOB_LABEL_APPLY", detail.getStringExtra("applySourceType"));
    }

    @Test
    public void workTagScreenOpenedWithLabelDataFiltersByItsLabel() throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/work_tag").withString("labelData", "{\"labelId\":\"7\"}").navigation(app);
        WorkTagActivity tag = (WorkTagActivity) launch(nextStarted(null), WorkTagActivity.class);
        assertEquals("7", JobsTestKit.lastForm("/jobCenter/userApp/partJob/list").get("tagId"));
        assertEquals("Weekend jobs", tag.getTitle().toString());
    }

    private Activity openJobsTab() throws Exception {
        StartDriver driver = new StartDriver();
        driver.prepareDevice();
        Activity main = driver.startToMainTabs();
        main.findViewById(com.renmevex.bnzpnew.R.id.rv_baoming).performClick();
        StartDriver.pump(2500);
        return main;
    }

    private static HomePageInternFragment openInternTab(Activity main) throws Exception {
        main.findViewById(R.id.home_intern_tab).performClick();
        StartDriver.pump(2000);
        return child(main, HomePageInternFragment.class);
    }

    private Activity open(String path, Class<? extends Activity> screen) throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance(path).navigation(app);
        return launch(nextStarted(null), screen);
    }

    private static Activity launch(Intent intent, Class<? extends Activity> screen) throws Exception {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartDriver.pump(2000);
        return activity;
    }

    private static <T extends Fragment> T child(Activity main, Class<T> type) {
        Fragment jobs = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("FIND_TAB");
        assertEquals(JobsPageFragment.class, jobs.getClass());
        for (Fragment fragment : jobs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the jobs tab");
    }

    /**
     * The list positions (headers included) whose item is of the type, leaving out the blank rows
     * WorkListAdapter pads a short list with.
     */
    static List<Integer> rowsOf(ListView list, Class<?> type) {
        List<Integer> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (type.isInstance(item) && !(item instanceof WorkEntity && "emptyData".equals(((WorkEntity) item).getType()))) {
                rows.add(i);
            }
        }
        return rows;
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static int listRequests() {
        return count("/jobCenter/userApp/partJob/list");
    }

    private static int count(String path) {
        int count = 0;
        for (String request : StartEnvironment.backend().requests()) {
            if (request.endsWith(" " + path)) count++;
        }
        return count;
    }

    /** The view under root showing the text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private Intent nextStarted(Activity activity) {
        Intent next = activity != null ? shadowOf(activity).getNextStartedActivity()
                : shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }
}
