/*
 * Builds one card in a horizontal row of daily exchange tasks. The constructor inflates the cell
 * layout into itself and gives it a right margin of 12 dp. It then fills the image, title and
 * reward text from an ExchangeDailyEntity and sets up a click handler. A click sends action code 2
 * to the ExchangeActionCallback, passing the entity's taskResource only when no login is needed,
 * and then records a statistics event keyed by the card's position. With a null entity, the card
 * keeps the layout's defaults and gets no click handler.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeDailyEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.ExchangeActionCallback;
import com.obdatix.common.constant.AppConfig;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.common.util.LayoutParamsUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.Locale;

public class ExchangeDailyHorizontalItemView extends LinearLayout {

    /**
     * Read at click time rather than captured, so a null callback means clicks are only reported
     * to ClickTracker, with no action and no statistics event.
     */
    private ExchangeActionCallback clickListener;

    public ExchangeDailyHorizontalItemView(Context context) {
        super(context);
    }

    public ExchangeDailyHorizontalItemView(final Context context, final boolean needLogin, final int position,
                                           final ExchangeDailyEntity dailyEntity, ExchangeActionCallback clickListener) {
        super(context);

        this.clickListener = clickListener;
        // Inflating with attachToRoot true returns the root, so contentView is this card itself
        // and the layout params set below apply to the card.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_exchange_daily_task_cell,
                this, true);

        SimpleDraweeView itemImageContainer = (SimpleDraweeView) contentView.findViewById(R.id.horizontal_item_bg);
        TextView taskTitle = (TextView) contentView.findViewById(R.id.tv_task_title);
        TextView taskRewards = (TextView) contentView.findViewById(R.id.tv_rewards);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) LayoutParamsUtil.getLayoutParams(context,
                0, 142, 79);
        layoutParams.setMargins(0, 0, ScreenUtil2.dp2px(context, 12), 0);
        contentView.setLayoutParams(layoutParams);

        if (dailyEntity != null) {
            if (!TextUtils.isEmpty(dailyEntity.getImg())) {
                // The image URL is adjusted for a target width of one third of the screen width.
                int width = AppConfig.screenWidth / 3;
                String imageUrl = ImageUrlUtil.dealImgUrl(dailyEntity.getImg(), width);
                itemImageContainer.setImageURI(Uri.parse(imageUrl));
            }
            if (!TextUtils.isEmpty(dailyEntity.getTitle())) {
                taskTitle.setText(dailyEntity.getTitle());
            }

            // An empty score hides the reward label entirely instead of showing empty text.
            if (!TextUtils.isEmpty(dailyEntity.getScore())) {
                taskRewards.setText(dailyEntity.getScore());
                taskRewards.setVisibility(VISIBLE);
            } else {
                taskRewards.setVisibility(GONE);
            }

            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (ExchangeDailyHorizontalItemView.this.clickListener != null) {
                        // When login is needed, the callback receives null in place of the task
                        // resource.
                        if (needLogin) {
                            ExchangeDailyHorizontalItemView.this.clickListener.exchangeOnClick(2, null);
                        } else {
                            ExchangeDailyHorizontalItemView.this.clickListener.exchangeOnClick(2,
                                    dailyEntity.taskResource);
                        }
                        // Position is zero-based and %04d pads it to four digits, so position 0
                        // gives "C0760001" and position 11 gives "C0760012".
                        String statisticsKey = "C076" + String.format(Locale.getDefault(), "%04d", position + 1);
                        StatisticsUtil.simpleStatisticsAction(context, statisticsKey);
                    }
                }
            });
        }
    }
}
