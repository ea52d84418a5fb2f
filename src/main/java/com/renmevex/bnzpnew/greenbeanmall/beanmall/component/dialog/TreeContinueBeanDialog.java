/*
 * Shows a dialog with the user's consecutive sign-in result, built from a UserSignBean passed
 * through fragment arguments. show packs the bean into a Bundle and adds the fragment with
 * commitAllowingStateLoss. initView finds the views and calls bindData, which loads the background
 * and avatar images, sets the sign time, and fills the people count and streak text. In the two
 * count texts the number is picked out with spans: bold for the people count, and bold plus a 24
 * dp size for the streak. The close icon dismisses the dialog.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.UserSignBean;
import com.obdatix.lib.component.dialogfragment.BaseDialogFragment;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

public class TreeContinueBeanDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The bean travels as a Parcelable argument, so it is restored with the fragment if the system
     * recreates it.
     */
    public static void show(FragmentManager fm, UserSignBean signBean) {
        TreeContinueBeanDialog fragment = new TreeContinueBeanDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, signBean);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // instead of throwing IllegalStateException.
        fm.beginTransaction().add(fragment,TAG).commitAllowingStateLoss();
    }

    ConstraintLayout rootLayout;
    ImageView headImage;
    TextView beanDayText;
    TextView dateText;
    TextView peopleNumText;
    ImageView closeButton;

    private static final String TAG = "TreeContinueBean";
    private static final String KEY_DATA = "data";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tree_continue_bean;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        rootLayout = view.findViewById(R.id.lay_continue_bean_back);
        headImage = view.findViewById(R.id.iv_continue_head);
        beanDayText = view.findViewById(R.id.tv_continue_bean_day);
        dateText = view.findViewById(R.id.tv_date);
        peopleNumText = view.findViewById(R.id.tv_people_num);
        closeButton = view.findViewById(R.id.iv_punch_close);
        closeButton.setOnClickListener(this);
        bindData();
    }

    private void bindData() {
        Bundle arguments = getArguments();
        // Arguments are always set by show; the null check below covers a bean that was not
        // stored.
        UserSignBean signBean = arguments.getParcelable(KEY_DATA);
        if (signBean != null) {
            // The background image is loaded onto the ConstraintLayout itself, not an ImageView.
            ImageLoaderProvider.getLoader().displayImage(rootLayout,signBean.getBackgroundImg());
            ImageLoaderProvider.getLoader().displayImage(headImage,signBean.getHeadImg());
            dateText.setText(signBean.getSignTime());
            bindPeopleNum(signBean);
            bindContinueDays(signBean);
        }
    }

    /**
     * 人数显示
     */
    private void bindPeopleNum(UserSignBean signBean) {
        // The count is formatted into the string resource and then searched for with indexOf,
        // which finds its first occurrence. For a count of 128 the bold span covers the three
        // characters starting where 128 first appears, so matching digits earlier in the template
        // text would receive the span instead.
        String checkNumStr = getString(R.string.green_bean_continue_people_num, signBean.getSignCount() + "");
        int startIndex = checkNumStr.indexOf(signBean.getSignCount() + "");
        int endIndex = startIndex + (signBean.getSignCount() + "").length();
        SpannableString spannableString = new SpannableString(checkNumStr);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        peopleNumText.setText(spannableString);
    }


    /**
     * 连续天数显示
     */
    private void bindContinueDays(UserSignBean signBean) {
        // Same search as bindPeopleNum applied to the streak count. Two spans share the range: an
        // absolute size of 24 dp, converted to pixels by ScreenUtil2, and bold. For a streak of 7
        // only the single character 7 is enlarged and bolded.
        String continueDaysStr = getString(R.string.green_bean_continue_day, signBean.getContinuousSign() + "");
        int startIndex = continueDaysStr.indexOf(signBean.getContinuousSign() + "");
        int endIndex = startIndex + (signBean.getContinuousSign() + "").length();
        CharacterStyle sizeSpan = new AbsoluteSizeSpan(ScreenUtil2.dp2px(getContext(), 24));
        SpannableString spannableString = new SpannableString(continueDaysStr);
        spannableString.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        beanDayText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v.getId() == R.id.iv_punch_close){
            this.dismiss();
        }
    }
}
