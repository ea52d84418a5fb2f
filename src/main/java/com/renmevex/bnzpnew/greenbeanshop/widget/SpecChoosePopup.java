/*
 * Popup for choosing a product's specification values before buying. The constructor takes the
 * spec list and a previous choice string, then builds one ChooseGroup per spec and preselects
 * options that match the previous choice. The confirm button requires every group to have a
 * choice. It then passes the listener one field-to-option map per spec, plus the choices joined by
 * full-width commas, the same separator used to split the incoming string. Showing with
 * showAtLocation dims the host activity until dismissal, which requires the context to be an
 * Activity.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodAttributeEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.SpecEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格选择页面选择控件
 */

public class SpecChoosePopup extends PopupWindow {


    private Context context;

    /**
     * 商品规格列表
     */
    List<SpecEntity> specList = new ArrayList<>();
    private TextView titleText;
    private TextView priceText;
    /**
     * The previous choice split into one value per spec, in spec order; it is used only for
     * preselection.
     */
    private String[] selectedParts;

    /**
     * 存放选择框列表
     */
    List<ChooseGroup> chooseGroups = new ArrayList<>();

    /**
     * Called on confirm without a null check, so it must be supplied.
     */
    OnBuildListener buildListener;

    /**
     * 确认购买按钮
     */
    Button confirmButton;
    /**
     * 放选择项的容器
     */
    LinearLayout chooseLayout;
    /**
     * 商品图片（需要显示在规格页面上），使用{@link #setGoodImage(String)}来赋值
     */
    private ImageView imageView;

    public SpecChoosePopup(Context context, List<SpecEntity> specList, String choose, OnBuildListener buildListener) {
        super(context);
        this.context = context;
        this.specList = specList;
        this.buildListener =buildListener;
        // choose must not be null. Example: "Red，L" becomes ["Red", "L"]; a string joined with an
        // ASCII comma stays one part and so fails the length check in fillChooseGroups.
        this.selectedParts = choose.split("，");
        // Runs last because fillChooseGroups reads specList and selectedParts, which are assigned
        // just above.
        initViews();

    }


    /**
     * 初始化View
     */
    private void initViews() {

        View rootView = LayoutInflater.from(context).inflate(R.layout.beanshop_choose_popup, null);
        setContentView(rootView);
        /**
         * 放选择项的容器
         */
        chooseLayout = (LinearLayout) rootView.findViewById(R.id.ll_choose);
        /**
         * 商品价格文本
         */
        priceText = (TextView) rootView.findViewById(R.id.tv_good_price);
        /**
         * 商品名称文本
         */
        titleText = (TextView) rootView.findViewById(R.id.tv_good_title);
        /**
         * 商品图片
         */
        imageView = (ImageView) rootView.findViewById(R.id.iv_pic_small);

        /**
         * 关闭按钮
         */
        ((ImageView) rootView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismiss();
            }
        });

        /**
         * 确认购买按钮
         */
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        // 设置点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Builds one single-entry map per group, keyed by the spec field at the same
                // index; this relies on chooseGroups having been filled in specList order.
                List<Map<String, String>> result = new ArrayList<>();
                StringBuffer stringBuilder = new StringBuffer();
                for (int i = 0 ; i < chooseGroups.size(); i++){
                    ChooseGroup group = chooseGroups.get(i);
                    // Any group without a choice stops here with a toast, leaving the popup open
                    // and the listener uncalled.
                    if (group.getChooseString() == null){
                        ToastUtils.showShortStr("请选择商品规格");
                        return;
                    }
                    // The separator goes only between values. Example: the choices Red and L give
                    // "Red，L".
                    if (i == chooseGroups.size() - 1){
                        stringBuilder.append(group.getChooseString());
                    }else {
                        stringBuilder.append(group.getChooseString() + "，");
                    }
                    Map<String,String> map = new HashMap<>();
                    map.put(specList.get(i).getField(),group.getChooseString());
                    SpecEntity entity = new SpecEntity();
                    List<String> options = new ArrayList<>();
                    options.add(group.getChooseString());
                    entity.setField(specList.get(i).getField());
                    entity.setOptions(options);
                    result.add(map);
                }
                // With an empty spec list the loop never runs, and the listener still receives an
                // empty list.
                buildListener.build(result,stringBuilder.toString());
                dismiss();
            }
        });
        fillChooseGroups();
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.beanshop_pop_animation);
    }


    /**
     * 填充选择框，放在chooseLayout中
     */
    void fillChooseGroups() {
        // Builds nothing when CollectionUtil.isEmpty reports the spec list empty, leaving
        // chooseGroups empty.
        if (!CollectionUtil.isEmpty(specList)) {
            for (int i = 0; i < specList.size(); i++) {
                boolean hasSelect = false;
                int selectedPosition = 0;
                GoodAttributeEntity entity = new GoodAttributeEntity();
                ChooseGroup layout = new ChooseGroup(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 6dp gap above each group, converted to pixels for this screen.
                params.topMargin = ScreenUtil2.dp2px(context, 6);
                layout.setLayoutParams(params);
                // Added to chooseGroups in the same order as specList, which the confirm handler
                // depends on when it pairs groups with fields.
                chooseGroups.add(layout);
                chooseLayout.addView(layout);
                layout.setChooseTitle(specList.get(i).getField());
                List<GoodAttributeEntity> entities = new ArrayList<>();
                for (int j = 0 ; j < specList.get(i).getOptions().size() ; j ++){
                    GoodAttributeEntity optionEntity = new GoodAttributeEntity();
                    optionEntity.setAttribute(specList.get(i).getOptions().get(j));
                    // Preselection applies only when the previous choice has exactly one part per
                    // spec; otherwise every option starts unselected. Example: two specs with
                    // choose "Red" give one part, so nothing is preselected.
                    if (specList.size() == selectedParts.length){
                        if (specList.get(i).getOptions().get(j).equals(selectedParts[i])){
                            optionEntity.setHasSelect(true);
                            hasSelect = true;
                            // If several options equal the same part, the index of the last one is
                            // kept.
                            selectedPosition = j;
                        }
                    }
                    entities.add(optionEntity);
                }
                layout.setItemList(entities);
                // setChooseItem is called only when a matching option was found, so the default
                // position 0 is never applied on its own.
                if (hasSelect) {
                    layout.setChooseItem(selectedPosition);
                }
            }
        }
    }


    /**
     * 设置商品名称
     */
    public void setGoodTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 设置商品图片
     */
    public void setGoodImage(String path){
        ImageLoaderProvider.getLoader().displayImage(imageView,path);
    }

    /**
     * 设置商品价格
     */
    public void setGoodPrice(String price) {
        if (priceText != null) {
            priceText.setText(price);
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims the window; showAsDropDown is not overridden in this class.
        super.showAtLocation(parent, gravity, x, y);
        applyDimOnShow();
    }

    private void applyDimOnShow() {
        // Casts context to Activity, so a popup built with a non-Activity context fails here when
        // shown.
        backgroundAlpha(((Activity) context), 0.5f);/*控制窗口背景色的亮度*/
        /*控制窗口得关闭*/
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(((Activity) context), 1.0f);
            }
        });
    }

    /**
     * 设置背景色
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        // Window alpha is 0.5 on show and 1.0 on dismiss; the attributes are written back below so
        // the change takes effect.
        lay.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lay);
    }

    /**
     * mapList holds one field-to-option map per spec, in spec order; chooseString holds the same
     * options joined by full-width commas.
     */
    public interface OnBuildListener {
        void build(List<Map<String, String>> mapList, String chooseString);
    }
}
