/*
 * Shows one diary entry read-only. initView reads an apply id or a job id from the intent, gives
 * up when both are absent, wires the header and its collapse styling, and asks the presenter to
 * fetch the entry. The presenter answers through showDetail, which fills the text fields, shows
 * either the avatar image or a one-character placeholder, and loads the entry's image URLs into
 * the banner.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.AppBarStateChangeListener;
import com.renmevex.bnzpnew.jobs.job.contract.VolunteerDetailContract;
import com.renmevex.bnzpnew.jobs.job.entity.VolunteerDetailResp;
import com.renmevex.bnzpnew.jobs.job.popup.DateFormatUtil;
import com.renmevex.bnzpnew.jobs.job.presenter.VolunteerDetailPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdatix.common.component.banner.BannerView;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/jobs/diary/detail")
public class DiaryDetailActivity
        extends AbsActivity<VolunteerDetailContract.VolunteerDetailPresenter>
        implements VolunteerDetailContract.VolunteerDetailView {

    private TextView titleView;
    private TextView detailTitleView;
    private TextView timeTitleView;
    private TextView locationView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private ImageView backButton;
    private ImageView headImageView;
    private TextView subNameView;
    private View titleDivider;
    private AppBarLayout appBar;
    private long partJobApplyId;
    private String jobId;
    private BannerView banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_detail;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing "partJobApplyId" extra reads as 0, which the check below treats as absent.
            partJobApplyId = getIntent().getLongExtra("partJobApplyId", 0);
            jobId = getIntent().getStringExtra("id");
        }
        // The page needs at least one identifier; when neither is present it shows a toast and
        // finishes.
        if (partJobApplyId == 0 && TextUtils.isEmpty(jobId)) {
            ToastUtils.showShortStr("异常请求");
            finish();
        }
        new VolunteerDetailPresenter(this);

        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        titleView = (TextView) findViewById(R.id.work_title);
        titleView.setText("日志详情");
        backButton = (ImageView) findViewById(R.id.perfect_back);
        titleDivider = findViewById(R.id.perfect_title_line);
        banner = (BannerView) findViewById(R.id.banner);
        banner.setDotToRightBottom(40);
        backButton.setOnClickListener(this::to_back);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setVisibility(View.VISIBLE);
        // When the app bar collapses, the header turns dark-on-light: divider shown, dark back
        // icon, black title. Back at IDLE it reverts to white-on-image. Any other state leaves the
        // current styling as it is.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    titleDivider.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.back_dark);
                    titleView.setTextColor(getResources().getColor(R.color.black));
                } else if (state == State.IDLE) {
                    titleDivider.setVisibility(View.INVISIBLE);
                    backButton.setImageResource(R.drawable.back_white);
                    titleView.setTextColor(getResources().getColor(R.color.white));
                }

            }
        });
        detailTitleView = (TextView) findViewById(R.id.title);
        timeTitleView = (TextView) findViewById(R.id.title_time);
        locationView = (TextView) findViewById(R.id.location);
        nameView = (TextView) findViewById(R.id.name);
        timeView = (TextView) findViewById(R.id.time);
        contentView = (TextView) findViewById(R.id.content);
        headImageView = (ImageView) findViewById(R.id.img_userface);
        subNameView = (TextView) findViewById(R.id.sub_name_tv);
        // Both header icons get the same gray tint before the detail arrives.
        setIconTint(locationView, getResources().getDrawable(R.drawable.diary_location_icon));
        setIconTint(timeTitleView, getResources().getDrawable(R.drawable.diary_time_icon));
        // The apply id goes out as a string, so a page opened with only a job id sends "0"
        // together with that id.
        presenter.fetchDetail("" + partJobApplyId, jobId);
    }

    /**
     * SRC_IN keeps the drawable's shape and replaces its colour with gray3; the icon is placed to
     * the left of the text at its intrinsic size.
     */
    private void setIconTint(TextView tv, Drawable drawable) {
        drawable.setColorFilter(getResources().getColor(R.color.gray3), PorterDuff.Mode.SRC_IN);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void to_back(View v) {
        finish();
    }

    @Override
    public void showDetail(VolunteerDetailResp resp) {
        detailTitleView.setText(resp.getTitle());
        if (!TextUtils.isEmpty(resp.getStartTime()) && !TextUtils.isEmpty(resp.getEndTime())) {
            // Start and end are epoch-millisecond strings, and each is formatted separately. For
            // example, "1600000000000" and "1600086400000" become the two formatted dates joined
            // by "-".
            timeTitleView.setText(getString(R.string.qtv_time,
                    formatTime(Long.parseLong(resp.getStartTime())) + "-" + formatTime(Long.parseLong(resp.getEndTime()))));
        }
        locationView.setText(getString(R.string.qtv_location, resp.getSite()));
        nameView.setText(resp.getReleaseName());

        if (!TextUtils.isEmpty(resp.getCreateTime())) {
            timeView.setText(formatTime(Long.parseLong(resp.getCreateTime())));
        }

        contentView.setText(resp.getContent());
        // With no head image, a text avatar replaces the image view. It shows the first character
        // of the release name, so "Alice" gives "A", or a fixed character when the name is empty.
        if (TextUtils.isEmpty(resp.getHeadImage())) {
            subNameView.setVisibility(View.VISIBLE);
            headImageView.setVisibility(View.GONE);
            subNameView.setText(StringUtils.isEmpty(resp.getReleaseName()) ? "青" : resp.getReleaseName().substring(0, 1));
        } else {
            // This branch does not change visibility, so the image view keeps whatever visibility
            // the layout gives it.
            ImageLoader.getInstance().displayImage(resp.getHeadImage(), headImageView);
        }

        banner.setData(toJumpEntities(resp.getUrls()));
    }

    private String formatTime(long timestamp) {
        return DateFormatUtil.dateToStr(new Date(timestamp));
    }

    /**
     * Wraps each URL in a JumpEntity that carries only the image field and keeps the list order.
     * An empty list gives an empty banner list.
     */
    private List<JumpEntity> toJumpEntities(List<String> urls) {
        List<JumpEntity> entities = new ArrayList<>();
        for (String url : urls) {
            JumpEntity entity = new JumpEntity();
            entity.image = url;
            entities.add(entity);
        }
        return entities;
    }
}
