/*
 * Delegate adapter for a virtual layout listing mood records, each with emotion text, creation
 * time and a three-column photo grid. setContent swaps the whole list, while addContent appends to
 * the current one and announces only the inserted range. On each bind the comma-separated image
 * URL string is split into a list wrapped in a fresh ClockInPhotoAdapter, or the grid is cleared
 * when the string is empty.
 */
package com.renmevex.bnzpnew.clockIn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.component.ExpandableTextView;
import com.renmevex.bnzpnew.clockIn.component.GridSpacingItemDecoration;
import com.renmevex.bnzpnew.clockIn.entity.MoodResultEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ClockInMoodAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<MoodResultEntity> moods;
    private Context context;

    public ClockInMoodAdapter(Context context, List<MoodResultEntity> moods) {
        this.context = context;
        this.moods = moods;
    }

    public void setContent(List<MoodResultEntity> moods) {
        this.moods = moods;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, so it must be non-null and mutable; start and count should
     * describe the appended block, e.g. 10 existing items plus 5 new means start 10, count 5.
     */
    public void addContent(List<MoodResultEntity> moods, int start, int count) {
        this.moods.addAll(moods);
        notifyItemRangeInserted(start, count);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clockin_mood_content, null));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Params are set here because the view was inflated without a parent.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        MoodViewHolder moodViewHolder = (MoodViewHolder) holder;
        MoodResultEntity moodResultEntity = moods.get(position);
        moodViewHolder.emotionText.setText(moodResultEntity.getEmotion());
        moodViewHolder.dateText.setText(moodResultEntity.getCreateTime());
        moodViewHolder.photoList.setLayoutManager(new GridLayoutManager(context,3 ));

        if (!TextUtils.isEmpty(moodResultEntity.getImagesUrls())) {
            // Splitting a.jpg,b.jpg yields two URLs; String.split drops trailing empty strings, so
            // a trailing comma adds no entry.
            String[] imagesUrls = moodResultEntity.getImagesUrls().split(",");
            List<String> urlLists = new ArrayList<>();
            // With no scheduler the subscription runs synchronously on this thread, so urlLists is
            // filled before the photo adapter is built.
            Flowable.fromArray(imagesUrls).subscribe(AddToListConsumer.create(urlLists));
            ClockInPhotoAdapter photoAdapter = new ClockInPhotoAdapter(urlLists);
            moodViewHolder.photoList.setAdapter(photoAdapter);
        } else {
            // Clearing the adapter keeps a recycled holder from showing the previous record's
            // photos.
            moodViewHolder.photoList.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        return moods.size();
    }

    class MoodViewHolder extends RecyclerView.ViewHolder {
        private ExpandableTextView emotionText;
        private TextView dateText;
        private RecyclerView photoList;

        public MoodViewHolder(View itemView) {
            super(itemView);
            emotionText = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            dateText = (TextView) itemView.findViewById(R.id.tv_clockin_date);
            photoList = (RecyclerView) itemView.findViewById(R.id.rv_photo);
            // Added once per holder rather than per bind, so spacing decorations do not stack on
            // reuse; the three columns match the grid manager set in onBindViewHolder.
            photoList.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
        }
    }
}
