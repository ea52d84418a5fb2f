/*
 * Shows task-step images full screen in a swipeable pager, using the image list, step position and
 * start index passed in the Intent extras. Each item whose URL starts with "http" becomes a Fresco
 * drawee view that handles taps and long presses; other items get a default placeholder view. A
 * long press opens a bottom popup offering QR-code recognition or saving the image. The window
 * background is dimmed and restored in small steps by background threads, which post alpha values
 * to a Handler that applies them on the main thread. QR recognition runs in an AsyncTask that
 * decodes Fresco's disk-cached file for the URI, then opens an http result with an ACTION_VIEW
 * intent.
 */
package com.renmevex.bnzpnew.task.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.contract.TaskStepImageContract;
import com.renmevex.bnzpnew.task.entity.TaskStepImageBean;
import com.renmevex.bnzpnew.task.photo.QrCodeUtil;
import com.obdatix.common.progress.ArcProgressDrawable;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.common.util.PictureSaver;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.validate.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务步骤图片页面
 */
@Route(path = "/task/stepimage")
public class TaskStepImageActivity extends AbsActivity<TaskStepImageContract.Presenter> implements TaskStepImageContract.View {

    private Context context;
    private List<View> pageViews = new ArrayList<>();
    private ViewPager viewPager;
    private TextView stepTitleTv, stepDetailTv;
    /**
     * Index of the page shown first, while position is the step number used for the first title.
     */
    private int index;
    private int position;
    private ArrayList<TaskStepImageBean> stepImages;

    private PopupWindow popupWindow;
    private TextView firstOptionTv;
    private TextView thirdOptionTv;
    private TextView fourthOptionTv;
    private Handler handler;
    /**
     * Current window alpha, shared between the dimming threads and the handler messages; it starts
     * at full opacity.
     */
    private float alpha = 1f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_step_image;
    }

    @Override
    protected void initView() {
        context = this;
        // Created in initView, on the main thread, so each window-alpha change posted from a
        // worker thread is applied on the UI thread. A message with what 1 carries the new alpha
        // as a Float.
        handler = new Handler(message -> {
            switch (message.what) {
                case 1:
                    setWindowAlpha((Float) message.obj);
                    break;
                default:
                    break;
            }
            return false;
        });
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showToast(getString(R.string.extras_error));
            finish();
            return;
        }

        // Unchecked cast; a missing list or a list of another type ends the activity with a toast,
        // through the null check below.
        stepImages = (ArrayList<TaskStepImageBean>) extras.getSerializable("stepImageList");
        position = extras.getInt("position", 0);
        index = extras.getInt("index", 0);
        if (stepImages == null) {
            showToast(getString(R.string.extras_error));
            finish();
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.task_step_img_vp);
        stepTitleTv = (TextView) findViewById(R.id.step_title_tv);
        stepDetailTv = (TextView) findViewById(R.id.step_detail_tv);
        initPages();
    }

    private void initPages() {
        for (int i = 0; i < stepImages.size(); i++) {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            GenericDraweeHierarchy hierarchy =
                                        new GenericDraweeHierarchyBuilder(getResources())
                                                .setFadeDuration(300)
                                                .setFailureImage(R.drawable.pictures_no)
                                                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                                                .setProgressBarImage(new ArcProgressDrawable(10, 25, getResources().getColor(R.color.normal_green)))
                                                .build();

            imageView.setHierarchy(hierarchy);
            String eliteUri = ImageUrlUtil.dealImgUrl(stepImages.get(i).imageUrl);
            // URLs that are empty or do not start with "http" (which also covers "https") are not
            // loaded and get a static placeholder page instead.
            if (!TextUtils.isEmpty(eliteUri) && eliteUri.startsWith("http")) {

                Uri uri = Uri.parse(eliteUri);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setAutoRotateEnabled(true)
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController())
                        .setImageRequest(request)
                        .build();
                imageView.setController(controller);
                // Each page gets its own listener; the long press captures this page's URL and
                // uri.
                imageView.setOnClickListener(new TaskStepImageClickListener(this));

                imageView.setOnLongClickListener(v -> {
                    String nameSource = eliteUri;
                    if (nameSource.contains("?")) {
                        int index = nameSource.indexOf("?");
                        nameSource = nameSource.substring(index + 1);
                    }
                    int startNameIndex = nameSource.lastIndexOf('/');
                    String fileName = nameSource.substring(startNameIndex + 1);
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = "qts_save_" + System.currentTimeMillis() + ".jpg";//随机生成一个文件名字
                    }
                    showPopup(uri, fileName, context);
                    return true;
                });
                pageViews.add(imageView);
            } else {
                View defaultView = LayoutInflater.from(context).inflate(R.layout.task_step_defaut_img_view, null);
                pageViews.add(defaultView);
            }
        }
        // Every page view is built up front, and the adapter adds and removes these same instances
        // as pages scroll.
        StepImagePagerAdapter adapter = new StepImagePagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // The first title comes from the passed position and the detail from the bean at index.
        // After a swipe, both follow the selected bean.
        showStepTitle(position);
        stepDetailTv.setText(stepImages.get(index).stepDetail);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                showStepTitle(stepImages.get(position).stepTitle);
                stepDetailTv.setText(stepImages.get(position).stepDetail);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int stateIndex) {

            }
        });
    }

    final void onBackClick(View v) {
        finish();
    }


    private void showStepTitle(int position) {
        String positionChar = "";
        // Positions 0 to 8 map to the Chinese numerals one to nine. Any other value leaves the
        // numeral empty, so the title reads just "步骤".
        switch (position) {
            case 0:
                positionChar = "一";
                break;
            case 1:
                positionChar = "二";
                break;
            case 2:
                positionChar = "三";
                break;
            case 3:
                positionChar = "四";
                break;
            case 4:
                positionChar = "五";
                break;
            case 5:
                positionChar = "六";
                break;
            case 6:
                positionChar = "七";
                break;
            case 7:
                positionChar = "八";
                break;
            case 8:
                positionChar = "九";
                break;

            default:
                break;
        }
        stepTitleTv.setText("步骤" + positionChar);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private class StepImagePagerAdapter extends PagerAdapter {
        private List<View> views;

        StepImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.i("ImageAdapter", "position: " + position);
            // Positions are always below the list size here, so the modulo leaves the position
            // unchanged.
            container.removeView(views.get(position % views.size()));
        }
    }


    private void showPopup(Uri uri, String fileName, Context context) {
        // The popup and its option views are built once and reused. The click listeners below are
        // rebound on every show so they act on the image that was long-pressed.
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.notice_company_pop, null);
            popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            firstOptionTv = (TextView) view.findViewById(R.id.first);
            firstOptionTv.setText("识别图中二维码");
            ((TextView) view.findViewById(R.id.sec)).setVisibility(View.GONE);
            thirdOptionTv = (TextView) view.findViewById(R.id.thrid);
            thirdOptionTv.setText("保存图片");
            fourthOptionTv = (TextView) view.findViewById(R.id.foure);

            popupWindow.setAnimationStyle(R.style.popupWindowAnimationToDown);
            popupWindow.setOnDismissListener(() -> {
                // On dismiss, a worker thread raises alpha by 0.01 about every 6 ms until it
                // reaches 1, which restores the full brightness.
                Thread thread = new Thread(() -> {
                    while (alpha < 1f) {
                        try {
                            Thread.sleep(6);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        alpha += 0.01f;
                        message.obj = alpha;
                        handler.sendMessage(message);
                    }
                });
                thread.start();
            });
        }
        firstOptionTv.setOnClickListener(new TaskStepImageUriClickListener(this, uri));
        thirdOptionTv.setOnClickListener(new TaskStepImageContextClickListener(this, uri, fileName, context));
        fourthOptionTv.setOnClickListener(new TaskStepImageCancelClickListener(this));
        popupWindow.showAtLocation(firstOptionTv, Gravity.BOTTOM, 0, 0);
        //背景变暗
        Thread thread = new Thread(() -> {
            // The dimming loop lowers alpha by 0.01 about every 6 ms until it is no longer above
            // 0.5. From 1.0 that is about 50 steps, or roughly 300 ms.
            while (alpha > 1.0f - 0.5f) {
                try {
                    Thread.sleep(6);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = handler.obtainMessage();
                message.what = 1;
                alpha -= 0.01f;
                message.obj = alpha;
                handler.sendMessage(message);
            }
        });
        thread.start();
    }

    final void onScanClick(Uri uri, View v) {
        popupWindow.dismiss();
        // The URI is passed as a string because the task reads params[0] and rebuilds the request
        // from it.
        new QrCodeDecodeTask().execute(new String[]{uri.toString()});
    }


    final void onSaveClick(Uri uri, String fileName, Context context, View v) {
        popupWindow.dismiss();
        PictureSaver.savePicture(uri, fileName, context);
    }


    final void onCancelClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * 获取二维码资源
     */
    private void decodeQrCode(Uri uri, QrcodeDecodeCallback callback) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(request, context);


        // CallerThreadExecutor delivers the result on whichever thread completes the fetch, not
        // necessarily the UI thread. Decoding happens inside the callback because the bitmap is
        // only usable there.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // You can use the bitmap in only limited ways
                // No need to do any cleanup.
                if (bitmap == null) {
                    ToastUtil.showCustomizeToast(context, "无法识别图中二维码");
                } else {
                    // A null callback skips decoding entirely; a failed fetch is silently ignored.
                    if (callback != null) {
                        String qrcode = QrCodeUtil.syncDecodeQRCode(bitmap);
                        callback.onQrcodeDecode(qrcode);
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // No cleanup required here.
            }
        }, CallerThreadExecutor.getInstance());
    }

    private class QrCodeDecodeTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showLoadingDialog("正在识别二维码");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            return decodeInBackground(params);
        }

        @Override
        protected void onPostExecute(String qrCode) {
            showResult(qrCode);
        }

        protected String decodeInBackground(String... params) {
            String qrCode = "";
            // The cache key is computed the same way for a request built from this URI, so
            // recognition only finds an image already stored in Fresco's disk cache. When no file
            // is returned, the result stays an empty string.
            if (params[0] != null) {
                ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(params[0]));
                File cacheFile = PictureSaver.getCachedImageOnDisk(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null));
                if (cacheFile != null) {
                    qrCode = QrCodeUtil.syncDecodeQRCode(cacheFile.getAbsolutePath());
                }
            }
            return qrCode;
        }

        protected void showResult(String qrcode) {
            super.onPostExecute(qrcode);
            dismissLoadingDialog();
            // Only a result starting with "http" is opened, through ACTION_VIEW. If no activity
            // can start it, or the result is empty or not a link, the same hint toast is shown
            // instead.
            if (!TextUtils.isEmpty(qrcode) && qrcode.startsWith("http")) {
                showToast(qrcode);
                Uri uri = Uri.parse(qrcode);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("请保存图片到本地再使用微信进行扫码");
                }
            } else {
                showToast("请保存图片到本地再使用微信进行扫码");
            }
        }

    }

    /**
     * Receives the text decoded from the bitmap fetched in decodeQrCode.
     */
    public interface QrcodeDecodeCallback {
        void onQrcodeDecode(String qrcode);
    }


    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }
}
