/*
 * Shows a paged carousel of hot jobs fetched from JobApplyApiService.getHotWorkList, reloading it
 * on every onResume and reopening the page saved in onPause or jumpToPre. Each page selection
 * swaps a blurred background image and records a statistics event, and the last entry gets its own
 * event when its partJobStatus is 0. The pager adapter calls back into this activity:
 * workItemOnClick fetches a job's detail and routes to the detail screen, jumpToPre opens
 * HotworkReviewActivity, and setAlarm schedules a broadcast three minutes before a job begins,
 * adds a calendar event and flags the job in the "qts_alarm" preferences.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.HotWorkPagerAdapter;
import com.renmevex.bnzpnew.jobs.job.callback.AlarmCallback;
import com.renmevex.bnzpnew.jobs.job.callback.WorkItemClickCallback;
import com.renmevex.bnzpnew.jobs.job.contract.StubContract;
import com.renmevex.bnzpnew.jobs.job.entity.HotWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.HotWorkListEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.popup.CalendarEventHelper;
import com.renmevex.bnzpnew.jobs.job.receiver.AlarmNotificationReceiver;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registered with ARouter under /job/hotwork_archive; the activity implements both adapter
 * callback interfaces and hands itself to the adapter as both listeners.
 */
@Route(path = "/job/hotwork_archive", name = "抢兼职")
public class HotWorkArchiveActivity extends AbsActivity<StubContract.StubPresenter> implements WorkItemClickCallback, AlarmCallback, StubContract.StubView  {

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private List<HotWorkEntity> hotWorkList;

    private HotWorkPagerAdapter pagerAdapter;

    /**
     * Both listener fields are set to this activity in initView and passed to HotWorkPagerAdapter,
     * so page taps and alarm buttons end up in workItemOnClick, jumpToPre and setAlarm.
     */
    private AlarmCallback itemListener;

    private WorkItemClickCallback jumpListener;

    private Context context;

    private SimpleDraweeView backgroundImage;

    /**
     * Page index to reopen after loadHotWorkList rebuilds the adapter; saved in onPause and
     * jumpToPre, and clamped to the new list's last index.
     */
    private int currentIndex = 0;

    /**
     * Reused by every setAlarm call; only title and job description are filled, both from the job
     * title, before it goes into the alarm intent and the calendar event.
     */
    private WorkDetailEntity workDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_work_archive;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so coming back from the detail or review
        // screen refreshes the list.
        loadHotWorkList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keep the current page so the reload in onResume returns to it.
        if(viewPager != null) {
            currentIndex = viewPager.getCurrentItem();
        }
    }

    @Override
    public void initView() {

        itemListener = this;
        context = this;
        jumpListener = this;
        backgroundImage = findViewById(R.id.current_work_blur_bg);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.pager_tabs);
        //设置viewpageer的大小
        int screenWidth = ScreenUtil2.getScreenWidth(context);
        // The pager is sized in proportion to a 375-unit-wide design, multiplying before dividing
        // so integer math keeps precision: a 1080 px screen gives 849 x 1301 px.
        RelativeLayout.LayoutParams viewpagerParams = new RelativeLayout.LayoutParams(295 * screenWidth / 375, 452 * screenWidth / 375);
        viewpagerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        viewPager.setLayoutParams(viewpagerParams);
        //设置viewpager的每个显示的view的大小
        viewPager.setPageTransformer(true, (page, position) -> {
            // Scales each page by its distance from centre: position is clamped to [-1, 1],
            // scaleFactor becomes 1 - |position|, and the scale is 0.77 + 0.23 * scaleFactor, so
            // the centred page is full size, neighbours shrink to 0.77, and a page at 0.5 gets
            // 0.885.
            float scaleFactor = 0f;
            if (position < -1) {
                position = -1;
            }
            else if (position > 1) {
                position = 1;
            }

            if (position < 0) {
                scaleFactor = (1 + position);
            } else {
                scaleFactor = (1 - position);
            }
            float scaleRange = 1 - 0.77f;
            page.setScaleX((scaleFactor * scaleRange) + (1 - scaleRange));
            page.setScaleY((scaleFactor * scaleRange) + (1 - scaleRange));
            // Below API 19 the parent is asked to lay out again so the new scale is drawn.
            if (Build.VERSION.SDK_INT < 19) {
                page.getParent().requestLayout();
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores selection events that arrive before the first list is loaded.
                if(hotWorkList != null) {
                    showPageStatistics(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        // Stays open until the list request completes or no network is found.
        showLoadingDialog("");
    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * Updates the blurred backdrop when the entry has a large image URL, then logs a view: the
     * previous-item entry gets a fixed event id, and the others get "P032" plus the 1-based
     * position padded to four digits, along with the job id, so position 2 yields "P0320003".
     */
    private void showPageStatistics(int position) {
        if(hotWorkList.get(position).getBackgroundImg() != null && !TextUtils.isEmpty(hotWorkList.get(position).getBackgroundImg().getImageMax())) {
            Uri uri = Uri.parse(ImageUrlUtil.convertBlurImage(hotWorkList.get(position).getBackgroundImg().getImageMax()));
            backgroundImage.setImageURI(uri);
        }
        String pagePosition = String.format(Locale.getDefault(),"%04d", position + 1);
        if(hotWorkList.get(position).isPreviousItem()) {
            StatisticsUtil.simpleStatisticsAction(context, "P0330001");
        } else {

            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "P032" + pagePosition, hotWorkList.get(position).getPartJobId());
        }
    }
    
    private void loadHotWorkList() {
        if(!NetworkUtil2.isNetWork(context)) {
            // Without a network only the dialog is closed, and any pages already shown stay.
            dismissLoadingDialog();
        } else {
            Map<String, String> map = new HashMap<>();
            HttpClient2.create(JobApplyApiService.class).getHotWorkList(map)
                    .compose(new DefaultTransformer<>(this))
                    .map(BaseResponse::getData)
                    .subscribe(new ToastObserver<HotWorkListEntity>(this) {
                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(HotWorkListEntity entity) {

                            hotWorkList = entity.jobFlashes;

                            // A null list returns early and leaves any earlier adapter in place.
                            if(hotWorkList == null)
                                return;
                            if(hotWorkList.size() > 0) {
                                // Only the last entry can be the previous item: it is flagged when
                                // its partJobStatus is 0 and unflagged otherwise.
                                HotWorkEntity hotWorkEntity = hotWorkList.get(hotWorkList.size() - 1);
                                if(hotWorkEntity != null) {
                                    if(hotWorkEntity.getPartJobStatus() == 0) {
                                        hotWorkEntity.setPreviousItem(true);
                                    } else {
                                        hotWorkEntity.setPreviousItem(false);
                                    }
                                }

                                // With a single page the tabs are hidden but keep their space.
                                if(hotWorkList.size() < 2) {
                                    tabLayout.setVisibility(View.INVISIBLE);
                                } else {
                                    tabLayout.setVisibility(View.VISIBLE);
                                }


                                pagerAdapter = new HotWorkPagerAdapter(context, hotWorkList, itemListener, jumpListener);
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);
                                // A limit equal to the list size keeps every page alive while
                                // scrolling.
                                viewPager.setOffscreenPageLimit(hotWorkList.size());
                                // Clamp the saved index in case the new list is shorter: a saved 4
                                // with three entries becomes 2.
                                if(currentIndex >= hotWorkList.size())
                                    currentIndex = hotWorkList.size() - 1;
                                viewPager.setCurrentItem(currentIndex);
                                // Refreshes the background and logs the page shown after the
                                // reload.
                                showPageStatistics(currentIndex);

                            } else {
                                // An empty list closes the screen after a toast; a request error
                                // closes it too.
                                showToast("暂时无数据");
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            finish();
                        }
                    });

        }
    }

    @Override
    public void jumpToPre() {
        if(viewPager != null) {
            // Remember the page so the reload on return lands on it.
            currentIndex = viewPager.getCurrentItem();
        }
        StatisticsUtil.simpleStatisticsAction(context, "C0330001");
        HotworkReviewActivity.start(this);
    }

    @Override
    public boolean setAlarm(HotWorkEntity entity) {
        if(workDetail == null) {
            workDetail = new WorkDetailEntity();
        }
        workDetail.setTitle(entity.getPartJobTitle());
        workDetail.setJobDesc(entity.getPartJobTitle());
        // The extras carry the job detail and id to AlarmNotificationReceiver.
        Intent intent = new Intent(context, AlarmNotificationReceiver.class);
        intent.putExtra("WORK_DETAIL", workDetail);
        intent.putExtra("WORK_ID", entity.getPartJobId());
        // The job id cast to int is the request code, so each job has its own pending broadcast,
        // and FLAG_UPDATE_CURRENT refreshes the extras of an existing one instead of adding
        // another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) entity.getPartJobId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds from now to the job's begin time; 180 is subtracted so the alarm fires three
        // minutes early, e.g. a start 600 s away triggers at +420 s. An unparsable time gives 0,
        // which puts the trigger 180 s in the past.
        int seconds = (int) parseSecondsUntil(entity.getBeginTimeStandard());
        //开始前三分钟触发
        calendar.add(Calendar.SECOND, seconds - 180);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set before the permission check, so it exists even when the calendar step
        // below is skipped.
        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Map times = TimeUtil.getTimeType(entity.getBeginTimeStandard(), false);
        boolean result;
        // From Android M the calendar write needs WRITE_CALENDAR at runtime; without it a request
        // with code 102 is made and false is returned, with no calendar event or preference entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(HotWorkArchiveActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR},
                    102);
                result = false;
            } else {
                CalendarEventHelper.addCalendarEvent(context, workDetail, times, calendar);
                // A value of 1 under the job id marks the job as reminded; the method returns
                // whether commit succeeded.
                SharedPreferences preferences = context.getSharedPreferences("qts_alarm", MODE_PRIVATE | MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(String.valueOf(entity.getPartJobId()), 1);
                result = editor.commit();
            }
        } else {
            CalendarEventHelper.addCalendarEvent(context, workDetail, times, calendar);
            SharedPreferences preferences = context.getSharedPreferences("qts_alarm", MODE_PRIVATE | MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(String.valueOf(entity.getPartJobId()), 1);
            result = editor.commit();
        }

        return result;
    }

    /**
     * Returns whole seconds from now until a yyyy-MM-dd HH:mm:ss time in the default zone,
     * negative for past times, and 0 whenever parsing throws, null input included.
     */
    private long parseSecondsUntil(String time) {

        Date current = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(date == null)
            return 0;
        return (date.getTime() - current.getTime())/1000;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 102 is the calendar request from setAlarm; the result only produces a toast,
            // and setAlarm is not run again here.
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "授权成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.calendar_denied, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void workItemOnClick(Object object) {

        showLoadingDialog();
        if(object == null) {
            showToast(getString(R.string.extras_error));
            dismissLoadingDialog();
            return;
        }
            if(!(object instanceof HotWorkEntity))
                return;

            HotWorkEntity hotWorkEntity = (HotWorkEntity) object;
            // The clickable flag is cleared before the request, so later taps on the same entry
            // return at once without a second detail request.
            if(!hotWorkEntity.isClickable()) {
                Log.i("Clickable", "return");
                dismissLoadingDialog();
                return;
            }
            hotWorkEntity.setClickable(false);
            Map<String, String> map = new HashMap<>();
            map.put("partJobId", "" + hotWorkEntity.getPartJobId());
            // clickList is "recommend" both in this request and in the route extras below.
            map.put("clickList", "recommend");
            HttpClient2.create(JobApplyApiService.class).getPartJobDetail(map)
                    .compose(new DefaultTransformer<>(this))
                    .map(BaseResponse::getData)
                    .subscribe(new ToastObserver<WorkDetailEntity>(this) {
                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(WorkDetailEntity workDetailEntity) {
                            // A null detail only shows a toast; otherwise the fetched detail is
                            // passed along with the job id, so the detail screen can open with it.
                            if (workDetailEntity == null) {
                                showToast(getString(R.string.connect_server_fail_retry));
                            } else {
                                RouteNavigator.newInstance("/jobs/workdetail")
                                        .withSerializable("workDetailBean", workDetailEntity)
                                        .withBoolean("fromListFirstOpen", true)
                                        .withLong("partJobId", hotWorkEntity.getPartJobId())
                                        .withString("clickList", "recommend")
                                        .navigation(context);
                            }
                        }
                    });
    }
    private void showToast(String content) {
        ToastUtils.showShortStr(content);
    }

}
