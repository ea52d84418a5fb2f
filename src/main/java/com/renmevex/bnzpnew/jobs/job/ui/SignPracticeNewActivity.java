/*
 * Shows the details of one internship application. initView reads the application id, which must
 * not be 0, and an optional push message from the extras, and passes both to
 * SignPracticePresenter. It then binds the views and calls presenter.task(). The presenter calls
 * updateUi with a PracticeApplyDetail, which fills in the company and internship fields, rebuilds
 * the highlight labels as wrapped rows, and sets a two-step progress indicator from the status
 * key. Toasts and the loading dialog are routed back through this view, and onInternClick hands
 * the "view" action to the presenter.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.InternApplyContract;
import com.renmevex.bnzpnew.jobs.job.entity.BrightSpotMode;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeApplyDetail;
import com.renmevex.bnzpnew.jobs.job.presenter.SignPracticePresenter;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;

import java.util.List;

/**
 * 报名单详情页面（实习）
 */
@Route(path = "/jobs/sign_practice")
public class SignPracticeNewActivity extends AbsBackActivity<InternApplyContract.Presenter> implements InternApplyContract.View2 {

    private SimpleDraweeView imgLogo;
    private TextView company;//公司名称
    private TextView practiceTitle;//实习名称
    private TextView industry; //行业
    private TextView educationRequire;//学历要求
    private TextView workDays;//工作日
    private LinearLayout brightSpot;//亮点
    private TextView currentStatus;//当前状态
    private TextView currentStatusContent;//当前状态说明
    private LinearLayout interviewLayout;
    private TextView interviewTime;
    private TextView interviewAddress;
    private TextView interviewPerson;

    private ImageView imgIcon;
    private ImageView line;
    private ImageView step1Icon;
    private TextView step1Text;
    private View linStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_practice;
    }

    @Override
    public void initView() {
        setTitle("报名单详情");
        // The title is set, but the action bar hides it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        //拿到报名单的id
        long partTimeJobApplyId = 0;
        Bundle bundle = getIntent().getExtras();
        PushMessageBean pushMessageBean = null;
        // When extras exist, an id of 0 shows a "parameter error" toast and closes the screen.
        // Without any extras the id stays 0 and setup continues.
        if (bundle != null) {
            partTimeJobApplyId = BundleUtil.parse(bundle, "partJobApplyId", 0);
            if (partTimeJobApplyId == 0) {
                ToastUtils.showShortStr("参数错误");
                finish();
                return;
            }
            // PushMessageBean is read with getSerializable, so it stays null when the key is
            // absent.
            pushMessageBean = (PushMessageBean) bundle.getSerializable("PushMessageBean");
        }

        // The presenter is built before the views are bound, but task() runs only at the end of
        // initView, after every field that updateUi writes has been found.
        new SignPracticePresenter(this, partTimeJobApplyId, pushMessageBean);

        imgLogo =  findViewById(R.id.company_icon_iv);
        practiceTitle = findViewById(R.id.practice_tv);
        // Hides two views of the layout that this screen does not use.
        findViewById(R.id.text_num_tip).setVisibility(View.GONE);
        findViewById(R.id.post_count_tv).setVisibility(View.GONE);
        company = findViewById(R.id.company_name);
        industry = findViewById(R.id.industry_tv);
        educationRequire = findViewById(R.id.education_require_tv);
        workDays = findViewById(R.id.time_request_tv);
        brightSpot = findViewById(R.id.brightSpot_ll);
        currentStatus = findViewById(R.id.control_tv);
        currentStatusContent = findViewById(R.id.control_session_tv);
        linStatus = findViewById(R.id.status_rl);

        imgIcon = findViewById(R.id.step0_iv);
        line = findViewById(R.id.step0_line_iv);
        step1Icon = findViewById(R.id.step1_iv);
        step1Text = findViewById(R.id.step1_tv);

        interviewLayout = findViewById(R.id.interview_ll);
        interviewTime = findViewById(R.id.interview_time);
        interviewAddress = findViewById(R.id.interview_address);
        interviewPerson = findViewById(R.id.interview_person);

        findViewById(R.id.layPracticeBack).setOnClickListener(new SignPracticeNewActivityClickListener(this));

        presenter.task();
    }

    /**
     * 前往查看
     */
    final void onInternClick(View view) {
        // The presenter decides what "view" opens. This view only forwards the action.
        presenter.toIntern();
    }


    @Override
    public void updateUi(PracticeApplyDetail data) {
        // Expects getPractice(), getStatus() and the industry, education and workDays objects to
        // be present. Each Chinese label is applied only when it is non-empty, so otherwise the
        // layout's existing text remains.
        currentStatus.setText(data.getStatusExplain());  //当前状态
        currentStatusContent.setText(data.getStatusDesc());

        practiceTitle.setText(data.getPractice().getTitle());
        Uri uri = Uri.parse(data.getPractice().getLogo());
        imgLogo.setImageURI(uri);
        company.setText(data.getPractice().getCompanyName());
        if(!StringUtils.isEmpty(data.getPractice().getIndustry().getChinese())){
            industry.setText(data.getPractice().getIndustry().getChinese());
        }
        if(!StringUtils.isEmpty(data.getPractice().getEducationRequire().getChinese())){
            educationRequire.setText(data.getPractice().getEducationRequire().getChinese());
        }
        if(!StringUtils.isEmpty(data.getPractice().getWorkDays().getChinese())){
            workDays.setText(data.getPractice().getWorkDays().getChinese());
        }
        // Clears old rows before adding new ones, so repeated updates do not stack labels. A null
        // list leaves whatever was shown before.
        if(data.getPractice().getBrightSpots() != null){
            brightSpot.removeAllViews();
            brightSpot.addView(buildBrightSpotViews(data.getPractice().getBrightSpots()));
        }

        // BE_VIEWED lights only the first step. The two fail keys and BE_VIEWED_AUTO_APPLY_FAIL
        // light both steps, draw the full green line, change the second label to "end" and
        // re-margin the status row. INTERVIEW lights both steps and shows the interview block. Any
        // other key leaves the indicator as the layout defines it.
        switch (data.getStatus().getKey()) {
            case "BE_VIEWED": //被查看
                imgIcon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_off);
                break;
            case "AUTO_APPLY_FAIL": //不录取
            case "CONPANY_APPLY_FAIL":
                imgIcon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                line.setImageResource(R.drawable.green_all);
                // Replaces the status row's layout params: full width, 95dp left and right
                // margins, 8dp top margin, each converted to pixels with dp2px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(ScreenUtil2.dp2px(this, 95), ScreenUtil2.dp2px(this, 8), ScreenUtil2.dp2px(this, 95), 0);
                linStatus.setLayoutParams(params);
                step1Text.setText("结束");
                break;
            case "BE_VIEWED_AUTO_APPLY_FAIL":
                imgIcon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                line.setImageResource(R.drawable.green_all);
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params4.setMargins(ScreenUtil2.dp2px(this, 95), ScreenUtil2.dp2px(this, 8), ScreenUtil2.dp2px(this, 95), 0);
                linStatus.setLayoutParams(params4);
                step1Text.setText("结束");
                break;
            case "INTERVIEW":   //面试
                imgIcon.setImageResource(R.drawable.status_on);
                step1Icon.setImageResource(R.drawable.status_on);
                line.setImageResource(R.drawable.green_all);
                interviewLayout.setVisibility(View.VISIBLE);
                interviewTime.setText("面试时间："+data.getInterviewTime());
                interviewAddress.setText("面试地点："+data.getInterviewAddress());
                // Contact name and phone are joined with two spaces on one line.
                interviewPerson.setText("联  系  人："+data.getContacter()+"  "+data.getContactMobile());
                break;
        }
    }


    /**
     * 构建亮点
     */
    private View buildBrightSpotViews(List<BrightSpotMode> brightSpotList) {
        // Wraps labels greedily into horizontal rows inside a vertical container. The usable width
        // is the screen width minus 75dp. For example, with 1000px available and labels measuring
        // 400, 400 and 300, the running total reaches 800, then 1100, so the rows become [400,
        // 400] and [300]. An empty list returns an empty container.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        int width = ScreenUtil2.getScreenWidth(this) - ScreenUtil2.dp2px(this, 75);
        float allWidth = 0;
        LinearLayout lineLinearLayout = new LinearLayout(this);
        int i = 0;
        for (BrightSpotMode item : brightSpotList) {
            // Inflated without a parent. The label's own layout params come from the item layout,
            // and the cast below needs them to be LinearLayout.LayoutParams.
            View lableMenu = LayoutInflater.from(this).inflate(R.layout.company_label_item, null);
            TextView labelItem = lableMenu.findViewById(R.id.company_label_text);

            labelItem.setText(item.getBrightSpotName());

            float menuWidth = TextHelper.GetAllTextViewWidth(labelItem) + labelItem.getPaddingLeft() + labelItem.getPaddingRight();
            // Adds scaleX for each gap between characters. For example, scaleX 1 and a
            // four-character name add 3.
            float dif = labelItem.getScaleX() * (item.getBrightSpotName().length() - 1);
            menuWidth = menuWidth + dif
                    + ((LinearLayout.LayoutParams) labelItem.getLayoutParams()).leftMargin
                    + ((LinearLayout.LayoutParams) labelItem.getLayoutParams()).rightMargin;
            allWidth = allWidth + menuWidth;
            if (width >= allWidth) {
                lineLinearLayout.addView(lableMenu);
            } else {
                linearLayout.addView(lineLinearLayout);
                lineLinearLayout = new LinearLayout(this);
                lineLinearLayout.addView(lableMenu);
                allWidth = menuWidth;
            }
            i++;
            // i counts processed labels, so the last one pushes the row still being filled.
            if (brightSpotList.size() == i) {
                linearLayout.addView(lineLinearLayout);
            }
        }
        return linearLayout;
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShortStr(text);
    }
    @Override
    public void showLoadingDialog(String text) {
        super.showLoadingDialog(text);
    }
}
