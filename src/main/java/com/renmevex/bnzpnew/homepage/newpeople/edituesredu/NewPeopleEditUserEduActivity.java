/*
 * Collects a new user's name, sex and one education record (degree, start year, school, and either
 * major or town), then submits them through the presenter. initView wires the views, prefills the
 * name from DBUtil and the sex from SPUtil, and asks the presenter for the existing education
 * record. That record arrives in displayData, and refreshView fills in defaults and switches
 * between a college layout (picked school plus major) and a high-school/other layout (typed school
 * plus town). The bottom popups (two year wheels, a degree wheel, province/town lists) share one
 * confirm path, to_select, which uses pickerType to know which wheel to read. They also share a
 * background dim animation in which worker threads post alpha steps to the handler. submitinfo
 * checks the name and school, then calls updateBaseInfoTask and either addEduTask or modifyEduTask
 * depending on isNewEdu.
 */
package com.renmevex.bnzpnew.homepage.newpeople.edituesredu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.homepage.newpeople.contract.EduContract;
import com.renmevex.bnzpnew.homepage.newpeople.entity.UserEduBean;
import com.renmevex.bnzpnew.homepage.newpeople.presenter.UserInfoPresenter;
import com.obdatix.common.adapter.FirstLevelListAdapter;
import com.obdatix.common.adapter.RightListAdapter;
import com.obdatix.common.component.wheel.WheelVerticalView;
import com.obdatix.common.component.wheel.adapter.ArrayWheelAdapter;
import com.obdatix.common.entity.KVBean;
import com.obdatix.common.entity.ProvinceVO;
import com.obdatix.common.entity.TownVO;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.view.NameWarnPopupWindow;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Presenter results come back through the EduView callbacks (displayData, updateLeftListView,
 * updateRightListView, submitFinish, onError), and each of them updates this screen.
 */
@Route(path = "/newuser/fillresume")
public class NewPeopleEditUserEduActivity extends AbsBackActivity<EduContract.EduPresenter> implements Handler.Callback,View.OnClickListener,EduContract.EduView {
    private Button btn_edit_user_submit;
    private EditText tv_highSchoolName;

    private TextView tv_location;
    private TextView collSchoolName,tv_collstartyear,tv_degree;
    private EditText tv_collmajor;
    public static final int REQUEST_CODE_SEX = 102;

    private LinearLayout ll_major_item, ll_location_item;
    /**
     * Request code for the school picker route; onActivityResult matches it before reading
     * school_id and school_name from the result extras.
     */
    private static final int REQUEST_CODE_SCHOOL = 100;

    public static void launch(Context context) {
        RouteConfig.NewUserRoutes.lanchFillResume();
    }

    /**
     * Holds "COLLEGE", "HIGH_SCHOOL", "DEGREE" or "" to record which popup is open. Once opened,
     * all three wheels can exist at the same time, so to_select needs this to read only the
     * matching wheel.
     */
    private String pickerType;
    /**
     * Each popup is inflated on first use and then reused; dismissPopups dismisses every one that
     * is non-null.
     */
    private PopupWindow collegePopup, highPopup, degreePopup, locationPopup;
    private WheelVerticalView wv_coll_start_year,wv_high_start_year, wv_degree;

    private String pendingProvince, pendingCity, pendingTown, pendingSchool;
    /**
     * collStartYear also gates the major field: while it is empty, focusing the major shows a
     * toast and drops the focus.
     */
    private String collStartYear,highStartYear, degree;
    /**
     * Filled from resources in initView; a wheel's current item index maps directly into these
     * arrays.
     */
    private String[] yearOptions, degreeOptions;
    private Context context;
    /**
     * Current window alpha, shared by the dim and restore threads and passed to the handler as
     * msg.obj. backgroundAlpha steps it down by 0.01 while it is above 0.5, and bgAlphaChange
     * steps it up while it is below 1.
     */
    private float bgAlpha = 1.0f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_people_edit_user_edu;
    }

    @Override
    protected void initView() {
        // The presenter is built with this view before presenter.getEduTask() is called at the end
        // of this method.
        new UserInfoPresenter(this);
        setTitle("完善信息");
        setNavigationIconRes(R.drawable.close_dark);
        setToolbarDividerVisible(false);
        // The callback is this activity, so message 1 (window alpha) and message 101 (hide the
        // name warning) reach handleMessage. The handler must exist before any dim animation or
        // name check runs.
        handler = new Handler(this);
        context=this;
        yearOptions = getResources().getStringArray(R.array.me_years);
        degreeOptions = getResources().getStringArray(R.array.me_degrees);
        tv_highSchoolName = findViewById(R.id.et_highSchoolName);
        collSchoolName = findViewById(R.id.collSchoolName);
        tv_collstartyear = findViewById(R.id.tv_collstartyear);
        tv_degree = findViewById(R.id.tv_degree);
        ll_major_item = findViewById(R.id.ll_major_item);
        tv_collmajor = findViewById(R.id.tv_collmajor);
        ll_location_item = findViewById(R.id.ll_location_item);
        tv_location = findViewById(R.id.tv_location);
        btn_edit_user_submit = (Button) findViewById(R.id.btn_edit_user_submit);
        tv_man = findViewById(R.id.tv_edit_edu_man);
        tv_woman = findViewById(R.id.tv_edit_edu_woman);
        et_name = findViewById(R.id.et_edit_edu_user_name);
        ivCheck = findViewById(R.id.ivNameCheck);
        tv_degree.setOnClickListener(this);
        collSchoolName.setOnClickListener(this);
        tv_collstartyear.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        btn_edit_user_submit.setOnClickListener(this);
        tv_man.setOnClickListener(this);
        tv_woman.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        // The stored name is prefilled only when it is non-empty; otherwise the field keeps its
        // layout default.
        String nameStr = DBUtil.getName(this);
        if (!TextUtils.isEmpty(nameStr)) {
            et_name.setText(nameStr);
        }
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The check is posted to the view's queue so it runs after the current edit is
                // applied. The boolean result is ignored here; only the warning popup matters.
                et_name.post( () -> checkName(et_name.getText().toString()));
            }
        });
        checkedDrawable = getResources().getDrawable(R.drawable.radio_check_item_checked);
        uncheckedDrawable = getResources().getDrawable(R.drawable.radio_off);
        // setCompoundDrawables uses the drawables' existing bounds, so bounds are set explicitly.
        // The unchecked icon gets the checked icon's size so both radio labels line up.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight());
        uncheckedDrawable.setBounds(0, 0, checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight());
        // Only a stored "FEMALE" flips the radios and isMale; any other value keeps the male
        // default.
        if (SPUtil.getSex(this).equals("FEMALE")) {
            tv_woman.setCompoundDrawables(checkedDrawable, null, null, null);
            tv_man.setCompoundDrawables(uncheckedDrawable, null, null, null);
            isMale = false;
        }

        tv_collmajor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Major edits go straight into whichever bean eduBean currently references, so
                // that bean always mirrors the field.
                eduBean.setMajor(s.toString());
            }
        });

        tv_highSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same for the typed high-school name. to_select relies on this watcher when it
                // overwrites the text.
                eduBean.setSchoolName(s.toString());
            }
        });

        // The major may only be entered after a start year is chosen. Dropping focus and hiding
        // the keyboard stops typing before the toast is dismissed.
        tv_collmajor.setOnFocusChangeListener( (v, hasFocus) -> {
            if(hasFocus){
                if(TextUtils.isEmpty(collStartYear)){
                    ToastUtil.showCustomizeToast(this,"请选择入学年份");
                    tv_collmajor.clearFocus();
                    TextHelper.hideSoftInput(this);
                }
            }
        });
        // The record returned by this request arrives in displayData.
        presenter.getEduTask();
        // Page-view statistics event, sent once per initView.
        QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
        qtStatisticsBean.setEventId("P0691001");
        StatisticsUtil.simpleStatisticsActionNew(context, qtStatisticsBean);
    }

    @Override
    public void displayData(UserEduBean eduBean) {
        // isNewEdu is computed before refreshView, because refreshView fills in a default school
        // type that would make this test false. submitinfo later uses it to choose addEduTask or
        // modifyEduTask.
        this.eduBean = eduBean;
        isNewEdu = this.eduBean == null || this.eduBean.getSchoolType() == null;
        refreshView();
    }

    private boolean isNameValid(String nameStr){
        // Matches only whole strings made of one or more ASCII letters, CJK ideographs U+4E00 to
        // U+9FA5, or '|' (literal inside a character class). For example, "张三" and "Tom" pass,
        // while "Tom Li" (space) and "" fail.
        Pattern pattern=Pattern.compile("[a-zA-Z|\u4E00-\u9FA5]+");
        Matcher matcher=pattern.matcher(nameStr);
        return matcher.matches();
    }

    /**
     * Reads the current text of et_name. When the text is invalid, it shows the warning popup
     * anchored to ivCheck and schedules it to hide after 3 seconds.
     */
    private boolean checkName(String name) {
        if (!isNameValid(et_name.getText().toString())) {
            if (nameWarnPopup == null) {
                nameWarnPopup = new NameWarnPopupWindow(this);
                // A non-focusable popup leaves the keyboard and the caret with the name field
                // while the user keeps typing.
                nameWarnPopup.setFocusable(false);
                nameWarnPopup.setOutsideTouchable(false);
            }
            // Clearing any pending 101 before rescheduling makes each invalid edit restart the
            // 3-second timer instead of hiding early.
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, 3000);
            if (!nameWarnPopup.isShowing()) {
                // The popup is shifted right by the icon's width and up by 1.2 times its height;
                // for a 40 px tall icon the y offset is (int)(-48.0) = -48.
                PopupWindowCompat.showAsDropDown(nameWarnPopup, ivCheck, ivCheck.getMeasuredWidth(), (int) (-1.2 * ivCheck.getHeight()),
                        Gravity.START);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills in defaults (a new bean, school type COLLEGE, education UNDERGRADUATE/本科) and then
     * renders the bean. The high-school/other branch expects a non-null school name and the
     * college branch a non-null major, because their lengths are used for setSelection.
     */
    private void refreshView() {
        if (null == eduBean) {
            eduBean = new UserEduBean();
        }
        if (null == eduBean.getSchoolType()) {
            KVBean schoolBean = new KVBean();
            schoolBean.setKey("COLLEGE");
            eduBean.setSchoolType(schoolBean);
        }
        if (null == eduBean.getEducationType()) {
            // This local shadows the field, which is why the lines below use this.eduBean.
            KVBean eduBean = new KVBean();
            eduBean.setKey("UNDERGRADUATE");
            eduBean.setValue("本科");
            this.eduBean.setEducationType(eduBean);
        }
        tv_collstartyear.setText(this.eduBean.getStartYear());
        // Both year fields take the same stored start year, so either wheel's result is reflected
        // after a refresh.
        collStartYear=this.eduBean.getStartYear();
        highStartYear=this.eduBean.getStartYear();
        tv_degree.setText(this.eduBean.getEducationType().getValue());
        // A high-school key or the 其他 label both select the typed-school and town layout; every
        // other degree uses the school picker and major.
        if (this.eduBean.getEducationType().getKey().equals("HIGH_SCHOOL") || this.eduBean.getEducationType().getValue().equals("其他")) {
            tv_highSchoolName.setText(this.eduBean.getSchoolName());
            tv_highSchoolName.setSelection(this.eduBean.getSchoolName().length());
            tv_location.setText(this.eduBean.getTownName());
            collSchoolName.setVisibility(View.GONE);
            tv_highSchoolName.setVisibility(View.VISIBLE);
            ll_major_item.setVisibility(View.GONE);
            ll_location_item.setVisibility(View.VISIBLE);
        } else {
            collSchoolName.setText(this.eduBean.getSchoolName());
            tv_collmajor.setText(this.eduBean.getMajor());
            tv_collmajor.setSelection(this.eduBean.getMajor().length());
            collSchoolName.setVisibility(View.VISIBLE);
            tv_highSchoolName.setVisibility(View.GONE);
            ll_major_item.setVisibility(View.VISIBLE);
            ll_location_item.setVisibility(View.GONE);
        }
    }

    @Override
    public void to_selectColl(View v) {
        // The school picker is opened for college schools with its title shown; its result comes
        // back in onActivityResult under REQUEST_CODE_SCHOOL.
        Bundle bundle = new Bundle();
        bundle.putString("schoolType", "COLLEGE");
        bundle.putBoolean("showBaseTitle", true);
        RouteNavigator.newInstance("/common/registerSelectSchool").withBundle(bundle).navigation(this, REQUEST_CODE_SCHOOL);
    }

    @Override
    public void to_school_location(View v){
        TextHelper.hideSoftInput(this);
        if (locationPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.city_select_bottom_view,null);
            locationPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            locationPopup.setFocusable(true);
            //设置弹窗的动画
            locationPopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
            provinceListView=view.findViewById(R.id.pop_listview_left);
            townListView=view.findViewById(R.id.pop_listview_right);
            provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ClickTracker.onItemClick(this, parent, view, position, id);
                    FirstLevelListAdapter provinceAdapter = (FirstLevelListAdapter) parent.getAdapter();
                    // Tapping the province that is already selected returns early, so the town
                    // list is not reloaded.
                    if (provinceAdapter.getSelectedPosition() == position ||
                            provinceAdapter.getSelectedPosition() == position) {
                        return;
                    } else {
                        //重绘左边listView的item
                        provinceAdapter.setSelectedPosition(position);
                        provinceAdapter.notifyDataSetChanged();
                        //获取选择的provinceId
                        ProvinceVO provinceVO = (ProvinceVO) provinceAdapter.getItem(position);
                        //获取对应provinceId的城市
                        presenter.getCityByProvinceId(provinceVO.getProvinceId());
                    }
                }
            });

            //城镇点击事件
            townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ClickTracker.onItemClick(this, parent, view, position, id);
                    RightListAdapter townAdapter = (RightListAdapter) parent.getAdapter();
                    TownVO townVO = (TownVO) townAdapter.getItem(position);
                    // The numeric town id is stored as a string alongside its display name.
                    eduBean.setTownId(String.valueOf(townVO.getTownId()));
                    eduBean.setTownName(townVO.getTownName());
                    tv_location.setText(townVO.getTownName());
                    dismissPopups();
                }
            });
            locationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing, whether by a town tap or a tap outside, starts the alpha
                    // restore.
                    bgAlphaChange();
                }
            });
        }
        presenter.getAllProvince();
        locationPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha();
    }

    /**
     * View-argument overload so the method can be bound as a click handler; it just dismisses all
     * popups.
     */
    public void dismissPopups(View v) {
        dismissPopups();
    }

    @Override
    public void dismissPopups() {
        if (collegePopup != null) {
            collegePopup.dismiss();
        }
        if (highPopup != null) {
            highPopup.dismiss();
        }
        if (degreePopup != null) {
            degreePopup.dismiss();
        }
        if(locationPopup!=null){
            locationPopup.dismiss();
        }
    }

    // gradually dims the window background down to 0.5
    private void backgroundAlpha()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each loop step waits 6 ms, lowers bgAlpha by 0.01 and posts what=1 with the new
                // value so the main thread applies it. Going from 1.0 to 0.5 takes about 50 steps,
                // roughly 300 ms plus scheduling.
                while (bgAlpha > 0.5f) {
                    try {
                        Thread.sleep(6);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    bgAlpha -= 0.01f;
                    msg.obj = bgAlpha;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    // gradually restores the window background to full opacity
    private void bgAlphaChange(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same loop with rising values. From 0.5 it takes about 50 posts of what=1 to
                // climb back to 1.
                while (bgAlpha < 1f) {
                    try {
                        Thread.sleep(6);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    bgAlpha += 0.01f;
                    msg.obj = bgAlpha;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }


    @Override
    public void to_colldate(View v) {
        // For a high-school degree the year is picked on the separate high-school wheel, so
        // pickerType becomes HIGH_SCHOOL and to_select reads that wheel.
        if (eduBean.getEducationType() != null && "HIGH_SCHOOL".equals(eduBean.getEducationType().getKey())) {
            to_highdate(v);
            return;
        }

        TextHelper.hideSoftInput(this);
        if (collegePopup == null) {
            View view = getLayoutInflater().inflate(R.layout.date_pop, null);
            collegePopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            collegePopup.setFocusable(true);
            collegePopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
            collegePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlphaChange();
                }
            });
            // On first creation the wheel shows yearOptions from index 0 and does not wrap around.
            wv_coll_start_year = view.findViewById(R.id.wheel);
            wv_coll_start_year.setViewAdapter(new ArrayWheelAdapter<String>(context, yearOptions));
            wv_coll_start_year.setCurrentItem(0);
            wv_coll_start_year.setCyclic(false);
        }
        // pickerType is set on every open, not only on creation, because to_select resets it to
        // "".
        pickerType = "COLLEGE";
        collegePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha();
    }

    @Override
    public void to_highdate(View v) {
        TextHelper.hideSoftInput(this);
        if (highPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.date_pop, null);
            highPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            highPopup.setFocusable(true);
            highPopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
            highPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlphaChange();
                }
            });
            wv_high_start_year = view.findViewById(R.id.wheel);
            wv_high_start_year.setViewAdapter(new ArrayWheelAdapter<String>(context, yearOptions));
            wv_high_start_year.setCurrentItem(0);
            wv_high_start_year.setCyclic(false);
        }
        // Marks the high-school wheel as the one to_select should read.
        pickerType = "HIGH_SCHOOL";
        highPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha();
    }


    @Override
    public void to_degree(View view) {
        // The type is set before the popup opens so the shared confirm button maps the degree
        // wheel.
        pickerType = "DEGREE";
        showDegreePopup(view);


    }

    private void showDegreePopup(View view) {
        TextHelper.hideSoftInput(this);
        if (degreePopup == null) {
            View v = getLayoutInflater().inflate(R.layout.date_pop, null);
            // The date popup layout is reused for degrees, with its title replaced.
            TextView title = v.findViewById(R.id.tv);
            title.setText("请选择学历");
            degreePopup = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            degreePopup.setFocusable(true);
            degreePopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
            degreePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlphaChange();
                }
            });
            wv_degree = v.findViewById(R.id.wheel);
            wv_degree.setViewAdapter(new ArrayWheelAdapter<String>(context, degreeOptions));
            wv_degree.setCurrentItem(0);
            wv_degree.setCyclic(false);
        }
        degreePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha();
    }

    @Override
    public void to_select(View v) {
        pendingSchool = "";
        pendingCity = "";
        pendingTown = "";
        pendingProvince = "";
        collStartYear = "";
        highStartYear = "";
        degree = "";


        if (wv_coll_start_year != null && pickerType.equals("COLLEGE")) {
            collStartYear = yearOptions[wv_coll_start_year.getCurrentItem()];
            eduBean.setStartYear(collStartYear);
            tv_collstartyear.setText(collStartYear);
        }
        if (wv_high_start_year != null && pickerType.equals("HIGH_SCHOOL")) {
            highStartYear = yearOptions[wv_high_start_year.getCurrentItem()];
            eduBean.setStartYear(highStartYear);
            tv_collstartyear.setText(highStartYear);
        }
        // The degree label is mapped to its key; a label not listed here leaves the key "". For
        // example, choosing 专科 gives key COLLEGE, school type COLLEGE, a cleared school name, and
        // the college layout after refreshView.
        if (wv_degree != null && pickerType.equals("DEGREE")) {
            degree = degreeOptions[wv_degree.getCurrentItem()];
            String key = "";
            if ("高中/职高/技校".equalsIgnoreCase(degree)) {
                key = "HIGH_SCHOOL";
            } else if ("专科".equalsIgnoreCase(degree)) {
                key = "COLLEGE";
            } else if ("本科".equalsIgnoreCase(degree)) {
                key = "UNDERGRADUATE";
            } else if ("研究生".equalsIgnoreCase(degree)) {
                key = "GRADUATE";
            } else if ("硕士".equalsIgnoreCase(degree)) {
                key = "MASTER_DEGREE";
            } else if ("博士".equalsIgnoreCase(degree)) {
                key = "DOCTOR";
            } else if("其他".equalsIgnoreCase(degree)){
                key= "OTHER";
            }

            if (!"HIGH_SCHOOL".equals(key)&&!"OTHER".equals(key)) {
                eduBean.getSchoolType().setKey("COLLEGE");
                // setText fires the high-school name watcher, which copies this prompt into
                // eduBean. setSchoolName("") must therefore come after it, so the stored name ends
                // up empty and not the prompt.
                tv_highSchoolName.setText("请选择学校信息");
                eduBean.setSchoolName("");
                tv_highSchoolName.setSelection(eduBean.getSchoolName().length());
            } else {
                eduBean.getSchoolType().setKey("HIGH_SCHOOL");
            }
            eduBean.getEducationType().setKey(key);
            eduBean.getEducationType().setValue(degree);
            tv_degree.setText(degree);
            // Re-renders with the new degree and switches the layout. It also restores
            // collStartYear from eduBean, which the reset at the top had cleared.
            refreshView();
        }

        // Cleared so that a later confirm cannot reapply this wheel.
        pickerType = "";
        dismissPopups();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. collStartYear is restored from eduBean so the major
        // focus guard still sees the year chosen before the picker opened.
        if (resultCode == RESULT_OK) {
            TextHelper.hideSoftInput(this);
            pendingSchool = "";
            pendingCity = "";
            pendingTown = "";
            pendingProvince = "";
            collStartYear = eduBean != null ? eduBean.getStartYear() : "";
            highStartYear = "";
            degree = "";
            switch (requestCode) {
                case REQUEST_CODE_SCHOOL:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        if (eduBean == null) {
                            eduBean = new UserEduBean();
                        }
                        // Bundle.getInt returns 0 when the key is absent, so a missing id is
                        // stored as "0".
                        eduBean.setSchoolId(String.valueOf(extras.getInt("school_id")));
                        eduBean.setSchoolName(extras.getString("school_name"));
                        collSchoolName.setText(extras.getString("school_name"));
                    }
                    break;

            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                setWindowAlpha((float) msg.obj);
                break;
            case 101://dismiss name warn
                if (null != nameWarnPopup) {
                    nameWarnPopup.dismiss();
                }
                break;
        }
        return false;
    }

    private void setWindowAlpha(float alpha) {
        // Sets the activity window's own alpha, so the content behind the popup (which is a
        // separate window) fades while the popup stays opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Package-private and created non-null, so the text watchers have a bean to write into before
     * displayData arrives. displayData may replace it, and refreshView recreates it when it is
     * null.
     */
    UserEduBean eduBean = new UserEduBean();
    //个人基本信息
    private boolean isMale = true;
    private Drawable checkedDrawable, uncheckedDrawable;

    private ListView provinceListView, townListView;
    /**
     * Created once when the first non-empty province list arrives.
     */
    private FirstLevelListAdapter provinceAdapter;
    /**
     * Created on the first town list and refilled through setData after that.
     */
    private RightListAdapter townAdapter;
    private Handler handler;
    private NameWarnPopupWindow nameWarnPopup;
    private ImageView ivCheck;
    private TextView tv_man;
    private EditText et_name;
    private TextView tv_woman;
    private String name;
    /**
     * Java's default is false, so without a displayData call submitinfo takes the modify path.
     */
    boolean isNewEdu;

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case R.id.ivNameCheck: {
                if (null == nameWarnPopup) {
                    nameWarnPopup = new NameWarnPopupWindow(this);
                }
                handler.removeMessages(101);
                handler.sendEmptyMessageDelayed(101, 3000);
                if (!nameWarnPopup.isShowing()) {
                    PopupWindowCompat.showAsDropDown(nameWarnPopup, ivCheck, ivCheck.getMeasuredWidth(), (int) (-1.2 * ivCheck.getHeight()),
                            Gravity.START);
                }
                break;
            }
            case R.id.tv_edit_edu_man: {
                // The radios only swap their icons and isMale; nothing is sent until submit.
                isMale = true;
                tv_man.setCompoundDrawables(checkedDrawable, null, null, null);
                tv_woman.setCompoundDrawables(uncheckedDrawable, null, null, null);
                break;
            }
            case R.id.tv_edit_edu_woman: {
                isMale = false;
                tv_woman.setCompoundDrawables(checkedDrawable, null, null, null);
                tv_man.setCompoundDrawables(uncheckedDrawable, null, null, null);
                break;
            }
            case R.id.collSchoolName:
                to_selectColl(v);
                break;
            case R.id.tv_degree:
                to_degree(v);
                break;
            case R.id.tv_collstartyear:
                to_colldate(v);
                break;
            case R.id.tv_location:
                to_school_location(v);
                break;
            case R.id.btn_edit_user_submit:
                submitinfo();
                break;
            default:
                break;
        }
    }

    public void submitinfo(){

        QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
        qtStatisticsBean.setEventId("C0691001");
        StatisticsUtil.simpleStatisticsActionNew(context, qtStatisticsBean);
        name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCustomizeToast(this, "未填写姓名");
            return;
        }else if(!isNameValid(name)){
            ToastUtils.showShortStr("姓名格式限汉字和英文字符，请重新填写");
            return;
        }
        if (!checkEduInfo()) {//edu info
            return;
        }

        String sex = isMale ? "MALE" : "FEMALE";
        presenter.updateBaseInfoTask(name,sex);
        TextHelper.hideSoftInput(this);
        // isNewEdu picks add for a user with no school type on record, and modify otherwise.
        if (isNewEdu) {
            presenter.addEduTask(eduBean);
        } else {
            presenter.modifyEduTask(eduBean);
        }
    }

    private boolean checkEduInfo() {
        // Both school types require only a non-empty school name; the year, major and town are not
        // checked here. For example, a college record with a picked school and no major passes.
        boolean isLegal = true;
        if (eduBean.getSchoolType().getKey().equals("HIGH_SCHOOL")) {
            if (TextUtils.isEmpty(eduBean.getSchoolName())) {
                isLegal = false;
            }
        } else {
            if (TextUtils.isEmpty(eduBean.getSchoolName())) {
                isLegal = false;
            }
        }

        if (!isLegal) {
            ToastUtil.showCustomizeToast(this, "请填写完信息再保存");
        }
        return isLegal;

    }


    @Override
    public void updateLeftListView(List<ProvinceVO> selectedCityList) {
        if (selectedCityList != null && selectedCityList.size() > 0) {
            if (provinceAdapter == null) {
                //创建新的
                provinceAdapter = new FirstLevelListAdapter(context, selectedCityList);
                provinceListView.setAdapter(provinceAdapter);
            }
        }
    }

    @Override
    public void updateRightListView(List<TownVO> townList) {
        if (townList != null && townList.size() > 0) {
            if (townAdapter == null) {
                //创建新的
                townAdapter = new RightListAdapter(context, townList);
                townListView.setAdapter(townAdapter);
            } else {
                townAdapter.setData(townList);
            }
        }
    }

    @Override
    public void onError() {
        finish();
    }

    @Override
    public void submitFinish() {
        finish();
    }

    @Override
    public AppCompatActivity getViewActivity() {
        return this;
    }

}
