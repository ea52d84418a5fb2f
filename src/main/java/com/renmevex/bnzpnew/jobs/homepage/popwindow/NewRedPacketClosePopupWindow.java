/*
 * Full-screen red-packet popup with a close icon and a receive button. Closing sets GuideManager's
 * redPacketClosed flag. If the user is logged out, receive opens the login route marked
 * fromRedPacket. If logged in, it requests the packet and shows a loading dialog while the request
 * runs. A successful response goes to setOpenData, which dismisses the popup and passes the result
 * to the OnOpenListener. The constructor also registers the instance on the event bus under its
 * simple class name.
 */
package com.renmevex.bnzpnew.jobs.homepage.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.api.NewPeopleApi;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.obdatix.common.component.guide.GuideManager;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.component.dialog.LoadingDialog;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.HashMap;

/**
 * 文件描述：结束时新人领取红包
 */
public class NewRedPacketClosePopupWindow extends PopupWindow implements View.OnClickListener  {

    private Context context;

    private ImageView closeView;
    private View receiveView;


    private NewPeopleRedPackageEntity entity;

    private View contentView;

    private LoadingDialog loadingDialog;

    private OnOpenListener openListener;

    public final static int DEFAULT_STATE = 1;


    public NewRedPacketClosePopupWindow(Context context) {

        // Delegates to the two-argument constructor with a null entity.
        this(context, null);

    }

    public NewRedPacketClosePopupWindow(Context context, NewPeopleRedPackageEntity entity) {

        this.context = context;

        this.entity = entity;


        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_new_red_packet, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);


        closeView = contentView.findViewById(R.id.iv_close);
        receiveView = contentView.findViewById(R.id.tv_red_packet_receive);

        closeView.setOnClickListener(this);
        receiveView.setOnClickListener(this);


        // Registration is keyed by the simple class name, so every instance of this popup shares
        // the same key.
        EventBusProvider.getEventBus().register(this, getClass().getSimpleName());
    }

    /**
     * A null sign changes nothing, and the popup stays open. A non-null sign first dismisses the
     * popup, then notifies the listener if one is set. The second argument is not read here.
     */
    public void setOpenData(NewPeopleRedPackageEntity.Sign sign, boolean showResult) {
        if (sign != null) {
            dismiss();

            if (openListener != null) {
                openListener.onOpen(sign);
            }
        }
    }

    /**
     * Makes the receive button visible.
     */
    public void setCloseData() {
        receiveView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        // Clicks are routed by view id rather than by reference, so only these two ids react.
        if (id == R.id.iv_close) {
            dismiss();

            GuideManager.getInstance().redPacketClosed = true;
        } else if (id == R.id.tv_red_packet_receive) {
            if (LogoutChecker.isLogout(context)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromRedPacket", true);
                // The popup is dismissed after starting the login route, so the user has to reopen
                // it to receive the packet.
                RouteNavigator.newInstance("/me/login").withBundle(bundle).navigation(context);

                dismiss();
            } else {

                receiveRedPackage();

            }
        }
    }

    public void receiveRedPackage() {
        // An empty map is sent as the request body. DefaultTransformer is applied first, and
        // doOnSubscribe then shows the loading dialog before the request goes out.
        HttpClient2.create(NewPeopleApi.class).receiveRedPackage(new HashMap<>())
                .compose(new DefaultTransformer<>(context))
                .doOnSubscribe(disposable -> showLoadingDialog())
                .subscribe(new ToastObserver<BaseResponse<NewPeopleRedPackageEntity.Sign>>(context) {
                    // Only a successful response reaches setOpenData. If the call fails, the popup
                    // stays open, and onComplete still closes the loading dialog.
                    @Override
                    public void onNext(BaseResponse<NewPeopleRedPackageEntity.Sign> response) {

                        if (response.getSuccess()) {
                            setOpenData(response.getData(), true);
                        }

                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        super.onBusinessError(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so the loading dialog is closed
                        // here; the popup closes too if it is still showing.
                        super.onError(e);
                        dismissLoadingDialog();

                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
    }


    /**
     * The dialog is built once on first use and reused by later requests.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder().build(context);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // The dialog is closed only when the context is an Activity that is neither destroyed nor
        // finishing. In any other case it is left as it is.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }


    /**
     * Must be set before a request succeeds for the result to be delivered. Passing null stops
     * notification.
     */
    public void setOpenListener(OnOpenListener openListener) {
        this.openListener = openListener;
    }

    public interface OnOpenListener {
        void onOpen(NewPeopleRedPackageEntity.Sign data);
    }
}
