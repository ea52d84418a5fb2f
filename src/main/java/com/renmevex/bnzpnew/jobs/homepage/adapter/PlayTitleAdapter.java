/*
 * Shows one header row built from a JumpEntity: logo, title, subtitle and a more link that jumps
 * to the entity. The row count is 0 while the entity is null. When showGuide is set and DBUtil's
 * at-home guide flag is true, binding shows an AtHomeGuidePopupWindow under the divider line. A
 * timer dismisses that popup after three seconds on the main thread. The popup's dismiss listener
 * clears the flag, so later binds skip it. The popup lives in an adapter field and is shared by
 * every holder.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.popupwindow.AtHomeGuidePopupWindow;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PlayTitleAdapter extends DelegateAdapter.Adapter<PlayTitleAdapter.PlayTitleHolder> {

    private JumpEntity entity;
    private LayoutInflater inflater;

    private boolean showGuide;
    private AtHomeGuidePopupWindow guidePopup;

    public PlayTitleAdapter(JumpEntity jumpEntity) {
        entity = jumpEntity;
    }

    public void setShowGuide(boolean show) {
        showGuide = show;
    }

    public void setData(JumpEntity jumpEntity) {
        entity = jumpEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public PlayTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        return new PlayTitleHolder(inflater.inflate(R.layout.jobs_item_home_play_title, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayTitleHolder holder, int position) {
        holder.bind(entity);
        // Both conditions are checked on every bind, and the stored flag is reread from DBUtil
        // each time.
        if (showGuide && DBUtil.getAtHomeGuidePopup(holder.desc.getContext())) {
            holder.showGuidePopup();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The single row always reports view type 7.
        return 7;
    }

    @Override
    public int getItemCount() {
        return entity == null ? 0 : 1;
    }

    class PlayTitleHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView title;
        TextView desc;
        TextView more;
        View line;


        PlayTitleHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivLogo);
            title = itemView.findViewById(R.id.tvTitle);
            desc = itemView.findViewById(R.id.tvDesc);
            more = itemView.findViewById(R.id.tvMore);
            line = itemView.findViewById(R.id.viewLine);

        }

        void bind(final JumpEntity entity) {
            ImageLoaderProvider.getLoader().displayImage(logo, entity.image);
            title.setText(entity.title);
            desc.setText(entity.subTitle);
            more.setOnClickListener(new PlayTitleMoreClickListener(this,entity));
        }

        /**
         * Called by PlayTitleMoreClickListener; it jumps using the more view's context.
         */
        final void onMoreClick(JumpEntity entity,View v){
            JumpUtil.jump(more.getContext(),entity);
        }

        void showGuidePopup() {
            // The popup is built once and reused. Any dismissal, whether by timer or by the user,
            // sets the stored flag to false.
            if (guidePopup == null) {
                guidePopup = new AtHomeGuidePopupWindow(desc.getContext());
                guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DBUtil.setAtHomeGuidePopup(desc.getContext(), false);
                    }
                });
            }
            // The x offset is minus half the line's measured width: a 200px line gives -100. An
            // unmeasured line gives 0.
            PopupWindowCompat.showAsDropDown(guidePopup, line, (int) (-0.5 * line.getMeasuredWidth()), 0, Gravity.START);
            // The timer emits once after three seconds. observeOn moves the dismissal onto the
            // main thread, since it touches the view hierarchy.
            Observable.timer(3L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (guidePopup != null) {
                                guidePopup.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }
}
