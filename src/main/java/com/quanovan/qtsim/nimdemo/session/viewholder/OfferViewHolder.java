/*
 * Shows an offer notification item: the attachment's announcement JSON is parsed with fastjson
 * into an OfferBean, and bindOffer fills a title, optional guide and tips lines, an optional
 * content block with a call action, and a bottom tip button. Each action is passed to the hosting
 * QtsP2PMessageActivity and does nothing when the context is of another type. Every click listener
 * first reports the view to ClickTracker. The arrow and phone icons forward to the tip and call
 * texts through performClick, and a row tap does the same for the tip text, so each action has a
 * single handler.
 */
package com.quanovan.qtsim.nimdemo.session.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.quanovan.qtsim.R;
import com.quanovan.qtsim.common.QtsP2PMessageActivity;
import com.quanovan.qtsim.nimdemo.main.model.OfferBean;
import com.quanovan.qtsim.nimdemo.session.extension.OfferAnnouncementAttachment;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 自定义notification消息item
 * <p/>
 */
public class OfferViewHolder extends MsgViewHolderBase {
    private TextView notificationLabel;

    private TextView titleText;

    private ImageView arrowIcon;

    private TextView bottomTipText;

    private TextView detailText;

    private LinearLayout container;

    private TextView safeGuideText;

    private TextView safeTipsText;

    private TextView callText;

    private ImageView phoneIcon;

    /**
     * Replaced on every bind. The tip listener reads this field at click time rather than the bean
     * it was created with, so it follows whatever offer was bound last.
     */
    private OfferBean offer;

    public OfferViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_offer_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationLabel = (TextView) view.findViewById(R.id.message_item_notification_label);

        titleText = view.findViewById(R.id.tv_status_title);
        detailText = view.findViewById(R.id.offer_detail_tv);
        safeGuideText = view.findViewById(R.id.tv_safe_guide);
        safeTipsText = view.findViewById(R.id.tv_safe_tips);
        bottomTipText = view.findViewById(R.id.tv_bottom_tip);
        callText = view.findViewById(R.id.tv_bottom_call);

        arrowIcon = view.findViewById(R.id.iv_arrow);
        phoneIcon = view.findViewById(R.id.iv_phone);
        container = view.findViewById(R.id.ll_offer_container);
    }

    @Override
    protected void bindContentView() {
        // A message without an attachment binds nothing and leaves the views as they were.
        if (message == null || message.getAttachment() == null) {
            return;
        }

        OfferAnnouncementAttachment attachment = (OfferAnnouncementAttachment) message.getAttachment();
        // A null bean is passed on as-is; bindOffer then sets nothing.
        offer = JSONObject.parseObject(attachment.getAnnouncement(), OfferBean.class);

        if (null != offer) {
        }
        bindOffer(offer);
    }

    private void showAnnouncement(String desc) {
        MoonUtil.identifyFaceExpressionAndATags(context, notificationLabel, desc, 0);
        notificationLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindOffer(final OfferBean offer) {
        if (null != offer) {
            // The tip text and its listeners are set only when a button title exists.
            if (!TextUtils.isEmpty(offer.getBtnTitle())) {
                bottomTipText.setText(offer.getBtnTitle());
                bottomTipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        // The click goes through only for an activity host and an offer whose
                        // param has an applyId above zero; for example, an applyId of 0 is
                        // ignored.
                        if (context instanceof QtsP2PMessageActivity && OfferViewHolder.this.offer != null
                                && OfferViewHolder.this.offer.getParam() != null
                                && OfferViewHolder.this.offer.getParam().getApplyId() > 0) {
                            ((QtsP2PMessageActivity) context).offerOnClick(context, OfferViewHolder.this.offer.getParam().getApplyId());
                        }
                    }
                });

                arrowIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.onClick(view);
                        // The arrow reuses the tip text's handler instead of repeating its checks.
                        bottomTipText.performClick();
                    }
                });
            }

            // The title and everything below depend on param, so an offer without param leaves all
            // of these views untouched.
            if (null != offer.getParam()) {
                titleText.setText(offer.getTitle());

                if (!TextUtils.isEmpty(offer.getParam().tdesc)) {
                    safeGuideText.setVisibility(View.VISIBLE);
                    safeGuideText.setText(offer.getParam().tdesc);
                } else {
                    safeGuideText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(offer.getParam().tips)) {
                    safeTipsText.setVisibility(View.VISIBLE);
                    safeTipsText.setText(offer.getParam().tips + "　　　　");
                } else {
                    safeTipsText.setVisibility(View.GONE);
                }

                // The guide listener is attached only when a link is present, and it passes that
                // turl to the host activity.
                if (!TextUtils.isEmpty(offer.getParam().turl)) {
                    safeGuideText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracker.onClick(v);
                            if (context instanceof QtsP2PMessageActivity) {
                                ((QtsP2PMessageActivity) context).onSafeGuideClick(context, offer.getParam().turl);
                            }
                        }
                    });
                }


                // The container is made visible only when there is content and hidden otherwise.
                if (!TextUtils.isEmpty(offer.getParam().getCont())) {
                    container.setVisibility(View.VISIBLE);
                    // With the html flag set, cont is parsed by Html.fromHtml and the text gets
                    // scrolling movement; otherwise it is shown as plain text.
                    if (offer.getParam().getHtml()) {
                        detailText.setMovementMethod(ScrollingMovementMethod.getInstance());
                        detailText.setText(Html.fromHtml(offer.getParam().getCont()));
                    } else {
                        detailText.setText(offer.getParam().getCont());
                    }

                    // The call row needs both non-empty content and a mobile number; an empty
                    // content hides it in the else branch further down.
                    if (!TextUtils.isEmpty(offer.getParam().getMobile())) {
                        phoneIcon.setVisibility(View.VISIBLE);
                        callText.setVisibility(View.VISIBLE);

                        callText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTracker.onClick(v);
                                // The mobile number is read from the bound bean when the click
                                // happens.
                                if (context instanceof QtsP2PMessageActivity) {
                                    ((QtsP2PMessageActivity) context).phoneOnClick(context, offer.getParam().getMobile());
                                }
                            }
                        });
                        phoneIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClickTracker.onClick(view);
                                // The phone icon reuses the call text's handler.
                                callText.performClick();
                            }
                        });
                    } else {
                        phoneIcon.setVisibility(View.GONE);
                        callText.setVisibility(View.GONE);
                    }
                } else {
                    container.setVisibility(View.GONE);
                    phoneIcon.setVisibility(View.GONE);
                    callText.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    protected boolean isMiddleItem() {
        // Marks the item as a middle item for the base holder.
        return true;
    }

    @Override
    protected void onItemClick() {
        // A tap on the row is passed to the bottom tip text as a click.
        if (bottomTipText != null) {
            bottomTipText.performClick();
        }
    }
}
