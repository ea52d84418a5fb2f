/*
 * Shows a job-application confirmation screen. It reads the work location, time and requirement
 * strings and a city from the launching intent's extras, shows each non-empty one as a row of tag
 * chips, and shows a remark box with a live "n/140" counter. A JobApplyPresenter is built with
 * this view before any call on presenter. Later calls come back through the ApplyLocationView
 * methods: the remaining-apply count, whether the confirm button is enabled, and the location tip.
 * Confirm clicks and expand/collapse clicks are routed through separate listener classes to
 * onSaveClick and onLoadMoreClick. A touch outside the focused EditText hides the soft keyboard.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.component.QtTagFlowLayout;
import com.renmevex.bnzpnew.jobs.job.contract.ApplyLocationContract;
import com.renmevex.bnzpnew.jobs.job.presenter.JobApplyPresenter;
import com.obdatix.common.entity.TownVO;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@Route(path = "/jobs/commit_sign")
public class CommitSignActivity extends AbsBackActivity<ApplyLocationContract.ApplyLocationPresenter> implements ApplyLocationContract.ApplyLocationView {

    /**
     * Keys read in initView: location, time and request are strings, and City holds a serialized
     * TownVO.
     */
    public static final String EXTRA_LOCATION = "Location";
    public static final String EXTRA_TIME = "Time";
    public static final String EXTRA_REQUEST = "Request";

    public static final String EXTRA_CITY = "City";
    /**
     * Prefix and suffix that showLocationError places around the red, bracketed city name.
     */
    private static final String NOT_LOCATED_PREFIX = "当前无法获取您的定位，确认报名";
    private static final String PART_TIME_SUFFIX = "的兼职";

    private EditText etRemark;
    private TextView tvRemainNum, tvSave, tvLoadMore, tvOfflineTip;
    private TextView tvLocationTips;
    private TextView tvRemainingApplyCount;

    /**
     * Buffer for the counter text, reused across edits: it is created on the first edit and
     * cleared before each rewrite.
     */
    private StringBuffer wordCountText;
    private Context context;
    private TextView tvWorkLocation, tvWorkTime, tvWorkReq;
    private TagFlowLayout tfWorkLocation, tfWorkReq;
    private QtTagFlowLayout tfWorkTime;
    private View layoutLoadMore;

    /**
     * Arrow icons for the expand/collapse label. Their bounds are set once in initTagViews,
     * because setCompoundDrawables draws only drawables that have bounds.
     */
    private Drawable loadMoreUpDrawable;
    private Drawable loadMoreDownDrawable;
    private String location, time, request;
    private TownVO cityVO;

    @Override
    protected int getLayoutId() {
        return R.layout.commit_sign_activity2;
    }

    @Override
    public void initView() {
        // Built before presenter.task() and presenter.location() are called further down, and
        // given this view and the same launch extras.
        new JobApplyPresenter(this, getIntent().getExtras());
        setTitle("确认报名信息");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setToolbarDividerVisible(false);

        // Kept for setRemainingApplyCount and agreeToweb, which resolve resources and navigate
        // through it.
        context = this;
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvRemainNum = (TextView) findViewById(R.id.remain_num);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvWorkLocation = (TextView) findViewById(R.id.tvWorkLocation);
        tvWorkTime = (TextView) findViewById(R.id.tvWorkTime);
        tvWorkReq = (TextView) findViewById(R.id.tvWorkReq);
        tfWorkTime = (QtTagFlowLayout) findViewById(R.id.tfWorkTime);
        tfWorkLocation = (TagFlowLayout) findViewById(R.id.tfWorkLocation);
        tfWorkReq = (TagFlowLayout) findViewById(R.id.tfWorkReq);
        tvOfflineTip = (TextView) findViewById(R.id.offline_tip);
        tvLoadMore = (TextView) findViewById(R.id.tv_load_more);
        layoutLoadMore = findViewById(R.id.layout_load_more);
        tvLocationTips = (TextView) findViewById(R.id.location_tips);
        tvRemainingApplyCount = (TextView) findViewById(R.id.remaining_apply_count);

        tvSave.setText("确认报名");
        tvSave.setOnClickListener(new CommitSignSaveClickListener(this));
        //设置字体不同的颜色
        TextHelper.setAgreementText(this, (TextView) findViewById(R.id.tvAgreeSignProtocol),
                "报名表示您已同意\n《星河用户协议》《星河隐私政策》", 8);

        LinearLayout llAgree = (LinearLayout) findViewById(R.id.agree_ll);
        if(llAgree!=null){
            llAgree.setVisibility(View.VISIBLE);
        }
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts characters. For example, 12 characters give "12/140". At 140
                // or more, a toast appears on every further edit; nothing here shortens the text.
                String count = s.toString();
                if (null == wordCountText) {
                    wordCountText = new StringBuffer();
                }
                wordCountText.delete(0, wordCountText.length());
                wordCountText.append(count.length()).append("/").append("140");
                if (count.length() >= 140) {
                    showToast("您输入的字数已超过了限制");
                }
                // The slash position ends the coloured span: in "12/140" the index is 2, so
                // characters 0–1 are drawn in green_v46.
                int index = wordCountText.indexOf("/");
                TextHelper.setFontType(wordCountText.toString(), getResources().getColor(R.color.green_v46), 0, index, tvRemainNum);
            }
        });
        // The task starts before the extras are parsed. initTagViews must come after the parsing
        // below, because it reads the location, time and request fields.
        presenter.task();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives "". A missing bundle leaves the fields null. TextUtils.isEmpty
            // treats both as empty, so initTagViews hides that section.
            location = BundleUtil.parse(bundle, EXTRA_LOCATION, "");
            time = BundleUtil.parse(bundle, EXTRA_TIME, "");
            request = BundleUtil.parse(bundle, EXTRA_REQUEST, "");
            cityVO = (TownVO) bundle.getSerializable(EXTRA_CITY);
        }
        initTagViews();
    }

    /**
     * Reached through CommitSignSaveClickListener. It passes the raw remark to presenter.toSave
     * with no length check here.
     */
    final void onSaveClick(View view) {
        if (null != etRemark) {
            String saveText = etRemark.getText().toString();
            presenter.toSave(saveText);
        }
    }

    /**
     * Each of the three sections is shown only when its source string is non-empty. Location is
     * always a single chip, time is split on "、", and requirements are split on ",".
     */
    private void initTagViews() {
        if (TextUtils.isEmpty(location)) {
            tvWorkLocation.setVisibility(View.GONE);
            tfWorkLocation.setVisibility(View.GONE);
            tvLocationTips.setVisibility(View.GONE);
        } else {
            tvWorkLocation.setVisibility(View.VISIBLE);
            tfWorkLocation.setVisibility(View.VISIBLE);
            tvLocationTips.setVisibility(View.VISIBLE);
            //获取地址
            presenter.location(this);
            List<String> locationList = new ArrayList<>();
            locationList.add(location);
            tfWorkLocation.setAdapter(new TagAdapter<String>(locationList) {
                @Override
                public View getView(FlowLayout parent, int position, String contentText) {
                    View view = getLayoutInflater().inflate(R.layout.sign_commit_tag, parent, false);
                    TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                    tvTag.setText(contentText);


                    return view;
                }
            });
        }
        // Loaded even when there are no time tags, so onLoadMoreClick always has both icons.
        loadMoreUpDrawable = getResources().getDrawable(R.drawable.load_more_up);
        loadMoreDownDrawable = getResources().getDrawable(R.drawable.load_more_down);
        loadMoreUpDrawable.setBounds(0, 0, loadMoreUpDrawable.getIntrinsicWidth(), loadMoreUpDrawable.getIntrinsicHeight());
        loadMoreDownDrawable.setBounds(0, 0, loadMoreDownDrawable.getIntrinsicWidth(), loadMoreDownDrawable.getIntrinsicHeight());
        if (TextUtils.isEmpty(time)) {
            tvWorkTime.setVisibility(View.GONE);
            tfWorkTime.setVisibility(View.GONE);
        } else {
            tvWorkTime.setVisibility(View.VISIBLE);
            tfWorkTime.setVisibility(View.VISIBLE);
            // "A、、B" splits into ["A", "", "B"], and the empty middle entry is removed below.
            // String.split already drops trailing empties.
            String[] workTimeArray = time.split("、");
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would throw on iterator.remove().
            List<String> timeList = new ArrayList<>(Arrays.asList(workTimeArray));
            Iterator iterator = timeList.iterator();
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                if (TextUtils.isEmpty(item)) {
                    iterator.remove();
                }
            }

            // QtTagFlowLayout reports through this listener whether its tags need a load-more row,
            // and the row is shown only then.
            tfWorkTime.setLoadMoreListener(new QtTagFlowLayout.LoadMoreListener() {
                @Override
                public void OnNeedLoadMore(boolean needsLoadMore) {
                    layoutLoadMore.setVisibility(needsLoadMore ? View.VISIBLE : View.GONE);
                }
            });
            tfWorkTime.setAdapter(new TagAdapter<String>(timeList) {
                @Override
                public View getView(FlowLayout parent, int position, String contentText) {
                    View view = getLayoutInflater().inflate(R.layout.sign_commit_tag, parent, false);
                    TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                    tvTag.setText(contentText);
                    return view;
                }
            });
        }

        if (TextUtils.isEmpty(request)) {
            tvWorkReq.setVisibility(View.GONE);
            tfWorkReq.setVisibility(View.GONE);
        } else {
            tvWorkReq.setVisibility(View.VISIBLE);
            tfWorkReq.setVisibility(View.VISIBLE);
            // For example, "a,,b" gives ["a", "", "b"] and then ["a", "b"]. The loop walks
            // backwards, so a removal never shifts an index it has yet to visit. remove(Object)
            // drops the first empty string, which is the same as any other empty one.
            String[] requestArray = request.split(",");
            List<String> requestList = new ArrayList<>(Arrays.asList(requestArray));
            for (int i = requestList.size() - 1; i >= 0; i--) {
                String request = requestList.get(i);
                if (TextUtils.isEmpty(request)) {
                    requestList.remove(request);
                }
            }
            tfWorkReq.setAdapter(new TagAdapter<String>(requestList) {
                @Override
                public View getView(FlowLayout parent, int position, String contentText) {
                    View view = getLayoutInflater().inflate(R.layout.sign_commit_tag, parent, false);
                    TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                    tvTag.setText(contentText);
                    return view;
                }
            });
        }

        tvLoadMore.setOnClickListener(new CommitSignLoadMoreClickListener(this));
    }

    /**
     * Flips the line limit, then reads isLimit again. When limited, the label shows the "expand"
     * text with the down arrow; when unlimited, the "collapse" text with the up arrow. The 8dp
     * padding is converted to pixels on each click.
     */
    final void onLoadMoreClick(View view) {
        tfWorkTime.setLimitLines(!tfWorkTime.isLimit());
        tvLoadMore.setText(tfWorkTime.isLimit() ? "点击展开" : "点击收起");
        tvLoadMore.setCompoundDrawables(null, null, (tfWorkTime.isLimit() ? loadMoreDownDrawable : loadMoreUpDrawable), null);
        tvLoadMore.setCompoundDrawablePadding(ScreenUtil2.dp2px(CommitSignActivity.this, 8));
    }

    @Override
    public void getApplyValidateState(String state, boolean ishavState) {
        if (!TextUtils.isEmpty(state) && ishavState) {
            int index1 = state.indexOf(" ");
            int index2 = state.indexOf("次");
            TextHelper.setFontType(state, getResources().getColor(R.color.green_v46), index1, index2, tvRemainingApplyCount);
            tvRemainingApplyCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRemainingApplyCount(boolean hasRemainingApplyCount, int remainingCount) {
        if (hasRemainingApplyCount) {

            String str = String.format(context.getResources().getString(R.string.remaining_apply_count), String.valueOf(remainingCount));
            int index1 = str.indexOf(" ");
            int index2 = str.indexOf("次");
            TextHelper.setFontType(str, getResources().getColor(R.color.green_v46), index1, index2, tvRemainingApplyCount);
            tvRemainingApplyCount.setVisibility(View.VISIBLE);
        } else {
            tvRemainingApplyCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAgreen(boolean auditState) {
        if (!auditState) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.heightgreen_shape);
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.greybg_eval_shape);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && view != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the activity's own teardown has run.
        presenter.destroy(this);
    }

    /**
     * Compares the touch point with the EditText's bounds in the window, and counts the edges as
     * outside. For example, with left 40 and width 200, x=40 or x=240 is outside and x=100 is
     * inside. If focus is null or not on an EditText, it returns false and the keyboard stays.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Opens the common web-page route with a fixed agreement address and title, using the stored
     * context.
     */
    public void agreeToweb() {
        RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", "http://static.jobsite.example/shixixieyi/")
                .withString("title", "学生兼职协议").navigation(context);
    }

    /* 显示toast
    *
    * @param msg the msg
    * */
    @Override
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(): there is no enter animation, and the exit slides out with
        // popup_bottom_out.
        overridePendingTransition(0, R.anim.popup_bottom_out);
    }

    @Override
    public void showOfflineTip(boolean showOfflineTip) {
        tvOfflineTip.setVisibility(showOfflineTip? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocationTip(@NonNull Spannable spannable) {
        if (!TextUtils.isEmpty(spannable))
            tvLocationTips.setText(spannable);
    }

    @Override
    public void showLocationError(String cityName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(NOT_LOCATED_PREFIX);
        SpannableString location = new SpannableString("【"+cityName+"】");
        location.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, location.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(location);
        builder.append(PART_TIME_SUFFIX);
        tvLocationTips.setText(builder);
    }

}
