/*
 * Shows part-time job evaluations, each with author, avatar, star score, expandable text, photo
 * thumbnails, a "useful" vote button and optional section headers. Data arrives through setData or
 * addData. getView rebinds a recycled row through EvaluationViewHolder. A tap on the vote button
 * starts UsefulCountTask, which on success updates both the model and the button. Expand state is
 * recorded per row position in expandStates by onExpand and onShrink and passed back to the text
 * view on each bind. Thumbnail taps go through PhotoClickListener back to showPhotoGallery.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.PartJobEvaluation;
import com.obdatix.common.component.QtsExpandableTextView;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职评价适配器
 *
 */

public class PartJobEvaluationAdapter extends BaseAdapter implements QtsExpandableTextView.OnExpandStateChangeListener {

    private Context context;
    private List<PartJobEvaluation> evaluations = new ArrayList<>();
    /**
     * Section headers are shown only when this is true and latestEvaluationId is positive.
     */
    private boolean showTypeLabels;
    private long latestEvaluationId = -1;// 最新评价开始的位置
    private LinearLayout.LayoutParams photoLayoutParams;
    private float photoCornerRadius;
    /**
     * Maps row position to the expand state reported by the text view. Entries are added by
     * onExpand and onShrink, and setData and addData leave the map unchanged.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();
    /**
     * The measured width of the text view; it stays 0 until the first bound row has been laid out.
     */
    private int contentWidth;

    public PartJobEvaluationAdapter(Context context, boolean showTypeLabels) {
        this.context = context;
        this.showTypeLabels = showTypeLabels;

        // Four thumbnails share the screen width minus 56dp. For example, on a 1080-pixel screen
        // where 56dp is 168 pixels, each thumbnail is (1080 - 168) / 4 = 228 pixels square. Each
        // thumbnail has an 8dp right margin.
        int screenWidth = ScreenUtil2.getScreenWidth(context);
        int offset = ScreenUtil2.dp2px(context, 56);
        screenWidth = screenWidth - offset;
        int photoWidth = screenWidth / 4;
        int screenOffset = ScreenUtil2.dp2px(context, 8);
        photoLayoutParams = new LinearLayout.LayoutParams(photoWidth, photoWidth);
        photoLayoutParams.setMargins(0, 0, screenOffset, 0);
        photoCornerRadius = ScreenUtil2.dp2px(context, 5);
    }

    /**
     * Posts a "useful" vote for one evaluation. Params are, in order: evaluation id, current
     * useful count as text, and row position. On success the count is parsed as an integer, so it
     * must hold digits or be empty, which counts as 0.
     */
    private class UsefulCountTask extends AsyncTask<String, Void, BaseResult> {
        private String usefulCountText;
        private TextView button;
        private int position;

        UsefulCountTask(TextView button) {
            this.button = button;
        }

        @Override
        protected BaseResult doInBackground(String... params) {
            // The background step stores the count text and the position in fields so that
            // onPostExecute, which runs on the UI thread, can read them.
            usefulCountText = params[1];
            position = Integer.valueOf(params[2]);
            return NotificationSender.getInstance().addEvalUserfulCount(context, params[0]);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            // A null result is treated as a network failure and only shows a toast. A result that
            // is not a success changes nothing.
            if (result == null) {
                ToastUtils.showShortStr("网络异常了，请检查网络连接后重试");
            } else if (result.isSuccess()) {
                // For a count text of "5" the new count is 6 and the button reads "有用(6)".
                int countText = (TextUtils.isEmpty(usefulCountText) ? 0 : Integer.valueOf(usefulCountText)) + 1;
                // Updating the model as well keeps the green state and the new count when the row
                // is bound again.
                evaluations.get(position).setHasClickEvaluation(true);
                evaluations.get(position).setUsefulCount(String.valueOf(countText));
                button.setText("有用(" + countText + ")");
                button.setTextColor(context.getResources().getColor(R.color.normal_green));
                button.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_comment_userfull_green), null, null, null);
            }
        }
    }

    @Override
    public int getCount() {
        return evaluations.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EvaluationViewHolder holder;
        if (convertView == null) {
            holder = new EvaluationViewHolder();

            // Inflated without a parent, so the root layout params of the item file are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.company_evalution_expand_item, null);
            holder.sectionLayout = convertView.findViewById(R.id.item_ll);
            holder.photosLayout = convertView.findViewById(R.id.eval_photos_ll);
            holder.sectionTitle = convertView.findViewById(R.id.item_name);
            holder.userName = convertView.findViewById(R.id.user_name);
            holder.starCount = convertView.findViewById(R.id.conut_star);
            holder.expandableText = convertView.findViewById(R.id.expand_text_view);
            holder.avatar = convertView.findViewById(R.id.iv_userhead);
            holder.usefulButton = convertView.findViewById(R.id.appreciate_tv);
            holder.avatarTextView = convertView.findViewById(R.id.tv_userface);
            holder.jobTitle = convertView.findViewById(R.id.tv_job_title);
            holder.timeText = convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (EvaluationViewHolder) convertView.getTag();
        }

        final PartJobEvaluation evaluation = evaluations.get(position);
        if (evaluation != null) {
            if (evaluation.getUser() != null) {
                holder.userName.setText(evaluation.getUser().getName());
                // Without a head image a text avatar is shown instead. It holds the first
                // character of the name, or "青" when the name is empty.
                if (StringUtils.isEmpty(evaluation.getUser().getHeadImg())) {
                    holder.avatar.setVisibility(View.GONE);
                    holder.avatarTextView.setVisibility(View.VISIBLE);
                    holder.avatarTextView.setTextSize(14);
                    holder.avatarTextView.setText(StringUtils.isEmpty(evaluation.getUser().getName()) ? "青" : evaluation.getUser().getName().substring(0, 1));
                } else {
                    holder.avatarTextView.setVisibility(View.GONE);
                    holder.avatar.setVisibility(View.VISIBLE);
                    Uri imageUri = Uri.parse(evaluation.getUser().getHeadImg());
                    holder.avatar.setImageURI(imageUri);
                }
            } else {
                // With no user at all, both the text avatar and the name fall back to "青".
                holder.avatarTextView.setVisibility(View.VISIBLE);
                holder.avatarTextView.setTextSize(14);
                holder.avatarTextView.setText("青");
                holder.userName.setText("青");
            }
            holder.starCount.setText(evaluation.getStarCount() + "分");
            holder.expandableText.setText(evaluation.getEvaluationDesc());
            // The width is read in a posted runnable, after the view has been laid out. Rows bound
            // before then pass 0 to updateForRecyclerView.
            if (contentWidth == 0) {
                holder.expandableText.post(new Runnable() {
                    @SuppressWarnings("SuspiciousNameCombination")
                    @Override
                    public void run() {
                        contentWidth = holder.expandableText.getWidth();
                    }
                });
            }
            // The position tag lets onExpand and onShrink find which row's state to record.
            holder.expandableText.setTag(position);

            Integer state = expandStates.get(position);
            // A row without a recorded state is bound with state 0.
            holder.expandableText.updateForRecyclerView(evaluation.getEvaluationDesc(), contentWidth, state == null ? 0 : state);

            List<PhotoBean> evaluationPhotos = evaluation.getEvaluationPhotos();
            if (evaluationPhotos != null && evaluationPhotos.size() > 0) {
                final int photoCount = evaluationPhotos.size();
                // Old thumbnails are removed before new ones are added, so a recycled row does not
                // pile up photos from earlier rows.
                holder.photosLayout.removeAllViews();
                for (int counter = 0; counter < photoCount; counter++) {
                    View photoView = createPhotoView(evaluationPhotos.get(counter).getImageMin(), counter, evaluationPhotos);
                    holder.photosLayout.addView(photoView);
                }
                holder.photosLayout.setVisibility(View.VISIBLE);
            } else {
                holder.photosLayout.setVisibility(View.GONE);
            }
            if (evaluation.isHasClickEvaluation()) {
                holder.usefulButton.setTextColor(context.getResources().getColor(R.color.normal_green));
                holder.usefulButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_comment_userfull_green), null, null, null);
            } else {
                holder.usefulButton.setTextColor(context.getResources().getColor(R.color.grayC));
                holder.usefulButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_comment_userfull_gray), null, null, null);
            }
            // The count label is replaced only when the model has a non-empty count.
            if (!TextUtils.isEmpty(evaluation.getUsefulCount())) {
                holder.usefulButton.setText("有用(" + evaluation.getUsefulCount() + ")");
            }

            if (!TextUtils.isEmpty(evaluation.getCreateTime())) {
                holder.timeText.setText(evaluation.getCreateTime());
            }
            if (!TextUtils.isEmpty(evaluation.getPartJobTitle())) {
                holder.jobTitle.setText(evaluation.getPartJobTitle());
            }
            // Row 0 gets the popular header and the row whose position equals latestEvaluationId
            // gets the latest header; every other row hides its header.
            if (showTypeLabels && latestEvaluationId > 0) {
                if (position == 0) {
                    holder.sectionLayout.setVisibility(View.VISIBLE);
                    holder.sectionTitle.setText("热门评价");
                } else if (latestEvaluationId == position) {
                    holder.sectionLayout.setVisibility(View.VISIBLE);
                    holder.sectionTitle.setText("最新评价");
                } else {
                    if (holder.sectionLayout.getVisibility() == View.VISIBLE) {
                        holder.sectionLayout.setVisibility(View.GONE);
                    }
                }
            }

            // A new listener is set on each bind so it captures the evaluation and position of the
            // row now shown.
            holder.usefulButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // A logged-out user gets a toast and is sent to the login route, and no vote
                    // is sent.
                    if (LogoutChecker.isLogout(context)) {
                        ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.should_login));
                        RouteNavigator.newInstance("/me/login").navigation(context);
                    } else {
                        UsefulCountTask task = new UsefulCountTask(holder.usefulButton);
                        // The order of the arguments must match what UsefulCountTask reads:
                        // evaluation id, current count text, row position.
                        task.execute("" + String.valueOf(evaluation.getPartJobEvaluationId()), evaluation.getUsefulCount(), String.valueOf(position));
                    }
                }
            });

        }
        return convertView;
    }

    class EvaluationViewHolder {
        LinearLayout sectionLayout;
        LinearLayout photosLayout;
        TextView sectionTitle;
        TextView avatarTextView;
        TextView userName;
        TextView starCount;
        QtsExpandableTextView expandableText;
        SimpleDraweeView avatar;
        TextView usefulButton;
        TextView jobTitle;
        TextView timeText;
    }

    /**
     * Replaces all rows. latestId is compared with row positions in getView, so it is the position
     * where the latest evaluations start. The list must be non-null, since ArrayList.addAll throws
     * NullPointerException for null.
     */
    public void setData(List<PartJobEvaluation> list, long latestId) {
        evaluations.clear();
        evaluations.addAll(list);
        latestEvaluationId = latestId;
        notifyDataSetChanged();
    }

    /**
     * Appends rows without changing latestEvaluationId.
     */
    public void addData(List<PartJobEvaluation> list) {
        evaluations.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Builds one rounded thumbnail from the small image URL. counter is the photo's index within
     * this evaluation, and the click listener passes it on as the gallery's starting index.
     */
    private View createPhotoView(String imageMin, int counter, List<PhotoBean> evaluationPhotos) {
        SimpleDraweeView photoView = new SimpleDraweeView(context);
        RoundingParams photoRoundingParams = RoundingParams.fromCornersRadius(photoCornerRadius);
        photoView.getHierarchy().setRoundingParams(photoRoundingParams);
        photoView.setLayoutParams(photoLayoutParams);
        photoView.setImageURI(Uri.parse(imageMin));
        photoView.setOnClickListener(new PhotoClickListener(this, evaluationPhotos, counter, photoView));
        return photoView;
    }

    /**
     * Opens the gallery on the full-size URLs of all of the evaluation's photos, starting at
     * currentNum and with saving turned off. Every element of photos must be a PhotoBean, or the
     * cast throws.
     */
    final void showPhotoGallery(List photos, int currentNum, SimpleDraweeView img, View v) {
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            PhotoBean photo = (PhotoBean) photos.get(i);
            imgList.add(photo.getImageMax());
        }
        QtsViewImage.Companion.with(context).images((ArrayList<String>) imgList).index(currentNum).isShowSave(false).show(img);
    }

    @Override
    public void onExpand(QtsExpandableTextView view) {
        // Both callbacks store the new expand state under the position tag set in getView, so the
        // state is restored when that row is bound again.
        Object tag = view.getTag();
        if (tag != null && tag instanceof Integer) {
            expandStates.put((Integer) tag, view.getExpandState());
        }
    }

    @Override
    public void onShrink(QtsExpandableTextView view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof Integer) {
            expandStates.put((Integer) tag, view.getExpandState());
        }
    }
}
