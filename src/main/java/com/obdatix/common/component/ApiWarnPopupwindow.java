/*
 * Shows a full-screen popup that asks for an image verification code when an API warning occurs,
 * then submits the typed code in the background. The constructor inflates the layout, and
 * initViews loads the first code image and routes clicks from the image, close and submit views to
 * onClick. Tapping the image or calling refresh loads a new image from buildCodeUrl, which signs
 * each URL with a fresh timestamp. Submitting passes the code to VerifyCodeTask, whose result
 * either dismisses the popup or shows the server message. Showing the popup and submitting each
 * post a statistics event on a separate thread.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.lib.validate.GsonUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * API 警告时弹出的图形验证码窗口
 */
public class ApiWarnPopupwindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View rootView;

    private ImageView codeImage;
    private EditText codeInput;
    private TextView submitButton;
    private ImageView closeButton;

    public ApiWarnPopupwindow(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.common_fragment_dialog_api_warn, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow handles outside touches only when it has a background drawable, so an empty
        // one is set; focusable lets the EditText take keyboard input.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        initViews();
    }

    private void initViews() {
        codeImage = (ImageView) rootView.findViewById(R.id.siv_api_code);
        submitButton = (TextView) rootView.findViewById(R.id.tv_api_submit);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_api_close);
        codeInput = (EditText) rootView.findViewById(R.id.et_api);

        ImageLoaderProvider.getLoader().displayImage(codeImage, buildCodeUrl());

        codeImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The display event is sent after super has shown the window, so it is posted on every
        // show made through this overload.
        sendStatistics("P0500003");
    }

    public void refresh() {
        // Loads a new code image and clears the typed code; initViews has already assigned both
        // views by the time the constructor returns.
        if (codeImage != null) {
            ImageLoaderProvider.getLoader().displayImage(codeImage, buildCodeUrl());
        }
        if (codeInput != null) {
            codeInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v == closeButton) {
            dismiss();
        } else if (v == codeImage) {
            ImageLoaderProvider.getLoader().displayImage(codeImage, buildCodeUrl());
        } else if (v == submitButton) {
            // Input made only of whitespace trims to empty and gets the prompt toast instead of a
            // request.
            String verifyCode = codeInput.getText().toString().trim();
            if (StringUtils.isEmpty(verifyCode)) {
                ToastUtil.showCustomizeToast(context, "请输入验证码...");
            } else {
                sendStatistics("C0500008");
                // The code is passed as the only array element and read back as params[0] in
                // verifyCode.
                new VerifyCodeTask().execute(new String[]{verifyCode});
            }
        }
    }

    /**
     * Raw AsyncTask: doInBackground returns a BaseResult typed as Object, and onPostExecute casts
     * it back on the main thread before showResult touches the popup or shows a toast.
     */
    class VerifyCodeTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return verifyCode((String[]) params);
        }

        @Override
        protected void onPostExecute(Object obj) {
            showResult((BaseResult) obj);
        }

        protected BaseResult verifyCode(String... params) {
            return NotificationSender.getInstance().verifyWarnCode(context, params[0]);
        }

        protected void showResult(BaseResult result) {
            super.onPostExecute(result);
            // Only result code 4000 closes the popup; any other code keeps it open and toasts the
            // server message so the user can try again.
            if (result.getCode() == 4000) {
                dismiss();
            } else {
                ToastUtil.showCustomizeToast(context, result.getMsg());
            }
        }
    }

    private String buildCodeUrl() {
        // The millisecond timestamp is both sent as a query parameter and mixed into the MD5 sign,
        // so each call builds a different URL.
        long timestamp = new Date().getTime();
        String signSource = "YOUR_APP_KEY" + timestamp + "4.22.0";
        String sign = StringUtils.stringToMD5(signSource);
        // The host comes from the configuration center and falls back to AppConfig.apiBaseUrl; the
        // device ID comes from AppUtil.getIMEI.
        return ConfigCenter.ConfigValues.getValue("ApiHost", AppConfig.apiBaseUrl)
                + "accountCenter/legal/image/code?appKey=YOUR_APP_KEY&version=4.22.0&deviceId=" + AppUtil.getIMEI(context)
                + "&timestamp=" + timestamp + "&sign=" + sign;
    }

    private void sendStatistics(final String eventId) {

        // The event is wrapped in a one-element list and serialized to JSON; the upload runs on a
        // new thread so the UI thread does not wait on the network, and its result is ignored.
        final List<QTStatisticsBean> beans = new ArrayList<>();
        QTStatisticsBean bean = new QTStatisticsBean();
        bean.setEventId(eventId);
        beans.add(bean);
        new Thread(new Runnable() {

            @Override
            public void run() {
                NotificationSender.getInstance().QTStatisticsNew(context, GsonUtil.GsonString(beans));
            }
        }).start();

    }
}
