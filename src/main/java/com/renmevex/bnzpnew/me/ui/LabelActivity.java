package com.renmevex.bnzpnew.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.UserTagVos;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the resume's personal tags from the server's list (each tag carries whether the user has
 * it). Saving sends the picked tags and returns them as "userTags".
 */
public class LabelActivity extends BaseBackActivity {
    private static final int MAX_SELECTED = 5;

    private FlowLayout tagLayout;
    private final List<UserTagVos> tags = new ArrayList<>();
    /**
     * True while the list or a save is in flight.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.me_label_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.me_label_title);
        tagLayout = findViewById(R.id.fl_tags);
        findViewById(R.id.tv_add).setOnClickListener(new LabelActivityClickListener(this));
        loadTags();
    }

    /**
     * The requests are blocking and run off the main thread; their answers are handled on it.
     */
    private void loadTags() {
        loading = true;
        showLoadingDialog();
        new Thread(() -> {
            final BaseResult result = NotificationSender.getInstance().getUserTagList(this);
            runOnUiThread(() -> {
                dismissLoadingDialog();
                loading = false;
                if (result == null) {
                    ToastUtils.showShortStr(R.string.me_connect_failure);
                } else if (result.isSuccess()) {
                    List<UserTagVos> list = null;
                    try {
                        list = result.toArray(UserTagVos.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tags.clear();
                    if (list != null) {
                        tags.addAll(list);
                    }
                    showTags();
                } else {
                    ToastUtils.showShortStr(result.getMsg());
                }
            });
        }).start();
    }

    private void showTags() {
        tagLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (UserTagVos tag : tags) {
            TextView tagView = (TextView) inflater.inflate(R.layout.me_label_item, tagLayout, false);
            tagView.setText(tag.name);
            tagView.setSelected(tag.select);
            tagView.setOnClickListener(new LabelTagClickListener(this, tag, tagView));
            tagLayout.addView(tagView);
        }
    }

    private int selectedCount() {
        int count = 0;
        for (UserTagVos tag : tags) {
            if (tag.select) {
                count++;
            }
        }
        return count;
    }

    final void onTagClick(UserTagVos tagVo, TextView tagView, View view) {
        if (!tagVo.select && selectedCount() >= MAX_SELECTED) {
            ToastUtils.showShortStr(getString(R.string.me_label_max, MAX_SELECTED));
            return;
        }
        tagVo.select = !tagVo.select;
        tagView.setSelected(tagVo.select);
    }

    /**
     * Saves the picked tags, sent as their ids joined by commas.
     */
    final void onAddClick(View view) {
        if (loading) {
            return;
        }
        final ArrayList<UserTagVos> selected = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (UserTagVos tag : tags) {
            if (tag.select) {
                selected.add(tag);
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(tag.userTagId);
            }
        }
        final String tagIds = ids.toString();
        loading = true;
        showLoadingDialog();
        new Thread(() -> {
            final BaseResult result = NotificationSender.getInstance().updateUserTag(this, tagIds);
            runOnUiThread(() -> {
                dismissLoadingDialog();
                loading = false;
                if (result == null) {
                    ToastUtils.showShortStr(R.string.me_connect_failure);
                } else if (result.isSuccess()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userTags", selected);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShortStr(result.getMsg());
                }
            });
        }).start();
    }
}
