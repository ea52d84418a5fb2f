package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodAttributeEntity;
import com.renmevex.bnzpnew.start.StartRunner;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shop's attribute chooser (ChooseGroup, its layout's TagFlowLayout and its TagAdapter): the
 * tags wrap into rows when the width runs out, and a tap selects one tag, which getChooseString
 * then reports; a tap on another moves the single choice.
 */
@RunWith(StartRunner.class)
public class ChooseGroupTagTest {

    @Test
    public void tagsWrapAndATapSelectsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseGroup group = new ChooseGroup(activity);
        activity.setContentView(group);
        List<GoodAttributeEntity> items = new ArrayList<>();
        for (String name : new String[]{"AA", "BB", "CC", "DD", "EE"}) {
            GoodAttributeEntity item = new GoodAttributeEntity();
            item.setAttribute(name);
            items.add(item);
        }
        group.setItemList(items);
        TagFlowLayout tags = group.findViewById(R.id.taglayout);
        assertEquals(5, tags.getChildCount());
        assertEquals("CC", ((TextView) ((TagView) tags.getChildAt(2)).getTagView()).getText().toString());

        // wide: one row
        layout(group, 5000);
        int rowHeight = tags.getHeight();
        for (int i = 1; i < 5; i++) {
            assertEquals(tags.getChildAt(0).getTop(), tags.getChildAt(i).getTop());
            assertTrue(tags.getChildAt(i).getLeft() > tags.getChildAt(i - 1).getLeft());
        }

        // room for two tags a row: the third starts the second row under the first
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tags.getChildAt(0).getLayoutParams();
        int tagWidth = tags.getChildAt(0).getWidth() + lp.leftMargin + lp.rightMargin;
        layout(group, 2 * tagWidth + tagWidth / 2);
        assertEquals(tags.getChildAt(0).getTop(), tags.getChildAt(1).getTop());
        assertTrue(tags.getChildAt(2).getTop() >= tags.getChildAt(0).getBottom());
        assertEquals(tags.getChildAt(0).getLeft(), tags.getChildAt(2).getLeft());
        assertTrue(tags.getChildAt(4).getTop() >= tags.getChildAt(2).getBottom());
        assertEquals(3 * rowHeight, tags.getHeight());

        assertNull(group.getChooseString());
        tags.getChildAt(2).performClick();
        assertEquals("CC", group.getChooseString());
        assertTrue(((TagView) tags.getChildAt(2)).isChecked());
        assertTrue(((TagView) tags.getChildAt(2)).getTagView().isSelected());

        tags.getChildAt(4).performClick();
        assertEquals("EE", group.getChooseString());
        assertFalse(((TagView) tags.getChildAt(2)).isChecked());
        assertFalse(((TagView) tags.getChildAt(2)).getTagView().isSelected());
        assertFalse(items.get(2).isHasSelect());
    }

    private static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }
}
