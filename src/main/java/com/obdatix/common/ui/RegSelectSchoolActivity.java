/*
 * Screen for picking a school, or a high-school town, whose choice is handed back to the caller as
 * a result bundle in finish. It first loads school tags: when the first tag has schools, a
 * two-pane tag and school list is shown; otherwise the keyword search list is used. Typing in the
 * search box switches to that search list and queries on each edit. A bottom popup picks province
 * then town, dimming the window by stepping popupAlpha on worker threads and applying each step on
 * the UI thread through the Handler.
 */
package com.obdatix.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdatix.common.R;
import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.obdatix.common.adapter.RightListAdapter;
import com.obdatix.common.adapter.SchoolSearchAdapter;
import com.obdatix.common.api.MiscApi;
import com.obdatix.common.component.pinned.PinnedSectionListView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.ProvinceVO;
import com.obdatix.common.entity.SchoolClass;
import com.obdatix.common.entity.SchoolTagVO;
import com.obdatix.common.entity.TownVO;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.CustomerServiceHelper;
import com.obdatix.common.util.MaxLengthInputFilter;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册选择学校页面
 */
@Route(path = "/common/registerSelectSchool")
public class RegSelectSchoolActivity extends BaseBackActivity implements Handler.Callback, View.OnClickListener {
    private PinnedSectionListView collegeListView;  // 主要的学校列表
    private String searchKeyword;       // 搜索关键词
    private EditText searchText;    // 搜素输入框
    private TextView townView;    // 城镇textView,用户选择城镇
    private LinearLayout collegeLayout;
    /**
     * Rows shown by the search list; the item-click handler indexes into this list, so it must
     * match what collegeAdapter displays.
     */
    private List<SchoolClass> collegeList  = new ArrayList<>();
    private String schoolName;
    private String schoolType;
    /**
     * Zero means nothing picked; finish returns a result only when at least one of these is
     * nonzero.
     */
    private int schoolId, townId;
    /**
     * Built lazily on the first town tap and reused for later shows.
     */
    private PopupWindow townPopup;
    private ListView provinceListView, cityListView;
    private FirstLevelListAdapter provinceAdapter;
    private RightListAdapter cityAdapter;
    private RelativeLayout highSchoolLayout;
    private ListView tagListLeft;
    private ListView tagListRight;
    private SchoolSearchAdapter collegeAdapter;
    private RightListAdapter schoolAdapter;
    private LinearLayout tagContainer;
    private Context context;
    private Handler handler;
    /**
     * Current window alpha during the popup fade; starts at 1 (opaque), and worker threads step it
     * by 0.01 between 1 and 0.5, posting each value to the handler.
     */
    private float popupAlpha = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.regselect_school_activity;
    }

    @Override
    protected void initView() {
        // Default search type; it is replaced by the caller's schoolType extra only when
        // showBaseTitle is true, and then a missing extra gives an empty string.
        schoolType = "COLLEGE";
        Bundle mBundle = getIntent().getExtras();
        boolean showBack = false;
        if (mBundle != null) {
            showBack = mBundle.getBoolean("showBaseTitle");
        }

        if (showBack) {
            schoolType = mBundle.getString("schoolType", "");
        }
        // handler carries the popup dimming messages to handleMessage.
        handler = new Handler(this);
        setTitle("选择学校");
        context = this;
        searchText = findViewById(R.id.search_text);
        highSchoolLayout = findViewById(R.id.high_item_rl);
        collegeLayout = findViewById(R.id.college_list_view_rl);
        collegeListView = findViewById(R.id.pind_list);
        tagContainer = findViewById(R.id.horizontal_multi_list_view);
        tagListLeft = findViewById(R.id.pop_listview_left);
        tagListRight = findViewById(R.id.pop_listview_right);
        townView = findViewById(R.id.high_school_town);
        TextView savebutton = findViewById(R.id.tv_save);

        townView.setOnClickListener(this);
        savebutton.setOnClickListener(this);
        // Starts the tag request; its reply decides between the tag panes and the keyword search
        // list.
        loadSchoolTags();
        // Search text is capped at 30 characters by the project's MaxLengthInputFilter.
        searchText.setFilters(new InputFilter[]{new MaxLengthInputFilter(30)});
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns to the tag panes; any other text hides them, shows the search
                // list and fires a new request with the whole text, once per edit.
                if (searchText.getText().length() == 0) {
                    if (tagContainer.getVisibility() == View.GONE)
                        tagContainer.setVisibility(View.VISIBLE);
                    if (collegeListView.getVisibility() == View.VISIBLE)
                        collegeListView.setVisibility(View.GONE);
                } else {
                    if (tagContainer.getVisibility() == View.VISIBLE)
                        tagContainer.setVisibility(View.GONE);
                    if (collegeListView.getVisibility() == View.GONE)
                        collegeListView.setVisibility(View.VISIBLE);
                    searchKeyword = searchText.getText().toString();
                    loadSchools();
                }
            }
        });

        collegeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                // List positions include header rows, so they are shifted to list indices; with
                // one header, position 3 maps to collegeList index 2. Indices past the list end
                // are ignored.
                int newPosition = position - collegeListView.getHeaderViewsCount();
                if (CollectionUtil.isEmpty(collegeList) || collegeList.size() <= newPosition)
                    return;
                // Rows with school id 0 cannot be chosen; the click is ignored and the screen
                // stays open.
                if (collegeList.get(newPosition).getSchoolId() != 0) {
                    schoolId = collegeList.get(newPosition).getSchoolId();
                    schoolName = collegeList.get(newPosition).getName();
                    finish();
                }
            }
        });
        tagListLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                // A footer was added to this list before setAdapter, so the ListView wrapped the
                // adapter in a HeaderViewListAdapter and the real adapter has to be unwrapped.
                FirstLevelListAdapter adapter = (FirstLevelListAdapter) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
                // Tapping the already selected tag does nothing; a new tag is highlighted and its
                // schools fetched. The tag id must be numeric text for Integer.valueOf to parse
                // it.
                if (adapter.getSelectedPosition() != position) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    int tagId = Integer.valueOf(((SchoolTagVO) adapter.getItem(position))
                            .getSchoolTagId());
                    loadSchoolsByTag(tagId);
                }
            }
        });

        tagListRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ClickTracker.onItemClick(this, parent, view, position, id);
                // Right-pane rows are schools; picking one records its id and name, and finish
                // returns them to the caller.
                SchoolClass selectedSchool = (SchoolClass) ((RightListAdapter) parent.getAdapter()).getItem(position);
                schoolId = selectedSchool.getSchoolId();
                schoolName = selectedSchool.getName();
                showToast("选择了" + schoolName);
                finish();
            }
        });
    }

    /**
     * 获取学校分类标签
     */
    private void loadSchoolTags() {
        // The loading dialog is dismissed at once when offline, otherwise in onComplete of the
        // request.
        showLoadingDialog();
        boolean net = NetworkUtil2.isNetWork(context);
        if (!net) {
            dismissLoadingDialog();
            return;
        }
        Map<String, String> params = new HashMap<>();
        HttpClient2.create(MiscApi.class).getSchoolTag(params)
                .compose(new DefaultTransformer<>(this))
                .map(BaseResponse::getData)

                .subscribe(new ToastObserver<ArrayList<SchoolTagVO>>(this) {

                    @Override
                    public void onNext(ArrayList<SchoolTagVO> tags) {

                        // The tag panes are used only when the first tag holds at least one
                        // school; an empty tag list, or a first tag with no schools, falls back to
                        // the keyword list.
                        if (tags.size() > 0 && tags.get(0).getSchools() != null && tags.get(0).getSchools().size() > 0) {
                            tagContainer.setVisibility(View.VISIBLE);
                            // 无学校处理
                            View view = getLayoutInflater().inflate(R.layout.no_school_left, null);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClickTracker.onClick(v);
                                    openMeiqia(v);
                                }
                            });
                            // The footer row below the tags opens customer service through
                            // openMeiqia.
                            final FirstLevelListAdapter tagAdapter = new FirstLevelListAdapter(context, tags);
                            // addFooterView comes before setAdapter, which makes the ListView wrap
                            // the adapter; the left-list click handler relies on that wrapping.
                            tagListLeft.addFooterView(view);
                            tagListLeft.setAdapter(tagAdapter);
                            // The right pane starts with the first tag's schools, but only if no
                            // school adapter exists yet; later tag picks replace its data in
                            // loadSchoolsByTag.
                            if (schoolAdapter == null) {
                                schoolAdapter = new RightListAdapter(context, tags.get(0).getSchools());
                                tagListRight.setAdapter(schoolAdapter);
                            }
                        } else {
                            // 获取学校列表
                            loadSchools();
                            collegeListView.setVisibility(View.VISIBLE);
                        }
                    }

                    final void openMeiqia(View v) {
                        CustomerServiceHelper.getInstance().toMeiqia(context);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 从服务器端按标签查询学校列表
     */
    private void loadSchoolsByTag(final int id) {
        // Offline calls do nothing. The blocking NotificationSender request runs on a new thread,
        // and its result is handled on the UI thread through runOnUiThread.
        boolean net = NetworkUtil2.isNetWork(context);
        if (net) {
            new Thread(() -> {
                final BaseResult mList = NotificationSender.getInstance().getSchoolByTag(context, id);
                runOnUiThread(() -> {
                    // A null result means no reply and only shows a toast; a reply that is not
                    // successful leaves the right pane unchanged.
                    if (mList == null) {
                        showToast("与服务器失去连接，请稍后重试");
                    } else if (mList.isSuccess()) {
                        List<SchoolClass> collegeList = mList.toArray(SchoolClass.class);
                        if (schoolAdapter == null) {
                            schoolAdapter = new RightListAdapter(context, collegeList);
                            tagListRight.setAdapter(schoolAdapter);
                        } else {
                            schoolAdapter.setData(collegeList);
                        }
                    }
                });
            }).start();
        }
    }

    /**
     * 从服务器端查询学校列表
     */
    private void loadSchools() {
        // Same threading as loadSchoolsByTag; searchKeyword and schoolType are read on the worker
        // thread when the request starts, each edit starts its own request, and each reply updates
        // the list when it arrives.
        boolean net = NetworkUtil2.isNetWork(context);
        if (net) {
            new Thread(() -> {
                final BaseResult mList = NotificationSender.getInstance().getSchoolList(context, searchKeyword, schoolType);
                runOnUiThread(() -> {
                    // A null result means no reply; it only toasts and leaves the list as it is.
                    if (mList == null) {
                        showToast("与服务器失去连接，请稍后重试");
                    } else if (mList.isSuccess()) {
                        showSchools(mList);
                    } else if (collegeAdapter == null) {
                        // 查询失败时清空列表
                        collegeAdapter = new SchoolSearchAdapter(context, null);
                        collegeListView.setAdapter(collegeAdapter);
                    } else {
                        collegeAdapter.setList(null);
                    }

                });
            }).start();
        }
    }

    /**
     * Switches the search to colleges and reruns it with the current keyword.
     */
    public void to_selectColl(View view) {
        schoolType = "COLLEGE";
        loadSchools();
    }

    public void to_selectHigh(View view) {
        schoolType = "HIGH_SCHOOL";

    }

    private void switchSchoolType(String userType) {
        if (userType.equals("COLLEGE")) { // 高校列表
            collegeLayout.setVisibility(View.VISIBLE);
            highSchoolLayout.setVisibility(View.GONE);
        } else if (userType.equals("HIGH_SCHOOL")) { // 高中
            collegeLayout.setVisibility(View.GONE);
            highSchoolLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表中显示学校
     *
     * @param response
     */
    private void showSchools(BaseResult response) {

        // The typed text is appended as a last row with the fixed id 776, which is nonzero and so
        // passes the click check; for example, 3 results give 4 rows, the last being the text as
        // typed.
        List<SchoolClass> otherColleges = response
                .toArray(SchoolClass.class);
        SchoolClass sc = new SchoolClass();
        sc.setName(searchText.getText().toString());
        sc.setSchoolId(776);
        otherColleges.add(sc);

        //界面只展示最新查询的数据
        if (collegeList == null) {
            collegeList = new ArrayList<SchoolClass>();
        } else {
            // The old rows are cleared and the field then points at the new list, which the
            // adapter is given below, so clicks index the same rows that are shown.
            collegeList.clear();
            collegeList = otherColleges;
        }

        // 列表中显示
        if (collegeAdapter == null) {
            collegeAdapter = new SchoolSearchAdapter(context, collegeList);
            collegeListView.setAdapter(collegeAdapter);
        } else {
            collegeAdapter.setList(collegeList);
        }

    }

    private void showTownPopup(View view) {// 底部展示popup
        // The popup and its list listeners are built once; provinces are requested on every show,
        // but loadProvinces fills the adapter only the first time data arrives.
        if (townPopup == null) {
            View townView = getLayoutInflater().inflate(R.layout.city_select_bottom_view, null);
            townPopup = new PopupWindow(townView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            townPopup.setFocusable(true);
            townPopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
            // 设置popup窗口透明度变化
            townPopup.setOnDismissListener(() -> new Thread(() -> {

                // On dismiss, a worker thread raises popupAlpha by 0.01 about every 6 ms until it
                // reaches 1, posting each value as message 1 to the handler, which applies it on
                // the UI thread.
                while (popupAlpha < 1f) {
                    try {
                        Thread.sleep(6L);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    popupAlpha = popupAlpha + 0.01f;
                    message.obj = popupAlpha;
                    handler.sendMessage(message);
                }

            }).start());
            provinceListView = townView.findViewById(R.id.pop_listview_left);
            cityListView = townView.findViewById(R.id.pop_listview_right);
            provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ClickTracker.onItemClick(this, parent, view, position, id);
                    onProvinceItemClick(parent, view, position, id);
                }
            });
            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ClickTracker.onItemClick(this, parent, view, position, id);
                    onTownItemClick(parent, view, position, id);
                }
            });
        }
        loadProvinces();
        townPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // After showing, another thread lowers popupAlpha from 1 in 0.01 steps about every 6 ms
        // until it is no longer above 0.5, about 50 steps or 0.3 s, each applied as window alpha
        // through the handler.
        new Thread(() -> {
            while (popupAlpha > 0.5f) {
                try {
                    Thread.sleep(6L);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                Message message = handler.obtainMessage();
                message.what = 1;
                popupAlpha = popupAlpha - 0.01f;
                message.obj = popupAlpha;
                handler.sendMessage(message);
            }

        }).start();
    }

    final void onProvinceItemClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Reselecting the highlighted province is ignored; otherwise it is highlighted and its
        // towns are loaded into the right list.
        FirstLevelListAdapter adapter = (FirstLevelListAdapter) parent.getAdapter();
        if (adapter.getSelectedPosition() == position) {
            return;
        }
        if (adapter.getSelectedPosition() == position) {
            return;
        }
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        int provinceId = ((ProvinceVO) adapter.getItem(position)).getProvinceId();
        loadCities(provinceId);
    }

    final void onTownItemClick(AdapterView<?> parent, View view,
                               int position, long id) {
        // The town name is also stored as schoolName, so finish returns it under school_name
        // together with schoolTownId; dismissing the popup starts the brighten-back thread.
        TownVO vo = (TownVO) ((RightListAdapter) parent.getAdapter()).getItem(position);
        townId = vo.getTownId();
        schoolName = vo.getTownName();
        townView.setText(vo.getTownName());
        townPopup.dismiss();
    }

    public void dismissTownPopup(View view) { // 收起popwindow
        // Does nothing before the popup has been built on the first town tap.
        if (townPopup != null) {
            townPopup.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 1, carrying a Float alpha, is handled; returning false lets the Handler's
        // own handleMessage run as well.
        switch (msg.what) {
            case 1: {
                setWindowAlpha((Float) msg.obj);
                break;
            }
        }
        return false;
    }

    /**
     * 设置窗口的透明度，在popupwindow显示的时候透明度变化
     *
     * @param bgAlpha
     */
    private void setWindowAlpha(float bgAlpha) {
        // Applies the alpha to the whole activity window and sets FLAG_DIM_BEHIND on it at every
        // step.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void to_save(View view) { // 保存
        // A town must have been chosen, seen as non-empty townView text; then finish returns that
        // town, since townId is set.
        if (TextUtils.isEmpty(townView.getText())) {
            showToast("选择您高中所在的城市");
        } else {
            showToast("选择了" + schoolName);
            finish();
        }
    }


    private void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }


    /**
     * 加载省份每个省会展示
     */
    private void loadProvinces() {

        Map<String, String> params = new HashMap<>();
        HttpClient2.create(MiscApi.class).getAllProvince(params)

                .compose(new DefaultTransformer<>(this))
                .map(BaseResponse::getData)

                .subscribe(new ToastObserver<ArrayList<ProvinceVO>>(this) {


                    @Override
                    public void onNext(ArrayList<ProvinceVO> list) {

                        // Null or empty replies are ignored, and once the adapter exists, later
                        // replies do not change it.
                        if (list != null && list.size() > 0) {
                            if (provinceAdapter == null) {
                                provinceAdapter = new FirstLevelListAdapter(context, list);
                                provinceListView.setAdapter(provinceAdapter);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据省份加载城市列表
     *
     * @param provinceId
     */
    private void loadCities(int provinceId) {

        Map<String, String> params = new HashMap<>();
        params.put("provinceId", String.valueOf(provinceId));
        HttpClient2.create(MiscApi.class).getCityByProvinceId(params)

                .compose(new DefaultTransformer<>(this))
                .map(BaseResponse::getData)

                .subscribe(new ToastObserver<ArrayList<TownVO>>(this) {


                    @Override
                    public void onNext(ArrayList<TownVO> cities) {

                        // A null or empty reply keeps the previous province's towns on screen;
                        // otherwise the right list is created or its data replaced.
                        if (cities != null && cities.size() > 0) {
                            if (cityAdapter == null) {
                                cityAdapter = new RightListAdapter(context, cities);
                                cityListView.setAdapter(cityAdapter);
                            } else {
                                cityAdapter.setData(cities);
                            }

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void finish() {
        // The result is set only when a school or town was picked; otherwise the caller gets the
        // default result of a plain finish, RESULT_CANCELED.
        if (schoolId != 0 || townId != 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("school_name", schoolName);
            bundle.putInt("school_id", schoolId);
            bundle.putString("schoolType", schoolType);
            bundle.putInt("schoolTownId", townId);

            intent.putExtras(bundle);

            setResult(Activity.RESULT_OK, intent);
        }
        // The soft keyboard is hidden using the search box's window token before closing, on every
        // path that goes through finish.
        InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        // Only the town text view and the save button are registered with this listener in
        // initView.
        if (id == R.id.high_school_town) {
            showTownPopup(v);
        } else if (id == R.id.tv_save) {
            to_save(v);
        }
    }
}
