/*
 * Shows diary entries in a RecyclerView as cards with an author avatar or initial, a title, a date
 * and a large picture. Each bind first gives the picture a placeholder height: 200dp for the first
 * row and 300dp for the others. Glide then loads the picture, and when it is ready the view is
 * resized to half the screen width scaled by the picture's aspect ratio. Clicks go through a
 * DiaryClickListener, which calls back into the static onItemClick to open the diary detail route.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.DiaryItemResp;
import com.renmevex.bnzpnew.jobs.job.popup.DateFormatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.glide.GlideHelper;

import java.util.Date;
import java.util.List;

public class DiaryListAdapter extends BaseSelectAdapter<DiaryItemResp, DiaryListAdapter.DiaryViewHolder> {
    /**
     * Used for the screen width when a loaded picture's height is computed.
     */
    private Activity activity;

    public DiaryListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public DiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary, parent, false));
    }

    @Override
    public void onBindViewHolder(DiaryViewHolder holder, int position) {
        // Placeholder height until the picture arrives; the Glide callback in render may overwrite
        // it, so resetting it on every bind stops a recycled holder from keeping the last
        // picture's height.
        if (position == 0) {
            holder.setImageHeight(ScreenUtil2.dp2px(holder.itemView.getContext(), 200));
        } else {
            holder.setImageHeight(ScreenUtil2.dp2px(holder.itemView.getContext(), 300));
        }
        holder.render(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addDataSet(List<DiaryItemResp> dataSet) {
        // The inserted range starts at the count before the append: with 10 items already present,
        // 5 new ones are reported at positions 10 to 14.
        notifyItemRangeInserted(getItemCount(), dataSet.size());
        items.addAll(dataSet);
    }

    /**
     * Builds the detail route from the item's apply id as a long and its id converted to a string.
     */
    static final void onItemClick(DiaryItemResp diaryItemResp, View v) {
        RouteNavigator.newInstance("/jobs/diary/detail")
                .withLong("partJobApplyId", diaryItemResp.getPartJobApplyId())
                .withString("id", diaryItemResp.getId() + "")
                .navigation();
    }

    public class DiaryViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private ImageView headImage;
        private TextView date;
        private TextView nickName;
        private TextView subName;

        public DiaryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            headImage = (ImageView) itemView.findViewById(R.id.head_image);
            date = (TextView) itemView.findViewById(R.id.date);
            nickName = (TextView) itemView.findViewById(R.id.nick_name);
            subName = (TextView) itemView.findViewById(R.id.sub_name_tv);
        }

        public void render(DiaryItemResp diaryItemResp) {
            // With an avatar URL the avatar shows and the initial is hidden; INVISIBLE rather than
            // GONE keeps the slot's space either way.
            if (!TextUtils.isEmpty(diaryItemResp.getHeadImage())) {
                subName.setVisibility(View.INVISIBLE);
                headImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(diaryItemResp.getHeadImage(), headImage);
            } else {
                headImage.setVisibility(View.INVISIBLE);
                subName.setVisibility(View.VISIBLE);
                // Shows the first character of the release name, or a fixed one-character
                // placeholder when the name is empty.
                subName.setText(StringUtils.isEmpty(diaryItemResp.getReleaseName()) ? "青" : diaryItemResp.getReleaseName().substring(0,1));

            }
            GlideHelper.with(image.getContext())
                    .load(diaryItemResp.getBigUrl())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, and the view keeps
                            // its placeholder height.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //计算不同图片的高度
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            Bitmap bitmap = Bitmap.createBitmap(width, height, resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmap);
                            resource.setBounds(0, 0, width, height);
                            resource.draw(canvas);
                            // Replaces the placeholder height with one derived from the drawable's
                            // intrinsic size; returning false next lets Glide still set the
                            // drawable into the view.
                            setImageHeight(computeImageHeight(activity, width, height));
                            return false;
                        }
                    })
                    .into(image);
            title.setText(diaryItemResp.getTitle());
            // createTime must hold epoch milliseconds as digits, or Long.parseLong throws
            // NumberFormatException; an empty value leaves the previous date text in place.
            if (!TextUtils.isEmpty(diaryItemResp.getCreateTime())) {
                date.setText(DateFormatUtil.dateToStr(new Date(Long.parseLong(diaryItemResp.getCreateTime()))));
            }
            nickName.setText(diaryItemResp.getReleaseName());
            // A new listener on each bind captures this row's item, so a recycled view navigates
            // to the item it currently shows.
            itemView.setOnClickListener(new DiaryClickListener(diaryItemResp));
        }

        private int computeImageHeight(Activity activity, int width, int height) {
            // Half the screen width scaled by height over width, in integer math: a 1080px screen
            // and an 800x1200 picture give 1080*1200/1600 = 810px.
            return ScreenUtil2.getScreenWidth(activity) * height / (width * 2);
        }

        private void setImageHeight(int height) {
            // Changes the existing layout params and sets them again so the view requests a new
            // layout.
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = height;
            image.setLayoutParams(params);
        }
    }

}
