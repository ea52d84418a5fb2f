package com.obdatix.mobile.qtsui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatix.mobile.qtsui.dialog.QtsDialog;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.obdatix.mobile.qtsui.image.ViewImageActivity;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The UI kit through the real start: QtsDialog's buttons call their listeners while the dialog
 * shows, then dismiss it; the image viewer pages through the images it is given, and its
 * long-press list (QtsBottomListDialog) deletes the shown image, answering the caller's key.
 */
@RunWith(StartRunner.class)
public class QtsUiKitTest {

    @Test
    public void dialogButtonsCallTheirListenersThenDismiss() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        for (final int button : new int[]{R.id.tvPositive, R.id.tvNegative}) {
            new QtsDialog.Builder(host)
                    .withTitle("Leave?")
                    .withPositive("OK")
                    .withOnPositiveClickListener((view, dialog) -> calls.add("positive " + dialog.isShowing()))
                    .withOnNegativeClickListener((view, dialog) -> calls.add("negative " + dialog.isShowing()))
                    .withDismissListener(dialog -> calls.add("dismissed"))
                    .show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("取消", ((TextView) dialog.findViewById(R.id.tvNegative)).getText().toString());
            dialog.findViewById(button).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("positive true", "dismissed", "negative true", "dismissed"), calls);
    }

    @Test
    public void imageViewerShowsTheGivenImagesAndDeletesTheShownOne() {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> images = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        QtsViewImage.Companion.with(caller).images(images).index(1).delImageKey("deleted").requestCode(7).show();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), intent.getComponent().getClassName());

        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tvNum)).getText().toString());

        View shown = shownPage(pager).findViewById(R.id.imageView);
        shown.performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        ViewGroup items = (ViewGroup) options.findViewById(android.R.id.content);
        View delete = find((ViewGroup) items.getChildAt(0), "删除");
        assertNotNull("save and delete are offered", find((ViewGroup) items.getChildAt(0), "保存图片"));
        delete.performClick();

        assertFalse(options.isShowing());
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals("/sdcard/b.jpg", shadowOf(viewer).getResultIntent().getStringExtra("deleted"));
    }

    @Test
    public void tappingTheImageClosesTheViewer() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putStringArrayListExtra("qts_ui_images", new ArrayList<>(Arrays.asList("https://img.example/a.jpg")));
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tvNum)).getText().toString());
        shownPage(pager).findViewById(R.id.imageView).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** The page the viewer shows now (the pager's primary item). */
    private static View shownPage(ViewPager pager) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = ((ViewImageActivity.ViewImageAdapter) pager.getAdapter()).getPrimaryItem();
        assertNotNull("the pager shows a page", page);
        return page;
    }

    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }
}
