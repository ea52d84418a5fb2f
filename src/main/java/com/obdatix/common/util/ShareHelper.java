/*
 * Launches the share screen by packing share data into a Bundle, either as Intent extras for
 * ShareActivity or as arguments for a NormalShareDialogFragment. The many showShare overloads fill
 * in defaults and funnel into one ten-argument version, which is the only one that writes the
 * bundle. The PLATFORM_ constants are plain string identifiers. Bundle keys are the contract with
 * the receiving screen, so renaming one here breaks what that screen reads.
 */
package com.obdatix.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obdatix.common.entity.ShareBean;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.share.NormalShareDialogFragment;
import com.obdatix.common.share.ShareActivity;
import com.obdatix.lib.validate.StringUtils;

public class ShareHelper {

    public static final String PLATFORM_WECHAT = "WECHAT";

    public static final String PLATFORM_WECHAT_FRIENDS = "WECHAT_FRIENDS";//微信好友

    public static final String PLATFORM_WEBO = "WEBO";//微博

    public static final String PLATFORM_QQ = "QQ";

    public static final String PLATFORM_QQ_SPACE= "QQ_SPACE";

    public static final String PLATFORM_OTHER = "OTHER";


    /**
     * Goes through the eight-argument overload, so it ends with showQrCode 0, isFromSuccessPage
     * false, sharePicture "" and isShowUrlShare true.
     */
    public static void showShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl,ShareContentClassifys classifys) {
        showShare(context, iconUrl, title, jobContent, targetUrl, 0,classifys,false);
    }
    public static void showShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl,ShareContentClassifys classifys,boolean isShowUrlShare) {
        showShare(context, iconUrl, title, jobContent, targetUrl, 0,classifys,false,isShowUrlShare);
    }

    /**
     * Passes null classifys, so the shareContentClassifys key is left out of the bundle.
     */
    public static void showShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl,boolean isFromSuccessPage) {
        showShare(context, iconUrl, title, jobContent, targetUrl, 0,null,isFromSuccessPage);
    }
    public static void showShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl,boolean isFromSuccessPage, boolean isShowUrlShare) {
        showShare(context, iconUrl, title, jobContent, targetUrl, 0,null,isFromSuccessPage,isShowUrlShare);
    }

    /**
     * Supplies sharePicture "" and isShowUrlShare true; for example, showShare(a, icon, t, c, url,
     * classifys) ends here with 0 and false, then reaches the full version with "" and true.
     */
    public static void showShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl,int showQrCode, ShareContentClassifys classifys,boolean isFromSuccessPage) {
        showShare(context, iconUrl, title, jobContent, targetUrl,showQrCode,"",classifys,isFromSuccessPage,true);
    }
    public static void showShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl,int showQrCode, ShareContentClassifys classifys,boolean isFromSuccessPage,boolean  isShowUrlShare) {
        showShare(context, iconUrl, title, jobContent, targetUrl,showQrCode,"",classifys,isFromSuccessPage,isShowUrlShare);
    }

    /**
     * Null classifys and empty sharePicture are left out of the bundle instead of being stored, so
     * the receiver sees those keys as absent.
     */
    public static void showShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl, int showQrCode, String sharePicture, ShareContentClassifys classifys, boolean isFromSuccessPage, boolean isShowUrlShare){
        Bundle args = new Bundle();
        args.putString("iconUrl", iconUrl);
        args.putString("title", title);
        args.putString("jobContent", jobContent);
        args.putString("targetUrl", targetUrl);
        args.putInt("showQrCode", showQrCode);
        args.putBoolean("isFromSuccessPage", isFromSuccessPage);
        if (classifys !=null){
            args.putSerializable("shareContentClassifys",classifys);
        }
        if(!StringUtils.isEmpty(sharePicture))
            args.putString("sharePicture", sharePicture);
        args.putInt("showQrCode", showQrCode);
        args.putBoolean("isShowUrlShare",isShowUrlShare);
        // Starting from an Activity context means the Intent needs no new-task flag.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Builds its own bundle with practiceId and no showQrCode, isFromSuccessPage or isShowUrlShare
     * keys, so those are absent rather than false or zero.
     */
    public static void showInternShare(Activity context, String iconUrl, String title, String jobContent, String targetUrl, ShareContentClassifys classifys,long practiceId) {
        Bundle args = new Bundle();
        args.putString("iconUrl", iconUrl);
        args.putString("title", title);
        args.putString("jobContent", jobContent);
        args.putString("targetUrl", targetUrl);
        args.putLong("practiceId",practiceId);
        if (classifys !=null){
            args.putSerializable("shareContentClassifys",classifys);
        }
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }


    /**
     * 普通分享数据
     */
    public static void setShare(Activity context, ShareBean bean) {
        // bean must be non-null; its logo, title, content and URL map onto the standard share,
        // which ends with isShowUrlShare true.
        showShare(context, bean.getLogo(), bean.getTitle(), bean.getShareContent(), bean.getTargetUrl(), 0,null,false);
    }

    /**
     * @param buyingPatterns 是否是为代购模式
     * @param fromSuccessPage 是否是从报名成功页面分享过来的
     */
    @Deprecated
    public static void showShareMoney(Activity context, String iconUrl, String title, String jobContent, String targetUrl, String miniAppShare, boolean buyingPatterns,String sharePicture, String shareToast, long jobId, ShareContentClassifys classifys, boolean extraFlag, boolean fromSuccessPage) {
        // Uses the key fromSuccessPage rather than the isFromSuccessPage key that showShare
        // writes, so a receiver must read the matching key for each entry point.
        Bundle args = new Bundle();
        args.putString("iconUrl", iconUrl);
        args.putString("title", title);
        args.putString("jobContent", jobContent);
        args.putString("targetUrl", targetUrl);
        args.putString("miniAppShare", miniAppShare);
        args.putBoolean("buyingPatterns", buyingPatterns);
        args.putString("shareToast", shareToast);
        args.putLong("jobId", jobId);
        args.putBoolean("fromSuccessPage", fromSuccessPage);
        if (!StringUtils.isEmpty(sharePicture))
            args.putString("sharePicture", sharePicture);
        if (classifys !=null)
            args.putSerializable("shareContentClassifys",classifys);
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static void showShareMoneySheet(FragmentManager context, String iconUrl, String title, String jobContent, String targetUrl, String miniAppShare, boolean buyingPatterns,String sharePicture, String shareToast, long jobId, ShareContentClassifys classifys, boolean extraFlag, boolean fromSuccessPage){
        // Defaults isShowCopyUrl to true.
        showShareMoneySheet(context, iconUrl, title, jobContent, targetUrl, miniAppShare, buyingPatterns,sharePicture, shareToast, jobId, classifys, extraFlag, fromSuccessPage,true);
    }

    /**
     * Builds the same bundle as showShareMoney plus isShowCopyUrl, but shows a dialog fragment
     * through the given FragmentManager instead of starting an activity.
     */
    public static void showShareMoneySheet(FragmentManager context, String iconUrl, String title, String jobContent, String targetUrl, String miniAppShare, boolean buyingPatterns,String sharePicture, String shareToast, long jobId, ShareContentClassifys classifys, boolean extraFlag, boolean fromSuccessPage,boolean isShowCopyUrl) {
        Bundle args = new Bundle();
        args.putString("iconUrl", iconUrl);
        args.putString("title", title);
        args.putString("jobContent", jobContent);
        args.putString("targetUrl", targetUrl);
        args.putString("miniAppShare", miniAppShare);
        args.putBoolean("buyingPatterns", buyingPatterns);
        args.putString("shareToast", shareToast);
        args.putLong("jobId", jobId);
        args.putBoolean("fromSuccessPage", fromSuccessPage);
        args.putBoolean("isShowCopyUrl",isShowCopyUrl);
        if (!StringUtils.isEmpty(sharePicture))
            args.putString("sharePicture", sharePicture);
        if (classifys !=null)
            args.putSerializable("shareContentClassifys",classifys);
        NormalShareDialogFragment dialogFragment = NormalShareDialogFragment.getInstance(args);
        // Every sheet is shown under the fixed tag "DIALOG".
        dialogFragment.show(context,"DIALOG");
    }
}
