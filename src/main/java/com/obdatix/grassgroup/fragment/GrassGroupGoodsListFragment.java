/*
 * Shows a paged goods list for either a category id or search keywords, asking a presenter for
 * pages of 20 and adding the results as they arrive. onViewCreated reads the arguments, builds the
 * list and sends the first request once per instance. Load-more, refresh and search all move the
 * shared page counter, which showGoodsList checks to choose between replacing and appending. A
 * touch lock blocks list touches from a refresh or search until hideProgress clears it. Share taps
 * send logged-out users to the login route; otherwise they ask the presenter for share info, which
 * share shows in a dialog.
 */
package com.obdatix.grassgroup.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatix.common.component.AutoAndVpSwipeRefreshLayout;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.activity.GrassGroupHomeActivity;
import com.obdatix.grassgroup.adapter.GrassGroupGoodsAdapter;
import com.obdatix.grassgroup.contract.GoodsListContract;
import com.obdatix.grassgroup.listener.HideOnScrollListener;
import com.obdatix.grassgroup.listener.ScrollVisibilityListener;
import com.obdatix.grassgroup.listener.ShareListener;
import com.obdatix.grassgroup.dialog.GoodsShareDialog;
import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.grassgroup.presenter.GoodsListPresenterImpl;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GrassGroupGoodsListFragment extends AbsFragment<GoodsListContract.GoodsListPresenter> implements GoodsListContract.GoodsListView {

  /**
   * The host activity. It is also used as the scroll-visibility listener when it implements that
   * interface.
   */
  private Context context;
  private LoadMoreRecyclerView recyclerView;
  private GrassGroupGoodsAdapter adapter;
  private ArrayList<GrassGroupGoodsEntity> goods;
  private LinearLayoutManager layoutManager;
  private FrameLayout rootLayout;
  private TextView retryButton;
  private TextView errorText;
  private RelativeLayout defaultView;
  /**
   * 1-based page of the latest request. Refresh and search reset it to 1, and load-more increments
   * it.
   */
  private int page = 1;
  private int pageSize = 20;
  /**
   * Applied to the default view when the list is rebuilt after the first load.
   */
  private int defaultVisibility = View.GONE;
  private int tabIndex = 0;//当前listTab的索引
  /**
   * Borrowed from the home activity. It stays null under any other host, so every use checks it
   * first.
   */
  private AutoAndVpSwipeRefreshLayout swipeRefresh;
  /**
   * 控制是禁操作，默认不禁。
   */
  private boolean touchLocked;
  private String categoryId;
  private String keywords;//搜索作商品列表关键词
  /**
   * Set after the first request, so a recreated view rebuilds the list from the kept goods instead
   * of requesting again.
   */
  private boolean loaded;

  public GrassGroupGoodsListFragment() {
  }

  /**
   * Category mode: requests use the category id, and the index goes to the adapter as the tab
   * index.
   */
  public static GrassGroupGoodsListFragment newInstance(String cateId, int index) {
    GrassGroupGoodsListFragment categoryGoodsListFragment = new GrassGroupGoodsListFragment();
    Bundle args = new Bundle();
    args.putString("categoryId", cateId);
    args.putInt("index", index);
    categoryGoodsListFragment.setArguments(args);
    return categoryGoodsListFragment;
  }

  /**
   * Search mode: with no category id, every request goes to the search call.
   */
  public static GrassGroupGoodsListFragment newInstance(String keywords) {
    GrassGroupGoodsListFragment searchGoodsListFragment = new GrassGroupGoodsListFragment();
    Bundle args = new Bundle();
    args.putString("keywords", keywords);
    searchGoodsListFragment.setArguments(args);
    return searchGoodsListFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    new GoodsListPresenterImpl(this);
    context = getActivity();
    if (context instanceof GrassGroupHomeActivity) {
      swipeRefresh = ((GrassGroupHomeActivity) getActivity()).getSwipeRefreshLayout();
    }
    return inflater.inflate(R.layout.grassgroup_fragment_goodslist, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = view.findViewById(R.id.rv_common);
    rootLayout = view.findViewById(R.id.lay_root_tb_guest);
    retryButton = view.findViewById(R.id.errordata_btn);
    errorText = view.findViewById(R.id.errordata_text);
    defaultView = view.findViewById(R.id.default_view);
    retryButton.setText("刷新");
    errorText.setText("加载失败，再试试...");
    retryButton.setOnClickListener(new GoodsListClickListener(this));
    Bundle args = getArguments();
    if (args != null) {
      // The category id defaults to empty, so a fragment with only keywords falls through to
      // search requests.
      categoryId = args.getString("categoryId", "");
      tabIndex = args.getInt("index", 0);
      keywords = args.getString("keywords");
    }
    // With neither a category nor keywords, no list is built and nothing is requested.
    if (!StringUtils.isEmpty(categoryId) || !StringUtils.isEmpty(keywords)) {
      initList();
      // The first request runs only once per fragment instance. Later view creations show the
      // goods already held.
      if (!loaded) {
        if (StringUtils.isEmpty(categoryId)) {
          presenter.requestSearchGoodsList(keywords, page, pageSize);
        } else {
          presenter.requestGoodsList(categoryId, page, pageSize);
        }
      }
      loaded = true;
    }
  }

  /**
   * Reloads page 1 and shows the shared spinner when one is available.
   */
  final void onRetryClick(View view) {
    onRefresh();
    if (swipeRefresh != null) {
      swipeRefresh.setRefreshing(true);
    }
  }

  private void initList() {
    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    // The first build starts an empty list and hides the default view. Rebuilds keep the earlier
    // goods.
    if(!loaded){
      goods = new ArrayList<>();
      defaultView.setVisibility(View.GONE);
    }else {
      defaultView.setVisibility(defaultVisibility);
    }
    // The adapter wraps the same goods list, so later additions show after notifyDataSetChanged.
    adapter = new GrassGroupGoodsAdapter(context, goods,tabIndex);
    adapter.setOnItemShareClickListener(new ShareListener() {
      @Override
      public void onShare(int position) {
        // Logged-out users go to login instead of fetching share info.
        if (LogoutChecker.isLogout(context)) {
          RouteNavigator.newInstance("/me/login")
              .navigation(GrassGroupGoodsListFragment.this.getActivity(),0);
        } else {
          GrassGroupGoodsEntity entity = goods.get(position);
          presenter.requestShareInfo(entity.itemId);
        }
      }
    });
    recyclerView.setAdapter(adapter);
    // Load-more stays on only if every page so far was full. For example, 40 goods after page 2
    // keeps it on, while 35 means the last page was short.
    if (goods.size() == pageSize * page) {
      recyclerView.setLoadMore(true);
    } else {
      recyclerView.setLoadMore(false);
    }
    recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // The counter moves before the request, so showGoodsList sees a page above 1 and appends.
        page++;
        if (StringUtils.isEmpty(categoryId)) {
          presenter.requestSearchGoodsList(keywords, page, pageSize);
        } else {
          presenter.requestGoodsList(categoryId, page, pageSize);
        }
      }
    });
    if (context instanceof ScrollVisibilityListener) {
      recyclerView.addOnScrollListener(
          new HideOnScrollListener((ScrollVisibilityListener) context));
    }
    recyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches, so the list ignores them while a refresh or search is
        // loading.
        return touchLocked;
      }
    });
  }

  /**
   * Locks touches and reloads page 1 in whichever mode the fragment is in.
   */
  public void onRefresh() {
    touchLocked = true;
    page = 1;
    if (StringUtils.isEmpty(categoryId)) {
      presenter.requestSearchGoodsList(keywords, page, pageSize);
    } else {
      presenter.requestGoodsList(categoryId, page, pageSize);
    }
  }

  /**
   * Stores the new keywords and asks for page 1 of the search results, with touches locked until
   * hideProgress.
   */
  public void search(String keywords){
    this.keywords = keywords;
    touchLocked = true;
    page = 1;
    presenter.requestSearchGoodsList(keywords, page, pageSize);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void hideProgress() {
    // Unlocks list touches once the request has finished.
    touchLocked = false;
    dismissLoadingDialog();
  }

  @Override
  public void showGoodsList(List<GrassGroupGoodsEntity> dataList, boolean more) {
    // Page 1 replaces the list and later pages append. A page shorter than 20 turns load-more off;
    // for example, 12 items ends paging.
    if (page == 1) {//第一页数据
      goods.clear();
      adapter.clearShowData();
      if(dataList.size() < pageSize){
        recyclerView.setLoadMore(false);
      }else {
        recyclerView.setLoadMore(true);
      }
      goods.addAll(dataList);
      recyclerView.notifyDataSetChanged();
    }else {
      if(dataList.size() < pageSize){
        recyclerView.setLoadMore(false);
      }else {
        recyclerView.setLoadMore(true);
      }
      goods.addAll(dataList);
      recyclerView.notifyDataSetChanged();
    }
  }

  @Override
  public void share(GrassGroupShareEntity grassGroupShareEntity) {
    GoodsShareDialog goodsShareDialog = new GoodsShareDialog(getContext(),R.style.GrassGroupDialog);
    goodsShareDialog.show();
    goodsShareDialog.setData(grassGroupShareEntity);
  }

}
