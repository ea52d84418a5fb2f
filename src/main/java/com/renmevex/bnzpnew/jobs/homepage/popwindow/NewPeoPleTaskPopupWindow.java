/*
 * Full-screen popup describing one task. The constructor inflates the layout and finds the views.
 * setEntity then fills the title, description and button text from a task. Tapping the close icon
 * dismisses the popup. Tapping the button passes the stored task to JumpUtil to navigate, then
 * dismisses.
 */
package com.renmevex.bnzpnew.jobs.homepage.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

/**
 * 文件描述：完成任务弹窗
 */
public class NewPeoPleTaskPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;

    private NewPeopleRedPackageEntity.Task task;

    private View contentView;
    private TextView titleText;
    private TextView contentText;
    private TextView skipText;
    private View closeView;


    public NewPeoPleTaskPopupWindow(Context context) {

        this.context = context;


        contentView = LayoutInflater.from(this.context).inflate(R.layout.job_new_people_task, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        initViews();
    }


    /**
     * A null task is ignored, so the previous task and its texts remain. Missing fields are shown
     * through StringUtils.getNonNUllString rather than set directly.
     */
    public void setEntity(NewPeopleRedPackageEntity.Task task) {
        if (task != null) {
            this.task = task;

            titleText.setText(StringUtils.getNonNUllString(task.title));
            contentText.setText(StringUtils.getNonNUllString(task.taskDesc));

            skipText.setText(StringUtils.getNonNUllString(task.btn));

        }
    }


    private void initViews() {
        titleText = contentView.findViewById(R.id.tvTitle);
        contentText = contentView.findViewById(R.id.tvContent);
        skipText = contentView.findViewById(R.id.tvSkip);
        closeView = contentView.findViewById(R.id.ivClose);

        skipText.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Clicks are told apart by view identity, using the references that initViews saved.
        if (v == closeView) {
            dismiss();
        } else if (v == skipText) {
            // JumpUtil receives whatever task setEntity last stored. Navigation happens before the
            // popup closes.
            JumpUtil.jump(this.context, this.task);

            dismiss();
        }
    }
}
