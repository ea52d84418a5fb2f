package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignEntity;

/**
 * The seven days of the sign-in grid: each cell shows the day and its bean reward
 * (attendanceIntegralListFinal); the days already signed in (attendanceNumber) are shown as done.
 */
public class BeanAttendanceAdapter extends RecyclerView.Adapter<BeanAttendanceAdapter.AttendanceViewHolder> {
    private static final int DAYS = 7;
    private Context context;
    private SignEntity signEntity;

    public BeanAttendanceAdapter(Context context, SignEntity signEntity) {
        this.context = context;
        this.signEntity = signEntity;
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bean_item_attendance, parent, false);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {
        holder.scoreView.setText("+" + signEntity.attendanceIntegralListFinal.get(position));
        // Days of the current week: 7 days signed in fills the week, 8 is one day into the next.
        int signedDays = signEntity.attendanceNumber <= 0 ? 0 : (signEntity.attendanceNumber - 1) % DAYS + 1;
        boolean signed = position < signedDays;
        holder.dayView.setText(signed ? "已签" : (position + 1) + "天");
        holder.scoreView.setEnabled(!signed);
        holder.dayView.setEnabled(!signed);
    }

    @Override
    public int getItemCount() {
        if (signEntity == null || signEntity.attendanceIntegralListFinal == null) {
            return 0;
        }
        return Math.min(DAYS, signEntity.attendanceIntegralListFinal.size());
    }

    static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        TextView scoreView;
        TextView dayView;

        AttendanceViewHolder(View itemView) {
            super(itemView);
            scoreView = itemView.findViewById(R.id.tv_attendance_score);
            dayView = itemView.findViewById(R.id.tv_attendance_day);
        }
    }
}
