/*
 * Rebuilds a vertical list of submitted task results from step data. displaySubmitItem clears all
 * children, then adds a title and content row for each text step and an image grid for each photo
 * step. A sample-image grid goes last when sample images exist. Each grid gets a small listener
 * object that calls back into the static click handlers here, which bounds-check the position and
 * open the photo viewer at it.
 */
package com.renmevex.bnzpnew.task.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.adapter.PhotoAdapter;
import com.renmevex.bnzpnew.task.entity.PhotoBean;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.renmevex.bnzpnew.task.photo.ShowPhotoKt;
import com.obdatix.common.component.pinned.NoScrollGridView;

import java.util.List;

/**
 * 用来显示任务结果的view
 */
public class TaskResultView extends LinearLayout {

  public TaskResultView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void displaySubmitItem(List<TaskStepBean> steps, List<PhotoBean> imgs) {

    // Clearing first means repeated calls replace the displayed items instead of appending to
    // them.
    removeAllViews();
    if (steps != null) {
      for (TaskStepBean step : steps) {
        // Type 1 is a text step and type 2 a photo step; a step of any other type adds no view.
        if (step.type == 1) {
          addTextItem(this, step);
        } else if (step.type == 2) {
          addPhotoItem(this, step);
        }
      }
    }

    // A null or empty sample list adds no sample section.
    if (imgs != null && imgs.size() > 0) {
      addSampleItem(this, imgs);
    }
  }

  private void addTextItem(LinearLayout parent, TaskStepBean step) {
    View childView = LayoutInflater.from(getContext()).inflate(R.layout.task_item_submited_text, parent, false);
    TextView titleTv = childView.findViewById(R.id.tvSubmitedTitle);
    TextView contentTv = childView.findViewById(R.id.tvSubmitedContent);
    titleTv.setText(step.title);
    contentTv.setText(step.content);
    parent.addView(childView);
  }

  private void addPhotoItem(LinearLayout parent, TaskStepBean step) {
    View childView = LayoutInflater.from(getContext()).inflate(R.layout.task_item_submited_photo, parent, false);
    NoScrollGridView images = childView.findViewById(R.id.task_submit_image_grid);
    PhotoAdapter photoAdapter = new PhotoAdapter(step.imgList, getContext(), true);
    images.setAdapter(photoAdapter);
    parent.addView(childView);
    // The listener keeps this step so a click can open its imgList at the clicked position.
    images.setOnItemClickListener(new StepPhotoClickListener(step));
  }

  /**
   * Opens the viewer for the clicked photo of a step.
   */
  static final void onPhotoItemClick(TaskStepBean step, AdapterView parent, View view, int position, long id) {
    List<PhotoBean> photoBeans = step.imgList;
    // Returns without doing anything when the list is null or the position is outside it. For
    // example, with 3 photos, position 3 returns.
    if (photoBeans == null || photoBeans.size() <= position) {
      return;
    }

    ShowPhotoKt.showPhoto(parent.getContext(), photoBeans, position);
  }

  private void addSampleItem(LinearLayout parent, List<PhotoBean> imgs) {
    View childView = LayoutInflater.from(getContext()).inflate(R.layout.task_item_submited_example, parent, false);
    NoScrollGridView images = childView.findViewById(R.id.task_sample_image_grid);
    PhotoAdapter photoAdapter = new PhotoAdapter(imgs, getContext(), true);
    images.setAdapter(photoAdapter);
    parent.addView(childView);
    // The listener keeps the same imgs list that the adapter was built from.
    images.setOnItemClickListener(new SamplePhotoClickListener(imgs));
  }

  static final void onSampleItemClick(List photos, AdapterView parent, View view, int position, long id) {
    // This is the same bounds guard as onPhotoItemClick, applied to the raw sample list.
    if (photos == null || photos.size() <= position) {
      return;
    }

    ShowPhotoKt.showPhoto(parent.getContext(), photos, position);
  }
}
