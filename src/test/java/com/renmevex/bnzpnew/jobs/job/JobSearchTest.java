package com.renmevex.bnzpnew.jobs.job;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.ui.HomePageInternFragment;
import com.renmevex.bnzpnew.jobs.job.ui.HomePageJianZhiFragment;
import com.renmevex.bnzpnew.jobs.job.ui.JobSearchActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job search (/jobs/search): a typed keyword, or with nothing typed the default hint the backend
 * gives, is searched and the results come from the backend, on the tab the search was opened from.
 */
@RunWith(StartRunner.class)
public class JobSearchTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DBUtil.setCityOpen(app, true);
    }

    @Test
    public void typedKeywordShowsTheBackendResults() throws Exception {
        JobSearchActivity search = openSearch(0);
        ((EditText) search.findViewById(R.id.et_search)).setText(" cafe ");
        search.findViewById(R.id.tv_search).performClick();
        StartDriver.pump(2000);

        Fragment result = search.getSupportFragmentManager().findFragmentById(R.id.fl_search_result);
        assertEquals(HomePageJianZhiFragment.class, result.getClass());
        assertEquals("cafe", field(field(result, "presenter"), "searchKey"));
        ListView list = result.getView().findViewById(R.id.main_list);
        assertEquals(2, JobListsTest.rowsOf(list, WorkEntity.class).size());
    }

    @Test
    public void emptyKeywordSearchesTheDefaultHint() throws Exception {
        JobSearchActivity search = openSearch(0);
        EditText edit = search.findViewById(R.id.et_search);
        assertEquals("waiter", edit.getHint().toString());
        search.findViewById(R.id.tv_search).performClick();
        StartDriver.pump(2000);

        assertEquals("waiter", edit.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_panel).getVisibility());
        Fragment result = search.getSupportFragmentManager().findFragmentById(R.id.fl_search_result);
        assertEquals("waiter", field(field(result, "presenter"), "searchKey"));
    }

    @Test
    public void searchFromTheInternTabShowsInternships() throws Exception {
        JobSearchActivity search = openSearch(2);
        ((EditText) search.findViewById(R.id.et_search)).setText("design");
        search.findViewById(R.id.tv_search).performClick();
        StartDriver.pump(2000);

        Fragment result = search.getSupportFragmentManager().findFragmentById(R.id.fl_search_result);
        assertEquals(HomePageInternFragment.class, result.getClass());
        assertEquals("design", field(result, "searchKey"));
        ListView list = result.getView().findViewById(R.id.main_list);
        assertEquals(2, JobListsTest.rowsOf(list, PracticesMode.class).size());
    }

    @Test
    public void searchedKeywordsAreKeptAsHistoryUntilCleared() throws Exception {
        JobSearchActivity first = openSearch(0);
        ((EditText) first.findViewById(R.id.et_search)).setText("cafe");
        first.findViewById(R.id.tv_search).performClick();

        JobSearchActivity search = openSearch(0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        TagFlowLayout history = search.findViewById(R.id.tfl_search_history);
        TextView tag = (TextView) ((ViewGroup) history.getChildAt(0)).getChildAt(0);
        assertEquals("cafe", tag.getText().toString());
        search.findViewById(R.id.iv_clear_history).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
    }

    private JobSearchActivity openSearch(int tab) throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/search").withInt("HOME_PAGE_SEARCH_TAB_KEY", tab).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(JobSearchActivity.class.getName(), intent.getComponent().getClassName());
        JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class, intent).setup().get();
        StartDriver.pump(1500);
        return search;
    }

    /** A field of the object, declared in its class or a superclass. */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
