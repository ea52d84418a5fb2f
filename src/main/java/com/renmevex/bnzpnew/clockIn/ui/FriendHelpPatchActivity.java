/*
 * Screen for helping a friend earn a make-up card. It shows a round avatar from a local drawable,
 * and tapping the help button shows dialogs with the outcome text. No presenter call is made from
 * here, and each dialog only dismisses itself on confirm.
 */
package com.renmevex.bnzpnew.clockIn.ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.contract.SimpleContract;
import com.renmevex.bnzpnew.clockIn.component.ClockinNormalDialog;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.quanovan.tracking.hook.ClickTracker;
import com.quanovan.qimageloader.ImageLoaderProvider;

@Route(path = "/clockin/friend_help_patch")
public class FriendHelpPatchActivity extends AbsBackActivity<SimpleContract.SimplePresenterContract> implements SimpleContract.SimpleViewContract {
    private ImageView avatarImage;
    private Button helpButton;

    @Override
    protected int getLayoutId() {
        return R.layout.clockin_friend_help_patch_activity;
    }

    @Override
    protected void initView() {
        setTitle("助力好友补签卡");
        avatarImage = findViewById(R.id.iv_user_avatar);
        helpButton = findViewById(R.id.btn_help_friend);
        setClick();
        // Loads a bundled drawable cropped to a circle, not a user picture.
        ImageLoaderProvider.getLoader().displayCircleResource(avatarImage, R.drawable.clockin_detail_bg);
    }

    private void setClick(){
        helpButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showHelpSuccessDialog();
                showHelpFailDialog();
            }
        });
    }

    private void showHelpSuccessDialog(){
        // Each call builds a new dialog. The confirm listener captures this local so that it can
        // dismiss it.
        ClockinNormalDialog dialog = new ClockinNormalDialog(this);
        String contentString = "wow！成功助力好友一张补签卡，TA离 666 青豆又近了一步！";
        SpannableString spanContent = new SpannableString(contentString);
        // Colours the reward number by counting from the end. The text ends with " 青豆又近了一步！",
        // which is nine characters, so [length − 12, length − 9) is exactly "666". Editing the
        // tail of the sentence shifts the highlight.
        spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), spanContent.length() - 12, spanContent.length() - 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setContent(spanContent);
        dialog.setTitle("助力成功");
        dialog.setConfirm("我也要参加", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showHelpFailDialog(){
        ClockinNormalDialog dialog = new ClockinNormalDialog(this);
        String contentString = "抱歉啦，仅限新用户可助力补签卡，您已经是我们的老伙计了无法为TA助力，来参与打卡计划吧，完成最高可获得 666 青豆哦！";
        SpannableString spanContent = new SpannableString(contentString);
        // Uses the same tail counting. After "666" come five characters, " 青豆哦！", so [length − 8,
        // length − 5) covers the number.
        spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), spanContent.length() - 8, spanContent.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setContent(spanContent);
        dialog.setConfirm("立即参加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();

            }
        });
        dialog.setTitle("助力失败");
        dialog.show();
    }
}
