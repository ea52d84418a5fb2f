/*
 * Shows a swipeable full-screen gallery of the images passed in the "imgs" extra and saves the
 * current image to local storage on request. initView inflates one page per image, hands the pages
 * to GrassGroupBannerPagerAdapter, and wires the page listener and save button only when the list
 * is non-empty. onPageSelected keeps the "n／total" counter in step with the pager. A tap on the
 * save text asks for write-storage permission, and onGranted passes the current page's URL to
 * saveImage, which fetches the decoded bitmap through the Fresco pipeline and writes it out from
 * the subscriber callback.
 */
package com.obdatix.grassgroup.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.adapter.GrassGroupBannerPagerAdapter;
import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.lib.base.BaseActivity;
import com.obdatix.lib.base.permission.PermissionCallback;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ImageShowSaveActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Images from the launching intent; replaced with an empty list when the extra is missing, so
     * later size checks never see null.
     */
    private ArrayList<GrassGroupGoodsEntity.Img> imgList;
    private List<View> viewList;
    private TextView numText;
    private TextView saveText;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() { return R.layout.grassgroup_activity_image_show_save;
    }

    @Override
    protected void initView() {
        numText = findViewById(R.id.tv_img_num);
        saveText = findViewById(R.id.tv_img_save);
        viewPager = findViewById(R.id.vp_img_banner);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imgList = extras.getParcelableArrayList("imgs");
        }
        if (imgList != null && imgList.size() != 0) {
            viewList = new ArrayList<>();
            // Pages are built in the same order as imgList, so pager index i maps to
            // imgList.get(i); onPageSelected and the save handler rely on that mapping.
            for (int i = 0; i < imgList.size(); i++) {
                View inflate = getLayoutInflater().inflate(R.layout.vp_big_img, viewPager, false);
                SimpleDraweeView draweeView = inflate.findViewById(R.id.siv_banner);
                draweeView.setImageURI(imgList.get(i).getUrl());
                viewList.add(inflate);
            }
            viewPager.setAdapter(new GrassGroupBannerPagerAdapter(viewList));
            viewPager.addOnPageChangeListener(this);
            saveText.setOnClickListener(this);
            // The counter starts on the first page; for example, three images show "1／3".
            numText.setText("1／"+imgList.size());
        }else {
            imgList = new ArrayList<>();
        }
    }


    /**
     * Asks Fresco's global image pipeline for a decoded image of the URL and saves it when the
     * result arrives; callbacks run on the UI thread through the executor passed to subscribe.
     */
    private void saveImage(String url){
        final Uri imageUri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).build();
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (null == bitmap || bitmap.isRecycled()) {
                    return;
                }
                LocalFileUtil.saveImageToLocal(ImageShowSaveActivity.this,bitmap);
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }

        }, UiThreadImmediateExecutorService.getInstance());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions are zero-based, so position 2 of 5 images shows "3／5".
        numText.setText((position+1)+"／"+imgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v.getId() == R.id.tv_img_save) {
            // Saving runs only after the storage-write permission is granted; a denial shows a
            // toast instead.
            requestRunPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // Guards against an empty list, because getCurrentItem is used directly as an
                    // index into imgList.
                    if(imgList.size() > 0) {
                        saveImage(imgList.get(viewPager.getCurrentItem()).getUrl());
                    }
                }

                @Override
                public void onDenied(List<String> permission) {
                    ToastUtils.showShortStr("还未授予读取文件权限...");
                }
            });
        }
    }
}
