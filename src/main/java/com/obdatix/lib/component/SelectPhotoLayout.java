/*
 * Shows picked photos as fixed-width thumbnails in a flow layout, followed by an add tile that
 * reports taps to the listener. On every layout the inner width is split into spanCount cells, and
 * the first layout also resizes photos added earlier and appends the add tile. addFile and
 * addLocalPath reject input once maxCount is reached. Otherwise addPhotoView inserts the path and
 * its view at index 0, so the newest photo comes first and the tile stays last. Delete taps go
 * through the listener's delete interface, if it has one, before deletePhotoView removes the view
 * and the path.
 */
package com.obdatix.lib.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdatix.lib.R;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoLayout extends FlowLayout implements View.OnClickListener {
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_PICK = 101;
    /**
     * Upper bound on photos, from the maxCount attribute with a default of 8. The add methods
     * compare with ==, so they stop at exactly this size.
     */
    private int maxCount;
    /**
     * Cells per row, from the attribute with a default of 4; itemSize divides the inner width by
     * this value.
     */
    private int spanCount;
    /**
     * Selected paths with the newest at index 0, in the same order as the photo children, which
     * are also inserted at index 0. getData hands out this same list.
     */
    private List<String> photoPaths;
    private LayoutInflater inflater;
    /**
     * The add tile. It stays null until the first onLayout inflates it, and onLayout uses that
     * null to recognise the first layout.
     */
    private View cameraView;
    @DrawableRes
    private int cameraIconRes;
    private PhotoSelectListener listener;
    /**
     * Cell width in px, recomputed on every layout and 0 before the first one.
     */
    private int itemSize;
    private int itemWidth;
    private int itemHeight;

    public SelectPhotoLayout(@NonNull Context context) {
        this(context, null);
    }

    public SelectPhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        photoPaths = new ArrayList<>();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectPhotoLayout, defStyleAttr, 0);
        // Attribute defaults are 8 photos, 4 per row and the ic_photo_add icon.
        maxCount = typedArray.getInteger(R.styleable.SelectPhotoLayout_maxCount, 8);
        spanCount = typedArray.getInteger(R.styleable.SelectPhotoLayout_spanCount, 4);
        cameraIconRes = typedArray.getResourceId(R.styleable.SelectPhotoLayout_cameraId, R.drawable.ic_photo_add);
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.SelectPhotoLayout_itemWidth, ScreenUtil2.dp2px(context, 72));
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.SelectPhotoLayout_itemHeight, ScreenUtil2.dp2px(context, 72));
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: a width of 1080 with padding of 40 on each side and spanCount 4 gives (1080 -
        // 80) / 4 = 250 px per cell. The image inside is 250 minus dp2px(16).
        itemSize = (getWidth() - getPaddingLeft() - getPaddingRight()) / spanCount;
        // 首次布局时添加拍照入口
        if (cameraView == null) {
            // Photos added before this first layout got size 0, so they take the cell size now.
            for (int i = 0; i < getChildCount(); i++) {
                View item = getChildAt(i);
                item.getLayoutParams().width = itemSize;
                ViewGroup.LayoutParams photoParams = item.findViewById(R.id.ivPhoto).getLayoutParams();
                photoParams.width = itemSize - ScreenUtil2.dp2px(getContext(), 16);
                photoParams.height = itemSize - ScreenUtil2.dp2px(getContext(), 16);
            }
            inflater.inflate(R.layout.core_item_photo, this, true);
            // Inflating with attach true appends the tile as the last child, so it is read at
            // getChildCount() - 1. It stays after every photo because photos are inserted at index
            // 0.
            cameraView = getChildAt(getChildCount() - 1);
            ViewGroup.LayoutParams params = cameraView.getLayoutParams();
            params.width = itemSize;
            cameraView.setLayoutParams(params);
            cameraView.setOnClickListener(this);
            ImageView ivPhoto = (ImageView) cameraView.findViewById(R.id.ivPhoto);
            ImageView ivDelete = (ImageView) cameraView.findViewById(R.id.ivDelete);
            ViewGroup.LayoutParams pparams = ivPhoto.getLayoutParams();
            pparams.width = itemSize - ScreenUtil2.dp2px(getContext(), 16);
            pparams.height = itemSize - ScreenUtil2.dp2px(getContext(), 16);
            ivPhoto.setLayoutParams(pparams);
            ivPhoto.setBackgroundResource(cameraIconRes);
            ivDelete.setVisibility(GONE);
        }
    }

    public void addFile(File file) {
        // When full, the file is dropped without notice. Duplicate paths are not checked and can
        // be added twice.
        if (photoPaths.size() == maxCount) {
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }
        addPhotoView(file.getAbsolutePath());
    }

    public void addLocalPath(String path) {
        if (photoPaths.size() == maxCount) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        addPhotoView(path);
    }

    private void addPhotoView(String path) {
        // Prepending keeps the list in step with addView(itemView, 0) below.
        photoPaths.add(0, path);
        // Reaching the limit hides the add tile; deletePhotoView shows it again.
        if (photoPaths.size() == maxCount) {
            cameraView.setVisibility(GONE);
        }
        final View itemView = inflater.inflate(R.layout.core_item_photo, this, false);
        ImageView ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
        ImageView ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = itemSize;
        itemView.setLayoutParams(params);
        ViewGroup.LayoutParams pparams = ivPhoto.getLayoutParams();
        pparams.width = itemSize - ScreenUtil2.dp2px(getContext(), 16);
        pparams.height = itemSize - ScreenUtil2.dp2px(getContext(), 16);
        ivPhoto.setLayoutParams(pparams);
        ImageLoaderProvider.getLoader().displayImage(ivPhoto, path);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick((v));
                if (listener instanceof PhotoDeleteListener) {
                    ((PhotoDeleteListener) listener).onPhotoDelete(path);
                } else if (listener instanceof PhotoDeleteInterceptor) {
                    // 拦截器返回 true 时由其自行处理删除
                    if (((PhotoDeleteInterceptor) listener).onPhotoDelete(itemView, path)) {
                        return;
                    }
                }
                // This runs for plain listeners, for a PhotoDeleteListener after it is told, and
                // for an interceptor that returned false.
                deletePhotoView(itemView, path);
            }
        });
        ivPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick((v));
                // indexOf returns the first match, so for a duplicated path every copy reports the
                // index of its newest copy.
                if (listener != null)
                    listener.onPhotoClick(ivPhoto, photoPaths, photoPaths.indexOf(path));
            }
        });
        addView(itemView, 0);
    }

    /**
     * Public so an intercepting listener can finish a delete itself. The size check runs before
     * remove: with 8 of 8 the tile comes back, but checking after removal would see 7 and leave it
     * hidden.
     */
    public void deletePhotoView(View itemView, String path) {
        removeView(itemView);
        if (photoPaths.size() == maxCount) {
            cameraView.setVisibility(VISIBLE);
        }
        photoPaths.remove(path);
    }

    public void setOnSelectPhotoListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick((v));
        if (v == cameraView) {
            if (listener != null)
                listener.onCameraSelect();
        }
    }

    /**
     * Returns the live list, newest first. Changes made through it bypass the views and the add
     * tile.
     */
    public List<String> getData() {
        return photoPaths;
    }

    /**
     * Listener variant that is told of a delete before the view is removed; it cannot stop the
     * removal.
     */
    public interface PhotoDeleteListener extends PhotoSelectListener {
        void onPhotoDelete(String path);
    }

    /**
     * Listener variant that can take over a delete: returning true leaves the view and path in
     * place until it calls deletePhotoView itself.
     */
    public interface PhotoDeleteInterceptor extends PhotoSelectListener {
        boolean onPhotoDelete(View itemView, String path);
    }

    /**
     * Base callbacks for add-tile taps and photo taps; a photo tap passes the tapped image, the
     * live path list and the photo's index.
     */
    public interface PhotoSelectListener {
        void onCameraSelect();

        void onPhotoClick(ImageView ivImage, List<String> photoPaths, int index);
    }
}
