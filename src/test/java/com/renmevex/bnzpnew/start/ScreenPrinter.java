package com.renmevex.bnzpnew.start;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.PrintStream;

/**
 * Prints what an activity shows: the visible fragments, then each visible view that holds text
 * (with its id) and each list with its item count, indented by depth.
 */
public final class ScreenPrinter {

    private final PrintStream out;

    public ScreenPrinter(PrintStream out) {
        this.out = out;
    }

    public void print(Activity activity) {
        out.println("== " + activity.getClass().getName());
        View tabHost = activity.findViewById(android.R.id.tabhost);
        if (tabHost instanceof TabHost) {
            TabHost tabs = (TabHost) tabHost;
            out.println("current tab: " + tabs.getCurrentTabTag());
        }
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "fragment ");
        }
        printView(activity.getWindow().getDecorView().findViewById(android.R.id.content), 0);
    }

    private void printFragments(FragmentManager manager, String prefix) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
                continue;
            }
            out.println(prefix + fragment.getClass().getName());
            printFragments(fragment.getChildFragmentManager(), "  " + prefix);
        }
    }

    private void printView(View view, int depth) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                line.append('"').append(text.toString().replace('\n', ' ')).append('"');
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            line.append("[list, ").append(adapter == null ? 0 : adapter.getItemCount()).append(" items]");
        }
        if (line.length() > 0) {
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) indent.append("  ");
            out.println(indent + view.getClass().getSimpleName() + idName(view) + " " + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
