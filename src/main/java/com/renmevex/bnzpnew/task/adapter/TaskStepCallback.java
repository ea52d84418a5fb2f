/*
 * Hooks that TaskStepAdapter calls for thumbnail taps and for long presses on step titles.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.view.View;

/**
 * @Description 任务步骤回调
 */
public interface TaskStepCallback {
    void showTaskImageCallback(int index, String imageUrl);
    //复制文字
    void onLongClickCopyStepTitle(View view, String copyString);
}
