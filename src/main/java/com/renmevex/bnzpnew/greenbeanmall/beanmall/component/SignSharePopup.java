/*
 * Builds a full-screen share card shown after a successful sign-in, filled from a
 * SignResultEntity. The constructor inflates the layout, configures the popup, looks up its views
 * through initViews and then overwrites the title, background and avatar only where the result
 * supplies data. Taps on the backdrop dismiss the popup. Taps on the share label go to a
 * caller-supplied ShareClickListener, which receives the whole card layout rather than the tapped
 * view. setCallBack may be called at any time before the user taps share; without a listener,
 * share taps do nothing.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignResultEntity;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.Locale;

public class SignSharePopup extends PopupWindow implements View.OnClickListener{
    private View contentView;
    private Context context;
    private View bgRoot;
    private ImageView bgImage;
    private ImageView logoImage;
    private TextView titleText;
    private TextView shareText;
    private ConstraintLayout rootLayout;


    public SignSharePopup(Context context, SignResultEntity result) {
        this.context = context;
        // Inflated with a null parent, so the popup window alone sizes the content through the
        // MATCH_PARENT width and height set below.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_bean_sign_share,null);
        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        // A non-null background drawable, together with outside-touchable and focusable, is what
        // lets a PopupWindow react to outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // Must run before the result is applied, because the text and image fields are null until
        // initViews assigns them.
        initViews();
        if (result != null){
            // A zero or negative count leaves the title from the layout unchanged; for number 5
            // the formatted title embeds the digit 5 in the sign-in message.
            if (result.number > 0){
                titleText.setText(String.format(Locale.getDefault(),"签到成功，恭喜获得%d青豆",result.number));
            }
            // Empty or null URLs are skipped, so the layout's default background and logo stay
            // visible.
            if (!TextUtils.isEmpty(result.url)){
                ImageLoaderProvider.getLoader().displayImage(bgImage,result.url);
            }
            if (!TextUtils.isEmpty(result.headImage)){
                ImageLoaderProvider.getLoader().displayCircleImage(logoImage,result.headImage);
            }
        }
    }

    private void initViews(){
        bgRoot = contentView.findViewById(R.id.bg_root);
        bgImage = contentView.findViewById(R.id.ivBg);
        logoImage = contentView.findViewById(R.id.ivLogo);
        titleText = contentView.findViewById(R.id.tvTitle);
        shareText = contentView.findViewById(R.id.tvShare);
        rootLayout = contentView.findViewById(R.id.layRoot);
        bgRoot.setOnClickListener(this);
        shareText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Views are matched by identity against the fields assigned in initViews, which are the
        // only two views given this listener.
        if(v == bgRoot){
            dismiss();
        }else if(v == shareText){
            if (callBack != null){
                // rootLayout is passed so the listener gets the complete card content, not just
                // the share label.
                callBack.onClickShare(rootLayout);
            }
        }
    }

    private ShareClickListener callBack;
    public void setCallBack(ShareClickListener listener){
        this.callBack = listener;
    }
    public interface ShareClickListener{
        void onClickShare(View root);
    }
}
