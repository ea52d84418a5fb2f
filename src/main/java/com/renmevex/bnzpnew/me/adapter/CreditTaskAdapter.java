/*
 * Shows credit tasks as rows with an icon, a name and a description, and opens a task when its row
 * is tapped. Each bind attaches a TaskClickListener that calls onTaskClick with the row's position
 * and holder. If a BlackStateChecker has been set and reports true, tapping a task whose status is
 * 0 first shows a one-button notice dialog, and the jump to the task happens only after that
 * dialog is dismissed. In every other case the jump goes through JumpUtil directly.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.entity.CreditInfoResp;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;
import com.obdatix.common.view.QTSimpleDialog;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.lang.ref.WeakReference;

public class CreditTaskAdapter extends SimpleRecyclerAdapter<CreditTaskAdapter.CreditTaskViewHolder, CreditInfoResp.TasksBean> {

    /**
     * Optional; while it is null the notice dialog is never shown.
     */
    private BlackStateChecker blackState;

    public interface BlackStateChecker {
        boolean isBlack();
    }

    private WeakReference<Activity> activityRef;
    /**
     * Built lazily on the first blocked tap and reused afterwards, so its title, message and
     * buttons are set only once.
     */
    private QTSimpleDialog dialog;

    public CreditTaskAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);

    }

    @Override
    public CreditTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_credit_task_item, parent, false);
        return new CreditTaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditTaskViewHolder holder, int position) {

        // The icon, name and description are read from the task at this position on every bind.
        ImageLoaderProvider.getLoader().displayImage(holder.iconView, items.get(position).getImage());
        holder.titleView.setText(items.get(position).getTaskName());
        holder.contentView.setText(items.get(position).getTaskDesc());
        int status = items.get(position).getStatus();
        // Status 1 greys the description; any other status, including 0, paints it c_fa5555.
        if (1 == status) {
            holder.contentView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_9c9c9c));
        } else {
            holder.contentView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c_fa5555));
        }
        holder.itemView.setOnClickListener(new TaskClickListener(this, position, holder));
    }

    /**
     * 跳转至指定任务
     */
    final void onTaskClick(int position, final CreditTaskViewHolder holder, View view) {
        final CreditInfoResp.TasksBean bean = items.get(position);
        if (null != bean) {
            if (null != blackState && blackState.isBlack() && bean.getStatus() == 0) {
                if (dialog == null) {
                    dialog = new QTSimpleDialog(holder.itemView.getContext());
                    dialog.setTitleVisibility(View.GONE);
                    dialog.setMsg("由于你目前账号正在封禁状态，做任务完成的信用分增加将会在你解封之后自动加上");
                    dialog.hideCancel();
                    dialog.setPositiveText("知道了");
                }
                // The listener is replaced on every tap because it captures this tap's holder and
                // bean; keeping the first one would open the task tapped earlier.
                dialog.setClickListener(null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClickTracker.onClick(this, dialog, which);
                        // Goes through the outer instance because the callback's own parameter
                        // named dialog shadows the field.
                        CreditTaskAdapter.this.dialog.dismiss();
                        jumpToTask(holder, bean);
                    }
                });
                dialog.show();

            } else {
                jumpToTask(holder, bean);
            }

        }
    }

    private void jumpToTask(@NonNull CreditTaskViewHolder holder, CreditInfoResp.TasksBean bean) {
        // Passes 110 and a callback whose success and failure handlers are empty, so the adapter
        // does not react to how the jump turns out.
        JumpUtil.jump(holder.itemView.getContext(), bean, new JumpUtil.JumpCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {

            }
        }, 110, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setBlackState(BlackStateChecker blackState) {
        this.blackState = blackState;
    }

    class CreditTaskViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView contentView;

        CreditTaskViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
        }
    }
}
