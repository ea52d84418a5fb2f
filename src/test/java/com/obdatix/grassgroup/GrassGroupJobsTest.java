package com.obdatix.grassgroup;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.component.QTabLayout;
import com.obdatix.grassgroup.activity.GrassGroupAssetsActivity;
import com.obdatix.grassgroup.activity.GrassGroupGoodsDetailActivity;
import com.obdatix.grassgroup.activity.GrassGroupHomeActivity;
import com.obdatix.grassgroup.activity.GrassGroupSearchGoodsActivity;
import com.obdatix.grassgroup.entity.GrassGroupOrderEntity;
import com.obdatix.grassgroup.fragment.GrassGroupGoodsListFragment;
import com.obdatix.grassgroup.fragment.GrassGroupOrderListFragment;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grass group against the backend stand-in (data: backend/zhongcao): the home fills the
 * user's totals, the zero price entry and one goods list per category; a goods card opens its
 * detail and the guide its web page; a search lists the served results; the detail shows the served goods.
 */
@RunWith(StartRunner.class)
public class GrassGroupJobsTest {

    /** The list's card at position, bound as the list binds it. */
    private static View card(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFillsTotalsCategoriesAndGoodsAndACardOpensItsDetail() throws Exception {
        GrassGroupHomeActivity home = Robolectric.buildActivity(GrassGroupHomeActivity.class).setup().get();
        StartDriver.pump(2000);

        assertEquals("12.50", text(home.getWindow().getDecorView(), R.id.tv_grassgroup_reward));
        assertEquals("3", text(home.getWindow().getDecorView(), R.id.tv_grassgroup_order));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_grassgroup_guide).getVisibility());
        assertEquals(home.getString(R.string.grassgroup_home_zero_count, 2),
                text(home.getWindow().getDecorView(), R.id.tv_grassgroup_zero_count));
        QTabLayout tabs = home.findViewById(R.id.tab_grassgroup_category);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Food", tabs.getTabAt(0).getText().toString());

        ViewPager pager = home.findViewById(R.id.vp_grassgroup_goods);
        GrassGroupGoodsListFragment first = (GrassGroupGoodsListFragment)
                ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = first.getView().findViewById(R.id.rv_common);
        assertEquals(2 + 1 /* the goods and the load-more footer row */, list.getAdapter().getItemCount());
        View card = card(list, 0);
        assertEquals("Green tea", text(card, R.id.tv_tb_title));

        card.findViewById(R.id.lay_tb_root).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GrassGroupGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("itemId"));

        StartDriver.awaitARouter();
        home.findViewById(R.id.tv_grassgroup_guide).performClick();
        StartDriver.pump(300);
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals("http://localhost/grass-guide.html", guide.getStringExtra("prdUrl"));
    }

    @Test
    public void searchListsTheServedResults() throws Exception {
        GrassGroupSearchGoodsActivity search = Robolectric.buildActivity(GrassGroupSearchGoodsActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_tb_search);
        search(input, "tea");

        assertTrue(StartEnvironment.backend().requests().contains("POST /zhongcao/item/list/query"));
        GrassGroupGoodsListFragment results = (GrassGroupGoodsListFragment)
                search.getSupportFragmentManager().findFragmentById(R.id.grassgroup_activity_search_center);
        RecyclerView list = results.getView().findViewById(R.id.rv_common);
        assertEquals(2 + 1 /* the goods and the load-more footer row */, list.getAdapter().getItemCount());
        assertEquals("Tea cup", text(card(list, 0), R.id.tv_tb_title));
    }

    @Test
    public void aSecondSearchAfterGoingBackToHistoryAsksForTheNewKeyword() throws Exception {
        GrassGroupSearchGoodsActivity search = Robolectric.buildActivity(GrassGroupSearchGoodsActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_tb_search);
        search(input, "tea");
        input.setText("");
        StartDriver.pump(300);
        search(input, "pot");

        assertEquals("pot", StartEnvironment.backend().lastForm("/zhongcao/item/list/query").get("title"));
    }

    @Test
    public void detailShowsTheServedGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrassGroupGoodsDetailActivity.class)
                .putExtra("itemId", "501");
        GrassGroupGoodsDetailActivity detail = Robolectric.buildActivity(GrassGroupGoodsDetailActivity.class, intent)
                .setup().get();
        StartDriver.pump(2000);

        View root = detail.getWindow().getDecorView();
        assertEquals("Green tea", text(root, R.id.tv_detail_title));
        assertEquals("9.90", text(root, R.id.tv_detail_now_price));
        assertEquals(detail.getString(R.string.tb_sailed) + "230" + detail.getString(R.string.tb_detail_item),
                text(root, R.id.tv_detail_sell_count));
    }

    @Test
    public void anEmptyOrderPageStopsLoadingMore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrassGroupAssetsActivity.class).putExtra("index", 0);
        GrassGroupAssetsActivity assets = Robolectric.buildActivity(GrassGroupAssetsActivity.class, intent).setup().get();
        ViewPager pager = assets.findViewById(R.id.vp_tb_detail);
        GrassGroupOrderListFragment orders = (GrassGroupOrderListFragment)
                ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        LoadMoreRecyclerView list = orders.getView().findViewById(R.id.rv_common);

        orders.showOrderList(Collections.nCopies(20, new GrassGroupOrderEntity()), true);
        assertTrue(list.getLoadMore());
        orders.showOrderList(new ArrayList<>(), false);
        assertFalse(list.getLoadMore());
    }

    /** Types the keyword and presses the keyboard's search key, then waits for the results. */
    private static void search(EditText input, String keyword) throws Exception {
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartDriver.pump(2000);
    }
}
