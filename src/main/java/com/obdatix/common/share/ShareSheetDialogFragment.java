/*
 * Shows a bottom-sheet share panel whose subclasses supply the per-platform share handlers, while
 * this base reads the fragment arguments, decides which platform buttons appear and routes taps to
 * those handlers or to link copying. An image share starts in shareToPlatform: ImageLoader fetches
 * sharePicture, ShareImageListener receives it, a QR image is drawn into its lower-right corner,
 * and combineAndShare hands the composite to Umeng's ShareAction with shareListener as the
 * callback. For WEIXIN and WEIXIN_CIRCLE the QR image comes from miniAppQrUrl, which MiniAppQrTask
 * fetches in the background into that shared field. The task's continueShare flag lets a share
 * started during the fetch resume once the URL arrives. On success shareListener shows a toast,
 * records statistics and dismisses the sheet.
 */
package com.obdatix.common.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obdatix.common.R;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.component.dialog.LoadingDialog;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.j;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 描述 ： 底部弹窗分享
 */
public abstract class ShareSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    protected static final int SHARE_MODE_ONE = 1;
    protected static final int SHARE_MODE_TWO = 2;
    protected static final int SHARE_MODE_THREE = 3;
    protected LinearLayout shareRuleView;
    protected LinearLayout layWeChat, layTimeLine, layWebo, layQq, layQzone, layCopy;
    protected  boolean needClickCallBack ;
    protected String title;
    protected Context context;
    protected String jobContent;
    protected String targetUrl;
    protected String miniAppShare;
    protected String miniAppQrUrl;
    /**
     * Zero means no job; a positive value starts the QR fetch when the view is created, and any
     * nonzero value turns on the job counters in shareListener.onResult.
     */
    protected long jobId = 0;
    protected long practiceId;//兼职见习ID
    protected long taskBaseId;
    protected String iconUrl;
    protected String sharePicture;
    /**
     * Read from the arguments, defaulting to true, and decides whether the ll_copy_url row is
     * shown.
     */
    protected boolean isShowCopyUrl = true;
    protected  boolean fromSuccessPage;
    protected ShareContentClassifys shareContentClassifys;
    protected UMShareAPI shareApi;
    /**
     * Holds the last composite image handed to ShareAction.
     */
    protected UMImage shareImage;
    protected DisplayImageOptions imageOptions;
    protected j shareMediaObject;
    protected  boolean isBuyingPatterns;//是否是任务分享流程
    protected String shareToast;//分享成功提示语
    /**
     * Created lazily and reused across shares, so its platform type and stored QR bitmap carry
     * over from one share to the next.
     */
    protected ShareImageListener shareImageListener;
    protected LoadingDialog loadingDialog;
    /**
     * An AsyncTask instance can run only once, so shareToPlatform swaps in a fresh task after this
     * one has finished.
     */
    protected MiniAppQrTask miniAppQrTask = new MiniAppQrTask();

    public abstract void shareWX(View view);

    public abstract void sharePYQ(View view);

    public abstract void shareQQ(View view);

    public abstract void shareWeibo(View view);

    public abstract void shareQZONE(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both the share buttons and the rule panel live in this one layout.
        return inflater.inflate(R.layout.activity_share3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Other methods use this activity context after the view exists, such as the clipboard,
        // statistics and share-record calls.
        context = getActivity();
        shareRuleView = view.findViewById(R.id.share_rule_view);
        LinearLayout share_rule_title_ll = view.findViewById(R.id.share_rule_title_ll);
        TextView share_rule_tv = view.findViewById(R.id.share_rule_tv);
        ImageView share_rule_back = view.findViewById(R.id.share_rule_back);
        LinearLayout ll_copy_url = view.findViewById(R.id.ll_copy_url);

        share_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                shareRuleView.setVisibility(View.VISIBLE);
            }
        });
        share_rule_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                shareRuleView.setVisibility(View.GONE);
            }
        });

        // The fragment must be created with an arguments Bundle; missing keys fall back to 0, null
        // or false, except the keys given explicit defaults below.
        Bundle arguments = getArguments();
        jobId = arguments.getLong("jobId");
        practiceId = arguments.getLong("practiceId");
        taskBaseId = arguments.getLong("taskBaseId");
        iconUrl = arguments.getString("iconUrl");
        // An empty icon URL, or one without an http prefix, is swapped for a fixed default;
        // "https" also passes the check because it starts with "http".
        if (TextUtils.isEmpty(iconUrl) || !iconUrl.startsWith("http")){
            iconUrl = "https://static.example/app_logo_144.png";
        }
        title = arguments.getString("title");
        jobContent = arguments.getString("jobContent");
        targetUrl = arguments.getString("targetUrl");
        miniAppShare = arguments.getString("miniAppShare");
        isBuyingPatterns = arguments.getBoolean("buyingPatterns");
        shareToast = arguments.getString("shareToast","");
        fromSuccessPage = arguments.getBoolean("fromSuccessPage",false);
        sharePicture = arguments.getString("sharePicture");
        // The rule title row is shown only when the argument asks for it and the user is logged
        // in; otherwise the layout's own visibility stays.
        boolean showMoneyRules = arguments.getBoolean("showMoneyRules",false);
        shareContentClassifys = (ShareContentClassifys) arguments.getSerializable("shareContentClassifys");

        // When this list is absent, every button keeps the visibility set in the layout.
        ArrayList<String> shareTargets = arguments.getStringArrayList("shareTarget");
        needClickCallBack = arguments.getBoolean("needClickCallBack",false);
        isShowCopyUrl = arguments.getBoolean("isShowCopyUrl",true);

        if(showMoneyRules&&!LogoutChecker.isLogout(context)){
            share_rule_title_ll.setVisibility(View.VISIBLE);
        }
        if (isShowCopyUrl){
            ll_copy_url.setVisibility(View.VISIBLE);
        }else {
            ll_copy_url.setVisibility(View.GONE);
        }

        shareApi = UMShareAPI.get(context);
        // Starting the fetch here gives miniAppQrUrl a chance to be ready before a WeChat button
        // is tapped; continueShare stays false, so nothing is shared when it finishes.
        if (jobId > 0){
            miniAppQrTask.execute();
        }

        layWeChat = view.findViewById(R.id.lay_we_chat);
        layTimeLine = view.findViewById(R.id.lay_time_line);
        layWebo = view.findViewById(R.id.lay_webo);
        layQq = view.findViewById(R.id.lay_qq);
        layQzone = view.findViewById(R.id.lay_qzone);
        layCopy = view.findViewById(R.id.lay_copy);

        layWeChat.setOnClickListener(this);
        layTimeLine.setOnClickListener(this);
        layWebo.setOnClickListener(this);
        layQq.setOnClickListener(this);
        layQzone.setOnClickListener(this);
        layCopy.setOnClickListener(this);



        // Each button is shown only if its code is in the list. For ["WECHAT","OTHER"] only the
        // WeChat and copy buttons remain. The codes match getShareTargetCode's outputs, plus
        // "WEBO".
        if(shareTargets != null){
            if(shareTargets.contains("QQ")){
                layQq.setVisibility(View.VISIBLE);
            }else{
                layQq.setVisibility(View.GONE);
            }
            if(shareTargets.contains("QQ_SPACE")){
                layQzone.setVisibility(View.VISIBLE);
            }else{
                layQzone.setVisibility(View.GONE);
            }
            if(shareTargets.contains("WEBO")){
                layWebo.setVisibility(View.VISIBLE);
            }else{
                layWebo.setVisibility(View.GONE);
            }
            if(shareTargets.contains("WECHAT")){
                layWeChat.setVisibility(View.VISIBLE);
            }else{
                layWeChat.setVisibility(View.GONE);
            }
            if(shareTargets.contains("WECHAT_FRIENDS")){
                layTimeLine.setVisibility(View.VISIBLE);
            }else{
                layTimeLine.setVisibility(View.GONE);
            }
            if(shareTargets.contains("OTHER")){
                layCopy.setVisibility(View.VISIBLE);
            }else{
                layCopy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tap is reported to ClickTracker before it is routed; the dispatch goes by view id,
        // and ids not listed are ignored.
        ClickTracker.onClick(v);
        if (v.getId() == R.id.lay_we_chat) {
            shareWX(v);

        } else if (v.getId() == R.id.lay_time_line) {
            sharePYQ(v);

        } else if (v.getId() == R.id.lay_webo) {
            shareWeibo(v);
        }else if (v.getId() == R.id.lay_qq) {
            shareQQ(v);
        }else if (v.getId() == R.id.lay_qzone) {
            shareQZONE(v);
        }else if (v.getId() == R.id.lay_copy) {
            shareCopyUrl(v);
        }
    }

    /**
     * Turns the platform into its share-target code, then sends the record on a new thread so the
     * UI thread does not make the call.
     */
    private void sendShareRecord(String taskId, SHARE_MEDIA share_media){
        String type = getShareTargetCode(share_media);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().sendShareData(
                        context, type,taskId);
            }
        }).start();
    }

    /**
     * Reports a share count for the current jobId on a separate thread.
     */
    private  void countShareDetail(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().detailShareCount(context,String.valueOf(jobId));
            }
        }).start();

    }

    /**
     * Matches on the enum's name string. Only four names get their own codes; every other constant
     * maps to "OTHER". For example WEIXIN_CIRCLE gives "WECHAT_FRIENDS".
     */
    private String getShareTargetCode(SHARE_MEDIA share_media){
        String target;
        switch (share_media.name()){
            case "WEIXIN":
                target = "WECHAT";
                break;
            case "WEIXIN_CIRCLE":
                target = "WECHAT_FRIENDS";
                break;
            case "QQ":
                target = "QQ";
                break;
            case "QZONE":
                target = "QQ_SPACE";
                break;
            default:
                target = "OTHER";
        }
        return target;
    }

    /**
     * Passed to every ShareAction started in combineAndShare. Each outcome closes the loading
     * dialog that onStart opened.
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoadingDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissLoadingDialog();
            if (fromSuccessPage) {
                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0130003", jobId);
                // The share id is whatever follows the last '=' in targetUrl: "…&shareId=42" gives
                // "42". With no '=', lastIndexOf gives -1 and the whole URL is used.
                String shareId = targetUrl.substring(targetUrl.lastIndexOf("=") + 1);
                sendShareRecord(shareId, share_media);
            }

            // The custom centered toast appears only once per jobId, for a buying-pattern share
            // from the success page. The flag is then stored, so later shares fall through to the
            // short "分享成功" toast.
            boolean isFirstShare = SPUtil.getFirstShare(context, jobId);
            if(isBuyingPatterns && !isFirstShare && fromSuccessPage){
                StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0290001", jobId);
                showCustomizeShareSuccessToast(getContext(),shareToast);
                SPUtil.setFirstShare(context, jobId);
            }else {
                if(isBuyingPatterns){
                    StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0290001", jobId);
                }
                ToastUtils.showShortStr("分享成功");
            }

           // Each id that is set (nonzero) adds its own statistics event, so one share may be
           // counted under job, task and practice alike.
           if (jobId!=0){
               countShareDetail();
                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0090002", jobId);

            }

            if (taskBaseId != 0){
                StatisticsUtil.simpleStatisticsTaskIdAction(context, "C0170005", taskBaseId);
            }

            if (practiceId != 0){
                StatisticsUtil.simpleStatisticsInternIdAction(context,"C0350002",practiceId);
            }

            // The result can arrive after the activity has saved its state, for example on return
            // from the other app; this variant dismisses without throwing in that case.
            dismissAllowingStateLoss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissLoadingDialog();
            ToastUtils.showShortStr("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissLoadingDialog();
            ToastUtils.showShortStr("分享取消");
        }
    };

    /**
     * Sends a "shareClick" broadcast carrying the target key and status as extras. The fragment
     * must be attached, since getActivity() supplies the sender.
     */
    protected void broadcastShareStatus(String targetKey, int status){
        Intent shareIntent = new Intent();
        shareIntent.putExtra("target", targetKey);
        shareIntent.putExtra("status", status);
        shareIntent.setAction("shareClick");
        getActivity().sendBroadcast(shareIntent);
    }

    /**
     * 分享 复制链接
     */
    public void shareCopyUrl(View view){
        // An empty or null link shows a failure toast and keeps the sheet open; on success the
        // sheet closes.
        if(!TextUtils.isEmpty(targetUrl)){
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("targetUrl", targetUrl);
            cmb.setPrimaryClip(clip);
            ToastUtils.showShortStr("复制成功");
            dismiss();
        }else {
            ToastUtils.showShortStr("操作失败");
        }
    }

    @Deprecated
    public void shareQrCode(View view){
        // Builds a separate dialog with a 256×256 QR of targetUrl and a button that saves it to
        // the gallery.
        View sView = getLayoutInflater().inflate(R.layout.promotion_share_show_qrcode,null);
        RelativeLayout save_to_local = sView.findViewById(R.id.save_to_local);
        ImageView shareQrIV = sView.findViewById(R.id.share_qr_iv);
        RelativeLayout generate_qr_image = sView.findViewById(R.id.universe_qr_image);
        try {
            // Returning here means no dialog is shown at all.
            if (targetUrl == null || StringUtils.isEmpty(targetUrl)){
                //二维码链接为空
                return;
            }
            int qr_width = 256;
            int qr_height = 256;
            //设置二维码字符串的编码格式
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码
            BitMatrix matrix = writer.encode(targetUrl, BarcodeFormat.QR_CODE, qr_width, qr_height, hints);
            // Row-major pixels: the module at (x, y) lands at index y*width + x. Set modules
            // become opaque black and unset ones opaque white.
            int[] pixels = new int[qr_width*qr_height];
            for (int y = 0; y < qr_height; y++) {
                for (int x = 0; x < qr_width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qr_width + x] = 0xFF000000;
                    } else {
                        pixels[y * qr_width + x] = 0xFFFFFFFF;
                    }
                }
            }
            //利用像素点生成bitmap
            Bitmap qrBmp = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.RGB_565);
            qrBmp.setPixels(pixels, 0, qr_width, 0, 0, qr_width, qr_height);
            shareQrIV.setImageBitmap(qrBmp);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The dialog is shown even if encoding failed; the image view is then simply left without
        // a bitmap.
        final Dialog dialog = new Dialog(context,R.style.TranslucentDialog);
        dialog.setContentView(sView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        //点击保存图片
        save_to_local.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Saves a snapshot of the whole universe_qr_image layout, not just the QR
                    // bitmap, so any text around it in that layout is included.
                    if (!generate_qr_image.isDrawingCacheEnabled()){
                        generate_qr_image.setDrawingCacheEnabled(true);
                    }
                    generate_qr_image.buildDrawingCache();
                    Bitmap drawingCache = generate_qr_image.getDrawingCache();
                    LocalFileUtil.saveImageToGallery(context,drawingCache,"tui_guang_qr_code");
                }
        });
        ImageView qrClose = sView.findViewById(R.id.qr_close);
        qrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
            }
        });
    }

    /**
     * Entry point for image shares. The platform type is set on the listener before any load
     * starts, because the listener reads it when the image arrives.
     */
    protected void shareToPlatform(SHARE_MEDIA share_media) {
            if (imageOptions==null) {
                imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
            }
            if (shareImageListener==null) {
                shareImageListener = new ShareImageListener();
            }
            shareImageListener.setType(share_media);
            if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media){
                // A known QR URL goes straight to the two-step image load. Otherwise the fetch
                // task is started or joined, depending on its state.
                if (!TextUtils.isEmpty(miniAppQrUrl)){
                    loadMiniAppQrImage();
                }else if (jobId > 0 && miniAppQrTask != null){
                    // A fetch still running is told to continue the share when its result arrives,
                    // rather than starting a second request.
                    if (AsyncTask.Status.RUNNING == miniAppQrTask.getStatus()){
                        miniAppQrTask.setContinueShare(true);
                    }else if (AsyncTask.Status.PENDING == miniAppQrTask.getStatus()){
                        try{
                            miniAppQrTask.execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        //已执行完的任务不能再次执行，需新建
                        miniAppQrTask = new MiniAppQrTask();
                        miniAppQrTask.setContinueShare(true);
                        try{
                            miniAppQrTask.execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else {
                    // With no positive jobId there is no QR to fetch, so the WeChat share stops
                    // here.
                    ToastUtils.showShortStr("兼职数据异常");
                }
            }else {
                // Other platforms skip the fetched QR; the listener encodes one locally from
                // targetUrl.
                ImageLoader.getInstance().loadImage(sharePicture, imageOptions, shareImageListener);
            }
    }

    /**
     * Loads the QR image first and stores it on shareImageListener, then loads sharePicture with
     * that listener, which combines the two. shareImageListener must already exist;
     * shareToPlatform creates it before any path reaches here.
     */
    private void loadMiniAppQrImage(){
        ImageLoader.getInstance().loadImage(miniAppQrUrl, imageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                shareImageListener.setMiniAppQrBitmap(loadedImage);
                ImageLoader.getInstance().loadImage(sharePicture, imageOptions, shareImageListener);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // If the QR image fails, sharePicture is never loaded, so the share stops with
                // this toast.
                ToastUtils.showShortStr("分享图片获取失败");
            }
        });
    }

    /**
     * Encodes targetUrl as a 90×90 QR. An empty URL or an encoding failure leaves qrCodeBitmap
     * null, which is still passed on to combineAndShare.
     */
    private void shareWithQrCode(Bitmap bitmap, SHARE_MEDIA share_media){
        Bitmap qrCodeBitmap = null ;
        try {
            if (targetUrl!=null ){
                if (!StringUtils.isEmpty(targetUrl)){
                    int qr_width = 90;
                    int qr_height = 90;
                    //设置二维码字符串的编码格式
                    Hashtable<EncodeHintType, String> hints = new Hashtable<>();
                    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    QRCodeWriter writer = new QRCodeWriter();
                    //生成二维码
                    BitMatrix matrix = writer.encode(targetUrl, BarcodeFormat.QR_CODE, qr_width, qr_height, hints);
                    int[] pixels = new int[qr_width*qr_height];
                    for (int y = 0; y < qr_height; y++) {
                        for (int x = 0; x < qr_width; x++) {
                            if (matrix.get(x, y)) {
                                pixels[y * qr_width + x] = 0xFF000000;
                            } else {
                                pixels[y * qr_width + x] = 0xFFFFFFFF;
                            }
                        }
                    }
                    //利用像素点生成bitmap
                    qrCodeBitmap = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.RGB_565);
                    qrCodeBitmap.setPixels(pixels, 0, qr_width, 0, 0, qr_width, qr_height);
                }
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }

        combineAndShare(bitmap,qrCodeBitmap,share_media);
    }

    /**
     * WeChat targets use the mini-app layout margins and other platforms the plain ones. A null
     * composite, meaning the background was missing or too small, shows a failure toast; any
     * exception is printed and the share is dropped.
     */
    public void combineAndShare(Bitmap bitmap,Bitmap qrCode,SHARE_MEDIA share_media){
        try{
            Bitmap newImage;
            if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media){
                newImage = combineMiniAppBitmap(bitmap, qrCode,isBuyingPatterns);
            }else {
                newImage = combineBitmap(bitmap, qrCode,isBuyingPatterns);
            }
            if (newImage == null){
                ToastUtils.showShortStr("操作失败");
            }else {
                //将图片转为UmengImage
                shareImage = new UMImage(context,newImage);

                new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareListener).withMedia(shareImage).share();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI is what lets platform callbacks reach shareListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws fgBitmap over bgBitmap at fixed offsets from the bottom-right corner. Returns null
     * when the background is missing or too small for the margins. Example for buying patterns,
     * with bg 750×1334 and fg 120×120: the check passes (1334 ≥ 153, 750 ≥ 160), and the QR lands
     * at x = 750−120−33 = 597, y = 1334−120−4 = 1210.
     */
    public Bitmap combineMiniAppBitmap(Bitmap bgBitmap, Bitmap fgBitmap, boolean isBuyingPatterns) {
        //获取背景图片的宽高
        if (bgBitmap == null){
            return null;
        }
        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        int fgWidth = fgBitmap.getWidth();
        int fgHeight = fgBitmap.getHeight();
        // The size checks use different margins from the draw offsets below. The buying branch
        // checks 33 on height and 40 on width, but draws with 33 from the right and 4 from the
        // bottom.
        if (isBuyingPatterns){
            //判断二维码显示是否越界
            if (bgHeight < fgHeight + 33 || bgWidth < fgWidth + 40) {
                return null;
            }
        }else {
            if (bgHeight < fgHeight + 23 || bgWidth < fgWidth + 37) {
                return null;
            }
        }
        Log.i("BitmapSize","[bgWidth "+bgWidth+"] [bgHeight "+bgHeight+"] [fgWidth "+fgWidth+"] [fgHeight "+fgHeight+"]");

        // ARGB_8888 keeps the full colour of the background, unlike the RGB_565 QR bitmaps.
        Bitmap newBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        //绘制背景图片
        cv.drawBitmap(bgBitmap, 0, 0, null);

        //在右下角绘制二维码
        if (isBuyingPatterns){
            cv.drawBitmap(fgBitmap,  bgWidth - fgWidth - 33,  bgHeight - fgHeight -4 , null);
        }else {
            cv.drawBitmap(fgBitmap,  bgWidth - fgWidth - 13,  bgHeight - fgHeight -20 , null);

        }

        //完成图层绘制
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();

        return newBitmap;
    }

    /**
     * Same compositing as combineMiniAppBitmap, but here each size check uses the same margins as
     * its draw offsets, so the QR's top-left corner never goes negative. Example without buying
     * patterns, bg 600×800 and fg 90×90: the QR is drawn at x = 600−90−26 = 484, y = 800−90−40 =
     * 670.
     */
    public Bitmap combineBitmap(Bitmap bgBitmap, Bitmap fgBitmap,boolean isBuyingPatterns) {
        //获取背景图片的宽高
        if (bgBitmap == null){
            return null;
        }
        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        int fgWidth = fgBitmap.getWidth();
        int fgHeight = fgBitmap.getHeight();
        if (isBuyingPatterns){
            //判断二维码显示是否越界
            if (bgHeight < fgHeight + 38 || bgWidth < fgWidth + 27) {
                return null;
            }
        }else {
            if (bgHeight < fgHeight + 40 || bgWidth < fgWidth + 26) {
                return null;
            }
        }
        Log.i("BitmapSize","[bgWidth "+bgWidth+"] [bgHeight "+bgHeight+"] [fgWidth "+fgWidth+"] [fgHeight "+fgHeight+"]");

        Bitmap newBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        //绘制背景图片
        cv.drawBitmap(bgBitmap, 0, 0, null);

        //在右下角绘制二维码
        if (isBuyingPatterns){
            cv.drawBitmap(fgBitmap,  bgWidth - fgWidth - 27,  bgHeight - fgHeight -38 , null);
        }else {
            cv.drawBitmap(fgBitmap,  bgWidth - fgWidth - 26,  bgHeight - fgHeight -40 , null);

        }

        //完成图层绘制
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();

        return newBitmap;
    }

    /**
     * Subclasses set this so the sheet closes once the user comes back from the share target app.
     */
    protected boolean dismissOnResume = false;
    @Override
    public void onResume() {
        super.onResume();
        if(dismissOnResume){
            dismiss();
        }
    }

    /**
     * Receives the loaded sharePicture and decides how its QR is made. A QR bitmap stored by
     * setMiniAppQrBitmap is reused for WeChat targets; otherwise a QR is encoded from targetUrl.
     * The stored field shares its name with the callback parameter, so this.loadedImage is the QR
     * and the bare name is the background.
     */
    private class ShareImageListener extends SimpleImageLoadingListener {

        SHARE_MEDIA share_media;
        Bitmap loadedImage;

        public void setType(SHARE_MEDIA type) {
            this.share_media = type;
        }

        public void setMiniAppQrBitmap(Bitmap miniAppQrBitmap){
            this.loadedImage = miniAppQrBitmap;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            if (loadedImage!=null){
                if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media){
                    // The stored QR is never cleared, so once a fetched QR has been used, later
                    // WeChat shares through this listener reuse it.
                    if (this.loadedImage != null && share_media != null){
                        combineAndShare(loadedImage,this.loadedImage,share_media);
                    }else {
                        shareWithQrCode(loadedImage,share_media);
                    }
                }else {
                    shareWithQrCode(loadedImage,share_media);
                }

            }else {
                // A completed load with no bitmap is treated like a failure.
                ToastUtils.showShortStr("操作失败");
            }


        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            ToastUtils.showShortStr("操作失败");
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so miniAppQrUrl
     * and the UI are only written from the main thread.
     */
    private class MiniAppQrTask extends AsyncTask<String,Integer,BaseResult> {
        private boolean continueShare;

        //后台执行处理的方法
        @Override
        protected BaseResult doInBackground(String... strings) {
            return fetchMiniAppQrCode(strings);
        }
        //处理事件结束之后更新的方法
        @Override
        protected void onPostExecute(BaseResult result) {
            handleMiniAppQrResult(result);
        }

        /**
         * The path is the part of miniAppShare before '?'. The scene is targetUrl's query with key
         * names shortened: "partJobId=5&shareUserId=9&shareFrom=app" becomes "pid=5&sid=9&sf=app".
         * The varargs are ignored.
         */
        protected BaseResult fetchMiniAppQrCode(String  ... strings){
            String path;
            String scene = "";
            String[] sharePath = new String[2];
            String[] targetUrlParts = new String[2];
            if (!TextUtils.isEmpty(miniAppShare)){
                try {
                    sharePath = miniAppShare.split("\\?");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(targetUrl)){
                try {
                    targetUrlParts = targetUrl.split("\\?");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // If miniAppShare is empty, the preallocated two-slot array is kept, so path takes its
            // first slot, null, rather than "".
            if (sharePath !=null && sharePath.length > 0){
                path = sharePath[0];
            }else {
                path = "";
            }
            // Only the text between the first and second '?' is used; a URL with no query leaves
            // scene as "".
            if (targetUrlParts != null && targetUrlParts.length > 1 && !TextUtils.isEmpty(targetUrlParts[1])){
                scene = targetUrlParts[1].replace("partJobId", "pid")
                        .replace("shareUserId", "sid")
                        .replace("shareFrom", "sf")
                        .replace("user", "u");
            }
            return NotificationSender.getInstance().getMiniAppQrCode(getActivity(),path,scene,120);
        }

        /**
         * Success needs both isSuccess() and code 4000; anything else shows the server's message.
         * A JSON body without "qrCodeUrl" ends silently, with no toast.
         */
        protected void handleMiniAppQrResult(BaseResult baseResult){
            super.onPostExecute(baseResult);
            if (baseResult.isSuccess()&&baseResult.getCode()==4000){
                //信息返回的是json格式的，需要先解析成json，再把指定内容转成字符串
                JSONObject jsonObject = baseResult.getAsJsonObject();
                if (jsonObject != null){
                    if (jsonObject.containsKey("qrCodeUrl")){
                        // Stored on the fragment, so later shareToPlatform calls go straight to
                        // loadMiniAppQrImage without another fetch.
                        miniAppQrUrl = jsonObject.getString("qrCodeUrl");
                        if (!TextUtils.isEmpty(miniAppQrUrl)){
                            // continueShare is used once: a share waiting on this fetch resumes
                            // here, and the flag is cleared so a later result will not start
                            // another.
                            if (continueShare){
                                loadMiniAppQrImage();
                                continueShare = false;
                            }
                        }else {
                            ToastUtils.showShortStr("获取分享小程序码失败");
                        }
                    }
                }
            }else {
                ToastUtils.showShortStr(baseResult.getMsg());
            }
        }

        public void setContinueShare(boolean isContinueShare){
            continueShare = isContinueShare;
        }
    }

    /**
     * One dialog is created lazily and reused, and is not shown again while already visible.
     */
    public void showLoadingDialog(){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog.LoadingDialogBuilder()
                    .build(getContext());
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog(){
        // Skipped once the fragment is detached; a dialog that was never created is ignored.
        if(!isDetached()){
            if(loadingDialog != null){
                loadingDialog.dismiss();
            }
        }
    }

    //居中显示的自定义布局分享成功提示
    public static void showCustomizeShareSuccessToast(Context context,String contentText){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_universal_share_toast_view, null);
        TextView content = view.findViewById(R.id.toast_tv);
        content.setText(contentText);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
