package com.renmevex.bnzpnew.clockIn;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.clockIn.component.StepView;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.StepBean;
import com.renmevex.bnzpnew.clockIn.ui.AddClockMoodActivity;
import com.renmevex.bnzpnew.clockIn.ui.ClockInDetailActivity;
import com.renmevex.bnzpnew.clockIn.ui.ClockInPlanActivity;
import com.renmevex.bnzpnew.clockIn.ui.ClockinCardFragment;
import com.renmevex.bnzpnew.clockIn.ui.ClockinSuccessActivity;
import com.renmevex.bnzpnew.clockIn.ui.FriendHelpPatchActivity;
import com.renmevex.bnzpnew.clockIn.ui.MoodRecordActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clock-in jobs through the real start, against the backend stand-in (data under
 * src/test/resources/backend/activityCenter/punchCard), as a signed-in user.
 */
@RunWith(StartRunner.class)
public class ClockInJobsTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DBUtil.setToken(app, "token");
        StartDriver.awaitARouter();
    }

    @Test
    public void detailShowsThePlanAndClockingInSendsItAndOpensSuccess() throws Exception {
        ClockInDetailActivity detail = Robolectric.buildActivity(ClockInDetailActivity.class,
                new Intent(app, ClockInDetailActivity.class).putExtra("clockin_id", 7)).setup().get();
        StartDriver.pump(2000);

        assertEquals("Early riser\n21 days", label(detail.findViewById(R.id.tl_main_title)));
        assertEquals("120人参与 | 400次打卡", text(detail, R.id.tv_person_number));
        View clockIn = detail.findViewById(R.id.btn_clockin_now);
        assertEquals(View.VISIBLE, clockIn.getVisibility());

        clockIn.performClick();
        StartDriver.pump(500);
        Intent moodIntent = next();
        assertEquals(AddClockMoodActivity.class.getName(), moodIntent.getComponent().getClassName());

        // an empty mood goes out as the card's default one, shown as the hint
        AddClockMoodActivity mood = Robolectric.buildActivity(AddClockMoodActivity.class, moodIntent).setup().get();
        EditText content = mood.findViewById(R.id.et_clockin_mood);
        assertEquals("#坚持打卡#up at six", content.getHint().toString());
        mood.findViewById(R.id.btn_upload_mood).performClick();
        StartDriver.pump(2000);

        String sent = bodyOf("/activityCenter/punchCard/card");
        assertTrue(sent, sent.contains("cardPunchId=7"));
        assertTrue(sent, sent.contains("emotion=#坚持打卡#up at six"));
        Intent successIntent = next();
        assertEquals(ClockinSuccessActivity.class.getName(), successIntent.getComponent().getClassName());
        assertEquals(7, successIntent.getIntExtra("clockin_id", 0));
        assertTrue(mood.isFinishing());

        ClockinSuccessActivity success = Robolectric.buildActivity(ClockinSuccessActivity.class, successIntent).setup().get();
        StartDriver.pump(2000);
        assertEquals("恭喜您，打卡成功", text(success, R.id.tv_success_title));
        assertEquals("连续打卡3天", text(success, R.id.tv_keep_days));
    }

    @Test
    public void planShowsTheServedCardsAndATapOpensItsDetail() throws Exception {
        ClockInPlanActivity plan = Robolectric.buildActivity(ClockInPlanActivity.class).setup().get();
        StartDriver.pump(2000);

        View readDaily = null;
        for (Fragment page : plan.getSupportFragmentManager().getFragments()) {
            if (page instanceof ClockinCardFragment && page.getView() != null
                    && "Read daily".equals(((TextView) page.getView().findViewById(R.id.tv_banner_tittle)).getText().toString())) {
                readDaily = page.getView();
            }
        }
        assertNotNull("no page shows the first served card", readDaily);
        assertEquals("80人已参与", ((TextView) readDaily.findViewById(R.id.tv_punch_num)).getText().toString());
        readDaily.findViewById(R.id.card_my_clockin).performClick();
        StartDriver.pump(500);
        Intent detail = next();
        assertEquals(ClockInDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("clockin_id", 0));
    }

    @Test
    public void moodRecordsFill() throws Exception {
        ClockInCardsEntity card = new Gson().fromJson(
                "{\"keep\":3,\"cardPunchVO\":{\"id\":7,\"mainTitle\":\"Early riser\"}}", ClockInCardsEntity.class);
        MoodRecordActivity records = Robolectric.buildActivity(MoodRecordActivity.class,
                new Intent(app, MoodRecordActivity.class).putExtra("clockin_detail_info", card)).setup().get();
        StartDriver.pump(2000);

        RecyclerView list = records.findViewById(R.id.rv_mood_record);
        // the card's banner, the two moods, and the list's (hidden) loading footer
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, records.findViewById(R.id.fl_empty).getVisibility());
        assertEquals("Felt great", ((TextView) item(list, 1).findViewById(R.id.expand_text_view)).getText().toString());
    }

    @Test
    public void friendHelpShowsItsOutcome() {
        FriendHelpPatchActivity help = Robolectric.buildActivity(FriendHelpPatchActivity.class).setup().get();
        help.findViewById(R.id.btn_help_friend).performClick();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertEquals("助力失败", label(shown.findViewById(R.id.tv_title)));
    }

    @Test
    public void stepsSetAfterLayoutAreDrawnAtTheirCenters() {
        StepView steps = new StepView(app);
        int width = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        steps.measure(width, height);
        steps.layout(0, 0, 1000, steps.getMeasuredHeight());

        steps.setStepNum(Arrays.asList(new StepBean(1), new StepBean(0), new StepBean(0)));
        steps.measure(width, height);
        steps.layout(0, 0, 1000, steps.getMeasuredHeight());

        assertEquals(3, steps.getCircleCenterPointPositionList().size());
        steps.draw(new Canvas(Bitmap.createBitmap(1000, steps.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stepsSetAgainWithNoneDoneDrawNoLineAsDone() {
        StepView steps = new StepView(app);
        steps.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        steps.layout(0, 0, 1000, steps.getMeasuredHeight());
        steps.setStepNum(Arrays.asList(new StepBean(1), new StepBean(1), new StepBean(0)));
        steps.setStepNum(Arrays.asList(new StepBean(0), new StepBean(0), new StepBean(0)));

        Bitmap drawn = Bitmap.createBitmap(1000, steps.getHeight(), Bitmap.Config.ARGB_8888);
        steps.draw(new Canvas(drawn));
        List<Integer> centers = steps.getCircleCenterPointPositionList();
        int firstLine = drawn.getPixel((centers.get(0) + centers.get(1)) / 2, steps.getHeight() / 2);
        assertEquals(Integer.toHexString(firstLine), Color.parseColor("#F3F4F5"), firstLine);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a clock-in TextLabel (a text over an underline). */
    private static String label(View textLabel) {
        return ((TextView) ((android.view.ViewGroup) textLabel).getChildAt(0)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static View item(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** The decoded form body of the last request to path. */
    private static String bodyOf(String path) throws Exception {
        String body = StartEnvironment.backend().lastBody(path);
        assertNotNull("no request to " + path, body);
        return URLDecoder.decode(body, "UTF-8");
    }
}
