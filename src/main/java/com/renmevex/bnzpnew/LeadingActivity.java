package com.renmevex.bnzpnew;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdatix.adapter.LeadingAdapter;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.entity.LeadingEntity;
import com.obdatix.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages shown once after install, before the home screen. The start button shows on the
 * last page; it records that the guide was seen (the "isShowedLeading" flag that LoadingActivity
 * reads) and goes on as the splash would: to city selection when no city is known yet, else to
 * the main screen.
 */
public class LeadingActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView startView;
    private List<LeadingEntity> entities;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, LeadingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leading;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_leading);
        startView = (TextView) findViewById(R.id.tv_leading_start);
        entities = new ArrayList<>();
        entities.add(new LeadingEntity(R.drawable.leading_page_one, getString(R.string.leading_title_one), getString(R.string.leading_content_one)));
        entities.add(new LeadingEntity(R.drawable.leading_page_two, getString(R.string.leading_title_two), getString(R.string.leading_content_two)));
        entities.add(new LeadingEntity(R.drawable.leading_page_three, getString(R.string.leading_title_three), getString(R.string.leading_content_three)));
        viewPager.setAdapter(new LeadingAdapter(entities));
        startView.setOnClickListener(new LeadingViewClickListener(this));
        startView.setVisibility(entities.size() == 1 ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                startView.setVisibility(position == entities.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    final void onStartClick(View view) {
        SharedPreferences sp = getSharedPreferences("LeadingActivity", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isShowedLeading", true).apply();
        if (DBUtil.getCityId(this) == 0 || TextUtils.isEmpty(SPUtil.getLongitude(this))) {
            Intent selCity = new Intent(this, SelectCityActivity.class);
            selCity.putExtra("firstOpen", true);
            startActivity(selCity);
        } else {
            ActivityJumper.startActivity(this, MainFragmentActivity.class);
        }
        finish();
    }
}
