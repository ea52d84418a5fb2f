/*
 * Shows a full-screen popup with a JumpEntity's image. Tapping the image sends a statistics event
 * with the entity's resourceId, jumps to the entity's target and then dismisses. Tapping the close
 * icon or the surrounding root layout only dismisses.
 */
package com.renmevex.bnzpnew.homepage.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.tracking.hook.ClickTracker;

public class RedActivityPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private ImageView closeButton;
    private SimpleDraweeView activityImage;
    private LinearLayout rootLayout;
    private JumpEntity jumpEntity;

    public RedActivityPopup(Context context, JumpEntity jumpEntity) {
        super();
        this.context = context;
        // The layout is inflated with no parent because the popup holds it as its content view.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_red_activity, null);
        setContentView(contentView);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_popup_activity_close);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        activityImage = (SimpleDraweeView) contentView.findViewById(R.id.siv_popup_activity);
        this.jumpEntity = jumpEntity;
        // jumpEntity is dereferenced here, so it must not be null. Its image starts loading as
        // soon as the popup is built.
        activityImage.setImageURI(jumpEntity.image);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.lay_activity_root);
        closeButton.setOnClickListener(this);
        activityImage.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        // PopupWindow applies outside-touch dismissal only when a background drawable is set, so
        // an empty BitmapDrawable is given.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case R.id.lay_activity_root:
                dismiss();
                break;
            case R.id.iv_popup_activity_close:
                dismiss();
                break;
            // The statistics event is sent before the jump, and the popup is dismissed after the
            // jump has started.
            case R.id.siv_popup_activity:
                StatisticsUtil.simpleStatisticsResourceIdAction(context, "C0310001", jumpEntity.resourceId);
                JumpUtil.jump(context, jumpEntity);
                dismiss();
                break;
            default:
                break;
        }
    }
}
