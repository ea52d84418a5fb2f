package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.obdatix.common.component.QTabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.component.SelectPhotoLayout;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.VolunteerCommitContract;
import com.renmevex.bnzpnew.jobs.job.presenter.PhotoPresenter;
import com.renmevex.bnzpnew.jobs.job.ui.DiaryEditActivity;
import com.renmevex.bnzpnew.jobs.job.ui.ExperienceBoardActivity;
import com.renmevex.bnzpnew.jobs.job.ui.ExperienceEvaluationActivity;
import com.renmevex.bnzpnew.jobs.job.ui.ExperienceSuccessActivity;
import com.renmevex.bnzpnew.jobs.job.ui.HotWorkArchiveActivity;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.obdatix.common.util.DBUtil;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.renmevex.bnzpnew.jobs.job.ui.ExperienceHistoryActivity;
import com.renmevex.bnzpnew.jobs.job.ui.HotworkReviewActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkDetailContainerNewActivity;
import com.renmevex.bnzpnew.jobs.job.component.xrecyclerview.XRecyclerViewLayout;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ConnectException;

import javax.imageio.ImageIO;

import io.reactivex.Observable;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Experience reviews and board (data: backend/resourceCenter/userApp/resource/review/app/experience.json,
 * .../business/app/experience.json), the past flash jobs (backend/jobCenter/userApp/jobFlash/list/
 * finished.json) and the diary form; the flash jobs now on (.../jobFlash/list/ongoing.json) and
 * the experience apply flow (backend/activityCenter/experience/data.json, apply.json).
 */
@RunWith(StartRunner.class)
public class ExperienceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void experienceHistoryListFills() throws Exception {
        ExperienceHistoryActivity history = Robolectric.buildActivity(ExperienceHistoryActivity.class).setup().get();
        StartDriver.pump(2000);

        RecyclerView list = history.findViewById(R.id.rvHistoryReview);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Snack box", JobsTestKit.text(list.getChildAt(1), R.id.tvTitle));
    }

    @Test
    public void experienceBoardShowsTheServedSectionsAsTabs() throws Exception {
        ExperienceBoardActivity board = Robolectric.buildActivity(ExperienceBoardActivity.class).setup().get();
        StartDriver.pump(2000);

        QTabLayout tabs = board.findViewById(R.id.tab_coor);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Try it", tabs.getTabAt(0).getText().toString());
        assertEquals("Reports", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void pastFlashJobsListFillsAndATapOpensTheDetail() throws Exception {
        StartDriver.awaitARouter();
        HotworkReviewActivity review = Robolectric.buildActivity(HotworkReviewActivity.class).setup().get();
        StartDriver.pump(2000);

        assertEquals("11", JobsTestKit.lastForm("/jobCenter/userApp/jobFlash/list/finished").get("pageSize"));
        RecyclerView list = ((XRecyclerViewLayout) review.findViewById(R.id.xrvl_hotwork_list)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).findViewById(R.id.sdv_work_review).performClick();
        StartDriver.pump(200);
        Intent detail = shadowOf(review).getNextStartedActivity();
        assertEquals(WorkDetailContainerNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("402", detail.getStringExtra("partJobId"));
        assertEquals("recommend", detail.getStringExtra("clickList"));
    }

    @Test
    public void diaryFormRefusesAnEmptyTitleAndContent() throws Exception {
        JobsTestKit.showToasts(app);
        Intent intent = new Intent(app, DiaryEditActivity.class).putExtra("partJobApplyId", 555L);
        DiaryEditActivity edit = Robolectric.buildActivity(DiaryEditActivity.class, intent).setup().get();

        edit.findViewById(R.id.button).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.title)).setText("Day one");
        edit.findViewById(R.id.button).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        StartDriver.pump(300);
        assertFalse(JobsTestKit.paths().toString().contains("travelLog/save"));
    }

    @Test
    public void aPhotoAddedBeforeTheDiaryFormIsLaidOutKeepsItsDeleteButton() throws Exception {
        Intent intent = new Intent(app, DiaryEditActivity.class).putExtra("partJobApplyId", 555L);
        ActivityController<DiaryEditActivity> controller = Robolectric.buildActivity(DiaryEditActivity.class, intent).create();
        SelectPhotoLayout photos = controller.get().findViewById(R.id.select_photo);
        photos.addLocalPath("/sdcard/day-one.jpg");
        controller.start().postCreate(null).resume().visible();
        StartDriver.pump(200);

        assertEquals(2, photos.getChildCount());
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.GONE, photos.getChildAt(1).findViewById(R.id.ivDelete).getVisibility());
        assertTrue(photos.getChildAt(0).getWidth() > 0);
        assertEquals(photos.getChildAt(1).getWidth(), photos.getChildAt(0).getWidth());
    }

    @Test
    public void diaryPhotoWhoseUploadFailsHidesTheProgress() throws Exception {
        DiaryEditActivity edit = openDiary();
        answerUploads(edit, Observable.error(new ConnectException("refused")));

        pickForDiary(edit, new Intent().setData(Uri.fromFile(picture())));
        assertFalse(edit.isShowLoading());
    }

    @Test
    public void diaryAlbumAnswerWithoutAPictureSaysSo() throws Exception {
        JobsTestKit.showToasts(app);
        DiaryEditActivity edit = openDiary();

        pickForDiary(edit, new Intent());
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isShowLoading());
    }

    @Test
    public void diaryPhotoTheServerRefusesIsNotShown() throws Exception {
        DiaryEditActivity edit = openDiary();
        BaseResponse<?> refused = new Gson().fromJson("{\"code\":4000,\"success\":false,\"msg\":\"\"}", BaseResponse.class);
        answerUploads(edit, Observable.just(Response.success(refused)));

        pickForDiary(edit, new Intent().setData(Uri.fromFile(picture())));
        assertEquals(0, ((SelectPhotoLayout) edit.findViewById(R.id.select_photo)).getData().size());
    }

    @Test
    public void flashJobPagesFillAndATapOpensTheJobDetail() throws Exception {
        StartDriver.awaitARouter();
        HotWorkArchiveActivity archive = Robolectric.buildActivity(HotWorkArchiveActivity.class).setup().get();
        StartDriver.pump(2000);

        ViewPager pager = archive.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 2000);
        View page = pager.getChildAt(0).findViewById(R.id.hot_work_previous_item_ll) == null ? pager.getChildAt(0) : pager.getChildAt(1);
        page.findViewById(R.id.part_job_logo).performClick();
        StartDriver.pump(1500);
        assertEquals("501", JobsTestKit.lastForm("/jobCenter/userApp/partJob/detail").get("partJobId"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailContainerNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501L, detail.getLongExtra("partJobId", 0));
    }

    @Test
    public void experienceApplyAsksForLoginThenAppliesAndOpensTheSuccessPage() throws Exception {
        StartDriver.awaitARouter();
        Intent intent = new Intent(app, ExperienceEvaluationActivity.class).putExtra("configId", "77");
        ExperienceEvaluationActivity detail = Robolectric.buildActivity(ExperienceEvaluationActivity.class, intent).setup().get();
        StartDriver.pump(2000);

        detail.findViewById(R.id.tvApply).performClick();
        StartDriver.pump(200);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(JobsTestKit.paths().toString().contains("experience/apply"));

        DBUtil.setToken(app, "token");
        detail.findViewById(R.id.tvApply).performClick();
        StartDriver.pump(1500);
        assertEquals("77", JobsTestKit.lastForm("/activityCenter/experience/apply").get("configId"));
        Intent success = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExperienceSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("601", success.getStringExtra("partJobId"));
        assertEquals("pages/help?applyId=9", success.getStringExtra("miniPath"));
    }

    @Test
    public void experienceSuccessLoadsRecommendationsAndViewSignInfoCloses() throws Exception {
        Intent intent = new Intent(app, ExperienceSuccessActivity.class).putExtra("partJobId", "601");
        ExperienceSuccessActivity success = Robolectric.buildActivity(ExperienceSuccessActivity.class, intent).setup().get();
        StartDriver.pump(1500);

        assertEquals("601", JobsTestKit.lastForm("/jobCenter/recommend/user/app/detail/list").get("partJobId"));
        assertEquals(2, ((RecyclerView) success.findViewById(R.id.recommend_jianzhi_list)).getAdapter().getItemCount());
        success.findViewById(R.id.tvViewSignInfo).performClick();
        assertTrue(success.isFinishing());
    }

    private DiaryEditActivity openDiary() {
        Intent intent = new Intent(app, DiaryEditActivity.class).putExtra("partJobApplyId", 555L);
        return Robolectric.buildActivity(DiaryEditActivity.class, intent).setup().get();
    }

    /** Album pick as the diary's photo dialog starts it, answered with the given result. */
    private static void pickForDiary(DiaryEditActivity edit, Intent answer) throws Exception {
        ((VolunteerCommitContract.VolunteerCommitPresenter) JobsTestKit.presenterOf(edit)).takePhotoByLocal(edit);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, answer);
        StartDriver.pump(1500);
    }

    private File picture() throws Exception {
        File picture = new File(app.getCacheDir(), "day.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
    }

    /** The diary's photo uploads get this answer instead of the backend's. */
    private static void answerUploads(DiaryEditActivity edit, Observable<?> answer) throws Exception {
        ((PhotoPresenter<?>) JobsTestKit.presenterOf(edit)).service = JobsTestKit.serviceAnswering(answer);
    }
}
