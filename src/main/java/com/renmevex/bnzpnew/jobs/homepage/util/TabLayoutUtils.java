/*
 * Adjusts a support-library TabLayout by reading its private mTabStrip LinearLayout through
 * reflection and replacing each tab view's layout params. Both methods give every tab zero
 * padding, width 0 with weight 1 so the tabs share the strip equally, full height, and the given
 * left and right margins. setIndicator takes margins in dip and converts them, while setTabLine
 * takes pixels. Only tabs that already exist are changed, so call either method after the tabs are
 * added.
 */
package com.renmevex.bnzpnew.jobs.homepage.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    // Reads TabLayout's private tab strip by reflection and sets each tab's side margins in dip
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only searches the exact runtime class, so tabLayout must be a plain
            // TabLayout, not a subclass.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // setAccessible lifts the private-access check so get can read the field's value.
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converted with the system display metrics and the fraction dropped: 8 dip at density 2.0
        // gives 16 px, and 3 dip at density 1.5 gives 4.5, cast down to 4.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared so that only the margins set the space around each tab.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the LinearLayout split the width left after margins
            // equally among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // setLayoutParams already asks for a new layout; invalidate also asks for a redraw.
            child.invalidate();
        }
    }


    // Same as setIndicator, but margins are in pixels and failures are only logged
    public static void setTabLine(TabLayout tabLayout, int left, int right) {
        try {
            final Class<?> tabLayoutClass = tabLayout.getClass();
            Field tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            for(int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
