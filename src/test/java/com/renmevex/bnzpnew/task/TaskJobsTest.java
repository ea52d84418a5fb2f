package com.renmevex.bnzpnew.task;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;
import com.renmevex.bnzpnew.task.adapter.SignTaskAdapter;
import com.renmevex.bnzpnew.task.component.popupwindow.PhotoPickerPopup;
import com.renmevex.bnzpnew.task.contract.SignTaskContract;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.ui.SignTaskDetailNewActivity;
import com.renmevex.bnzpnew.task.ui.SubmitSignTaskActivity;
import com.renmevex.bnzpnew.task.ui.TaskDetailActivity;
import com.renmevex.bnzpnew.task.ui.TaskHomeActivity;
import com.renmevex.bnzpnew.task.ui.TicketActivity;
import com.renmevex.bnzpnew.task.ui.TicketHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task centre's jobs through the real start, against the backend stand-in (data under
 * src/test/resources/backend/taskCenter and ticketsCenter), as a signed-in user.
 */
@RunWith(StartRunner.class)
public class TaskJobsTest {

    private static final String SUBMIT_PATH = "/taskCenter/taskApplyUserApp/addResult";

    private Application app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DBUtil.setToken(app, "token");
        StartDriver.awaitARouter();
    }

    @Test
    public void taskHomeListsTheServedTasksAndATapOpensTheirDetail() throws Exception {
        TaskHomeActivity home = Robolectric.buildActivity(TaskHomeActivity.class).setup().get();
        StartDriver.pump(2000);

        assertEquals("2", text(home, R.id.tv_task_list_mis));
        RecyclerView list = home.findViewById(R.id.rv_task_common);
        assertNotNull("the task list was not attached", list);
        View first = item(list, 0);
        assertEquals("Try the reader app", ((TextView) first.findViewById(R.id.task_name)).getText().toString());

        first.findViewById(R.id.rl_task_item).performClick();
        Intent detail = next();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101L, detail.getLongExtra("taskBaseId", 0));

        // a task the user already claimed opens the claimed-task page with both ids
        item(list, 1).findViewById(R.id.rl_task_item).performClick();
        Intent signed = next();
        assertEquals(SignTaskDetailNewActivity.class.getName(), signed.getComponent().getClassName());
        assertEquals(102L, signed.getLongExtra("taskBaseId", 0));
        assertEquals(501L, signed.getLongExtra("taskApplyId", 0));
    }

    @Test
    public void taskDetailShowsTheTaskAndClaimingItOpensTheClaimedTask() throws Exception {
        TaskDetailActivity detail = openTaskDetail();

        RecyclerView body = detail.findViewById(R.id.rv_task_detail);
        assertEquals("Try the reader app", ((TextView) item(body, 0).findViewById(R.id.task_name)).getText().toString());
        TextView claim = detail.findViewById(R.id.task_detail_sign_tv);
        assertEquals("领取任务", claim.getText().toString());

        claim.performClick();
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_apply_sure);
        confirm.performClick();
        StartDriver.pump(2000);

        assertTrue(StartEnvironment.backend().requests().contains("POST /taskCenter/taskApplyUserApp/add"));
        Intent signed = next();
        assertEquals(SignTaskDetailNewActivity.class.getName(), signed.getComponent().getClassName());
        assertEquals(601L, signed.getLongExtra("taskApplyId", 0));
        assertEquals(101L, signed.getLongExtra("taskBaseId", 0));
        assertTrue(detail.isFinishing());
    }

    /** the detail of task 101, as the task list opens it */
    private TaskDetailActivity openTaskDetail() throws Exception {
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(app, TaskDetailActivity.class).putExtra("taskBaseId", 101L)).setup().get();
        StartDriver.pump(2000);
        return detail;
    }

    @Test
    public void eachCopyFromTheTaskDetailPopupCopiesItsOwnStepTitle() throws Exception {
        TaskDetailActivity detail = openTaskDetail();
        ListView steps = item((RecyclerView) detail.findViewById(R.id.rv_task_detail), 1).findViewById(R.id.task_detail_step_lv);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        String[] titles = {"Open the map app", "Write three lines"};
        for (int i = 0; i < titles.length; i++) {
            steps.getAdapter().getView(i, null, steps).findViewById(R.id.task_step_title).performLongClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.copy_task_url_text).performClick();
            assertEquals(titles[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aSignedOutUserIsSentToLoginInsteadOfClaiming() throws Exception {
        DBUtil.setToken(app, "");
        TaskDetailActivity detail = openTaskDetail();

        detail.findViewById(R.id.task_detail_sign_tv).performClick();
        StartDriver.pump(500);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void taskDetailWithoutATaskIdCloses() {
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(app, TaskDetailActivity.class).putExtra("other", 1)).setup().get();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void claimedTaskShowsItsStateAndSubmitOpensTheForm() throws Exception {
        SignTaskDetailNewActivity page = openClaimedTask();

        assertEquals("To submit", text(page, R.id.sign_task_status_tv));
        assertEquals("Review a shop", text(page, R.id.task_name));
        TextView submit = page.findViewById(R.id.sign_task_audi_tv);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals("提交审核", submit.getText().toString());

        submit.performClick();
        StartDriver.pump(500);
        Intent form = next();
        assertEquals(SubmitSignTaskActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(501L, form.getLongExtra("taskApplyId", 0));
        assertEquals(102L, ((TaskDetailBean) form.getSerializableExtra("keyTaskDetail")).taskBaseId);
    }

    /** the claimed task 501 (of task 102), as the sign list opens it */
    private SignTaskDetailNewActivity openClaimedTask() throws Exception {
        Intent intent = new Intent(app, SignTaskDetailNewActivity.class)
                .putExtra("taskApplyId", 501L).putExtra("taskBaseId", 102L);
        SignTaskDetailNewActivity page = Robolectric.buildActivity(SignTaskDetailNewActivity.class, intent).setup().get();
        StartDriver.pump(2000);
        return page;
    }

    @Test
    public void longPressingAStepTitleOfTheClaimedTaskCopiesIt() throws Exception {
        SignTaskDetailNewActivity page = openClaimedTask();

        ListView steps = page.findViewById(R.id.sign_task_step_lv);
        steps.getAdapter().getView(0, null, steps).findViewById(R.id.task_step_title).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Search for Green Tea House", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void submitFormRefusesMissingTextAndPhotosThenUploadsAPhotoAndSubmits() throws Exception {
        TaskDetailBean task = new com.google.gson.Gson().fromJson(
                "{\"taskApplyId\":501,\"taskBaseId\":102,\"status\":30,\"condition\":["
                        + "{\"type\":1,\"title\":\"Your nickname\"},"
                        + "{\"type\":2,\"title\":\"Screenshot\",\"imgList\":[{\"imageMin\":\"a\",\"imageMax\":\"a\"}]}]}",
                TaskDetailBean.class);
        Intent intent = new Intent(app, SubmitSignTaskActivity.class).putExtra("keyTaskDetail", task)
                .putExtra("taskApplyId", 501L).putExtra("taskBaseId", 102L);
        SubmitSignTaskActivity form = Robolectric.buildActivity(SubmitSignTaskActivity.class, intent).setup().get();
        View submit = form.findViewById(R.id.sign_task_audi_tv);

        submit.performClick();
        assertEquals("请填写完后再提交审核", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.task_submit_text_content)).setText("neo");
        // one sample picture: at least one photo is needed
        submit.performClick();
        assertEquals("提交图片数量不符合要求", ShadowToast.getTextOfLatestToast());
        StartDriver.pump(300);
        assertFalse(StartEnvironment.backend().requests().contains("POST " + SUBMIT_PATH));

        // add tile, then "pick from the gallery", and the gallery answers with a picture
        GridView photos = form.findViewById(R.id.task_submit_image_grid);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.third).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "shot.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StartDriver.pump(2000);
        assertTrue(StartEnvironment.backend().requests().contains("POST /uploadCenter/image/app"));
        assertEquals(2, photos.getAdapter().getCount()); // the uploaded photo and the add tile

        submit.performClick();
        StartDriver.pump(2000);
        assertTrue(StartEnvironment.backend().requests().contains("POST " + SUBMIT_PATH));
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent reopened = next();
        assertEquals(SignTaskDetailNewActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(501L, reopened.getLongExtra("taskApplyId", 0));
    }

    @Test
    public void aSignedTaskRowBoundAgainGoesOnCountingFromTheTimeLeft() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SignTaskContract.SignTaskView host = (SignTaskContract.SignTaskView) Proxy.newProxyInstance(
                SignTaskContract.SignTaskView.class.getClassLoader(), new Class<?>[] {SignTaskContract.SignTaskView.class},
                (proxy, method, args) -> "getViewActivity".equals(method.getName()) ? screen : null);
        TaskBean task = new TaskBean();
        task.auditCountdown = 3600;
        ArrayList<TaskBean> tasks = new ArrayList<>();
        tasks.add(task);
        SignTaskAdapter adapter = new SignTaskAdapter(host, tasks);
        ListView list = new ListView(screen);

        View row = adapter.getView(0, null, list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        adapter.getView(0, row, list);   // scrolled off and back
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("团团会在00:50:00内反馈审核结果", ((TextView) row.findViewById(R.id.task_deadline)).getText().toString());
    }

    @Test
    public void viewingAPhotoFromThePickerAsksForNoCameraPermission() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // type 1: an uploaded photo, whose second button reads 查看大图
        new PhotoPickerPopup().commitPhoto(screen, 1, new PhotoPickerPopup.PhotoPickerCallback() {
            public void takePhoto() { calls.add("view"); }
            public void takeLocalPhoto() { }
            public void clickDelete() { }
            public void cancel() { }
        });
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.sec).performClick();
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertEquals("[view]", calls.toString());
    }

    @Test
    public void thePhotoPickersDeleteAndAlbumButtonsSaySo() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPickerPopup picker = new PhotoPickerPopup();
        picker.commitPhoto(screen, 1, null);   // an uploaded photo: delete or view
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("删除", ((TextView) sheet.findViewById(R.id.first)).getText().toString());
        picker.commitPhoto(screen, 0, null);   // the add tile: camera or album
        assertEquals("从相册选择", ((TextView) sheet.findViewById(R.id.third)).getText().toString());
    }

    @Test
    public void ticketListAndHistoryFill() throws Exception {
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class).setup().get();
        StartDriver.pump(2000);
        RecyclerView list = tickets.findViewById(R.id.rv_ticket);
        // rule header, the two tickets, bottom item, and the list's (hidden) loading footer
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Raise 10%", ((TextView) item(list, 1).findViewById(R.id.tv_ticket_title)).getText().toString());

        TicketHistoryActivity history = Robolectric.buildActivity(TicketHistoryActivity.class).setup().get();
        StartDriver.pump(2000);
        RecyclerView used = history.findViewById(R.id.rv_ticket_list);
        assertEquals(2 + 1, used.getAdapter().getItemCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at position, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View item(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        assertTrue("the list has no row " + position, adapter.getItemCount() > position);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }
}
