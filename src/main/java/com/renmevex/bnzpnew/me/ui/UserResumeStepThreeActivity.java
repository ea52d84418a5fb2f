/*
 * Drives the third resume-editing screen: contact email, certificates, campus and social practice
 * lists, and a switch for the resume's openResume flag. initView wires the views, then takes the
 * UserBean and completion percent from the launching intent, or loads them through the base class
 * when they are absent. initData then fills every section from the bean. Each editable section
 * opens a child screen with its own request code. onActivityResult then either patches the bean
 * and redraws one section or refetches the whole resume, and asks the presenter for a new percent.
 * finish always returns RESULT_OK with the bean, the percent and finishFlag.
 */
package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.adapter.ExperienceAdapter;
import com.renmevex.bnzpnew.me.entity.CertificateBean;
import com.renmevex.bnzpnew.me.entity.PracticeBean;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserResumeStepThreeActivity extends UserResumeBaseActivity {

    private TextView tvMailScore, tvCertificatesScore,
            tvResumeEmail, tvResumeCertificateHint,
            tvAddSchoolActivity, tvAddInternship,
            tvResumeSchoolHint, tvResumeInternshipHint;
    private LinearLayout llResumeCertificate;
    private NoScrollListView nslSchoolActivityList, nslInternshipList;
    private ToggleButton toggleBtn;


    /**
     * One listener instance is attached to both the campus and the social practice lists, so item
     * clicks on either list reach the same handler.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new UserResumeStepThreeItemClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.me_resume_step_three_activity;
    }

    @Override
    protected void initView() {
        tvMailScore = findViewById(R.id.tv_mailScore);
        tvCertificatesScore = findViewById(R.id.tv_certificatesScore);
        tvResumeEmail = findViewById(R.id.tv_resume_email);
        tvResumeCertificateHint = findViewById(R.id.tv_resume_certificate_hint);
        llResumeCertificate = findViewById(R.id.ll_resume_certificate);
        tvAddSchoolActivity = findViewById(R.id.tv_add_school_activity);
        tvAddInternship = findViewById(R.id.tv_add_internship);
        tvResumeSchoolHint = findViewById(R.id.tv_resume_school_hint);
        tvResumeInternshipHint = findViewById(R.id.tv_resume_internship_hint);
        nslSchoolActivityList = findViewById(R.id.nsl_school_activity_list);
        nslInternshipList = findViewById(R.id.nsl_internship_list);
        toggleBtn = findViewById(R.id.toggleBtn);
        Button btnNext = findViewById(R.id.btn_next);
        RelativeLayout rlCertificate = findViewById(R.id.rl_certificate_item);

        // The activity itself is the click listener; onClick below dispatches on the view id.
        rlCertificate.setOnClickListener(this);
        tvResumeEmail.setOnClickListener(this);
        tvResumeSchoolHint.setOnClickListener(this);
        tvResumeInternshipHint.setOnClickListener(this);
        tvAddSchoolActivity.setOnClickListener(this);
        tvAddInternship.setOnClickListener(this);
        toggleBtn.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        nslSchoolActivityList.setOnItemClickListener(onItemClickListener);
        nslInternshipList.setOnItemClickListener(onItemClickListener);


        // With extras, a missing percent is fetched from the presenter, and a present one goes
        // straight into the title, e.g. "60" gives the fixed prefix followed by "60%". A missing
        // bean shows a loading dialog and fetches both resume and percent, while a present bean is
        // rendered at once. Without any extras, only the resume info is fetched.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userBean = (UserBean) extras.getSerializable("userbean");
            resumePercent = extras.getString("percent");
            if (TextUtils.isEmpty(resumePercent)) {
                presenter.getPercentage();
            } else {
                setTitle("简历完善度" + resumePercent + "%");
            }
            if (userBean == null) {
                showLoadingDialog();
                getUserResumeInfo();
                presenter.getPercentage();
            } else {
                initData();
            }
        } else {
            getUserResumeInfo();
        }


        // Records a page-view statistics event for this screen once setup is done.
        StatisticsUtil.simpleStatisticsAction(context, "P1000003");
    }

    /**
     * Reads the item from the adapter of whichever list was clicked, so it serves both lists; null
     * items are ignored. The bean and its practiceType go to the editor, and request code 118
     * makes onActivityResult refetch the whole resume.
     */
    final void onPracticeItemClick(AdapterView parent, View view, int position, long id) {
        PracticeBean item = (PracticeBean) parent.getAdapter().getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            bundle.putString("practiceType", item.practiceType);
            ActivityJumper.startActivityForResult(context, PracticeEditActivity.class, bundle, 118);
        }
    }

    @Override
    public void initData() {

        // Score labels are set only when the bean carries taskScore; otherwise they keep their
        // layout text.
        if (userBean.taskScore != null) {
            tvMailScore.setText(userBean.taskScore.mailScore);
            tvCertificatesScore.setText(userBean.taskScore.certificatesScore);
        }

        // An empty email leaves the view's current text in place rather than clearing it.
        if (!TextUtils.isEmpty(userBean.email)) {
            tvResumeEmail.setText(userBean.email);
        }

        showCertificates(userBean.userCertificates);
        showSchoolPractices(userBean.userSchoolPractices);
        showSocialPractices(userBean.socialPractices);

        // The field copy is what the toggle handler later sends to updateBaseInfo; the switch is
        // checked only when openResume is exactly 1.
        openResume = userBean.openResume;
        toggleBtn.setChecked(userBean.openResume == 1);
    }

    private void showCertificates(List<CertificateBean> certificationList) {
        // A non-empty list hides the hint and rebuilds the container. Calling removeAllViews first
        // keeps repeated calls, such as after the certificate result, from stacking duplicate
        // views.
        if (!CollectionUtil.isEmpty(certificationList)) {
            tvResumeCertificateHint.setVisibility(View.GONE);
            llResumeCertificate.setVisibility(View.VISIBLE);
            llResumeCertificate.removeAllViews();
            llResumeCertificate.addView(getChangeableView(certificationList, 1));
        } else {
            tvResumeCertificateHint.setVisibility(View.VISIBLE);
            llResumeCertificate.setVisibility(View.GONE);
        }
    }

    private ExperienceAdapter schoolAdapter;

    private void showSchoolPractices(List<PracticeBean> userSchoolPractices) {
        if (!CollectionUtil.isEmpty(userSchoolPractices)) {
            tvResumeSchoolHint.setVisibility(View.GONE);
            nslSchoolActivityList.setVisibility(View.VISIBLE);
            // The adapter is created and attached once; later calls only swap its data, so the
            // list keeps the same adapter instance across refreshes.
            if (schoolAdapter == null) {
                schoolAdapter = new ExperienceAdapter(context, userSchoolPractices, true);
                nslSchoolActivityList.setAdapter(schoolAdapter);
            } else {
                schoolAdapter.setData(userSchoolPractices);
            }
            // With entries present, the add link shows the fixed add text in green. With none, it
            // shows the task-score text in gray, or is blanked when taskScore is null, which
            // leaves its colour unchanged.
            tvAddSchoolActivity.setText("+添加经历");
            tvAddSchoolActivity.setTextColor(ContextCompat.getColor(context, R.color.green_v46));
        } else {
            tvResumeSchoolHint.setVisibility(View.VISIBLE);
            nslSchoolActivityList.setVisibility(View.GONE);
            if (userBean.taskScore != null) {
                tvAddSchoolActivity.setText(userBean.taskScore.schoolPractice);
                tvAddSchoolActivity.setTextColor(ContextCompat.getColor(context, R.color.gray9));
            } else {
                tvAddSchoolActivity.setText("");
            }
        }
    }

    private ExperienceAdapter socialAdapter;

    private void showSocialPractices(List<PracticeBean> socialPractices) {
        // Same logic as showSchoolPractices, applied to the social list with its own adapter, hint
        // and add link.
        if (!CollectionUtil.isEmpty(socialPractices)) {
            tvResumeInternshipHint.setVisibility(View.GONE);
            nslInternshipList.setVisibility(View.VISIBLE);

            if (socialAdapter == null) {
                socialAdapter = new ExperienceAdapter(context, socialPractices, true);
                nslInternshipList.setAdapter(socialAdapter);
            } else {
                socialAdapter.setData(userBean.socialPractices);
            }
            tvAddInternship.setText("+添加经历");
            tvAddInternship.setTextColor(ContextCompat.getColor(context, R.color.green_v46));

        } else {
            tvResumeInternshipHint.setVisibility(View.VISIBLE);
            nslInternshipList.setVisibility(View.GONE);
            if (userBean.taskScore != null) {
                tvAddInternship.setText(userBean.taskScore.socialPractice);
                tvAddInternship.setTextColor(ContextCompat.getColor(context, R.color.gray9));
            } else {
                tvAddInternship.setText("");
            }
        }
    }

    /**
     * Every exit, including back navigation, returns RESULT_OK with the current bean, percent and
     * finishFlag; finishFlag is set to true only in the next-button branch of onClick.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("mUserBean", userBean);
        intent.putExtra("percent", resumePercent);
        intent.putExtra("finish", finishFlag);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing here.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Practice edits are not patched locally: the whole resume and the percent are fetched
            // again.
            case 118:
                getUserResumeInfo();
                presenter.getPercentage();
                break;
            case 117: {
                Bundle extras = data.getExtras();
                if (extras != null && userBean != null) {
                    ArrayList<CertificateBean> certificateList = (ArrayList<CertificateBean>) extras.getSerializable("certificationList");
                    // Only CertificateBean instances are copied into a new list. An empty or
                    // missing list sets userCertificates to null, which showCertificates renders
                    // as the empty hint.
                    if (certificateList != null && certificateList.size() > 0) {
                        List<CertificateBean> userCertificates = new ArrayList<>();
                        for (Object obj : certificateList) {
                            if (obj instanceof CertificateBean) {
                                userCertificates.add((CertificateBean) obj);
                            }
                        }
                        userBean.userCertificates = userCertificates;
                    } else {
                        userBean.userCertificates = null;
                    }
                    showCertificates(userBean.userCertificates);
                    presenter.getPercentage();
                }
                break;
            }
            // The returned email updates the inherited email field and, when present, the bean.
            // The toggle later passes this field to updateBaseInfo.
            case 120: {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    email = extras.getString("email");
                    tvResumeEmail.setText(email);
                    if (userBean != null) {
                        userBean.email = email;
                    }
                    presenter.getPercentage();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_resume_email) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userbean", userBean);
            ActivityJumper.startActivityForResult(context, EditUserEmailActivity.class, bundle, 120);
        } else if (id == R.id.rl_certificate_item) {
            Bundle bundle = new Bundle();
            // The current certificates are passed only when the bean exists and has a non-empty
            // name; otherwise the list screen opens with an empty bundle.
            if (null != userBean && !StringUtils.isEmpty(userBean.name)) {
                bundle.putSerializable("certificateList", (Serializable) userBean.userCertificates);
            }
            ActivityJumper.startActivityForResult(context, CertificateListActivity.class, bundle, 117);
        } else if (id == R.id.tv_resume_school_hint || id == R.id.tv_add_school_activity) {
            Bundle bundle = new Bundle();
            bundle.putString("practiceType", "CAMPUS");
            ActivityJumper.startActivityForResult(context, PracticeEditActivity.class, bundle, 118);
        } else if (id == R.id.tv_resume_internship_hint || id == R.id.tv_add_internship) {
            Bundle bundle = new Bundle();
            bundle.putString("practiceType", "SOCIAL");
            ActivityJumper.startActivityForResult(context, PracticeEditActivity.class, bundle, 118);
        } else if (id == R.id.toggleBtn) {
            QTStatisticsBean bean = new QTStatisticsBean();
            bean.setEventId("C1000004");
            StatisticsUtil.simpleStatisticsActionNew(this, bean);
            // The new value comes from the bean, not the field: a bean value of 0 sends 1, and any
            // other value sends 0. It is sent along with the other base-info fields held by the
            // base class.
            openResume = userBean.openResume == 0 ? 1 : 0;
            presenter.updateBaseInfo(imageUrl, sexText, professionText, qqContact, email, headRemark, sexCode, birthday, openResume, qqNumber, wechatId);
        } else if (id == R.id.btn_next) {
            // Marks completion before finish, so the caller receives finish=true.
            finishFlag = true;
            finish();
        }
    }

}
