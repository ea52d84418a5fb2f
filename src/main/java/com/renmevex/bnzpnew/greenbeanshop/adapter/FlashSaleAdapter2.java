/*
 * Binds flash-sale entries into rows that show a title, a stock progress bar, the sale price, the
 * struck-through regular price, an image, a buy button and a stock label, and opens the
 * goods-detail route on tap. The type given to the constructor picks one of two row styles for the
 * whole adapter. The mode, set only through setDatas, decides whether an empty sale price is
 * replaced by a question mark. onBindViewHolder reads each field from the current list at the
 * bound position, and the click listener looks the entry up again when tapped.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.FlashSaleList;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.PriceFormatter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.List;

public class FlashSaleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale by setDatas; getItemCount treats a null or empty list as no rows.
     */
    private List<FlashSaleList> flashSales;
    /**
     * Set only in the constructor, so every row bound by one adapter takes the same branch in
     * onBindViewHolder: 0 selects the buyable style, and any other value selects the style with
     * the progress bar hidden and a fixed button text.
     */
    private int type;
    /**
     * Stays 0 until setDatas is called; only the value 3 changes the output, turning an empty sale
     * price into a question mark in the price and stock labels.
     */
    private int mode;

    public FlashSaleAdapter2(List<FlashSaleList> flashSales, int type) {
        this.flashSales = flashSales;
        this.type = type;
    }

    /**
     * Swaps the list and mode without notifying the RecyclerView, so rows change only on the next
     * rebind.
     */
    public void setDatas(List<FlashSaleList> flashSales, int mode) {
        this.flashSales = flashSales;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FlashSaleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.beanshop_panic_buying_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FlashSaleViewHolder flashSaleViewHolder = (FlashSaleViewHolder) holder;
        flashSaleViewHolder.titleView.setText(flashSales.get(position).getTitle());

        // Stock is cast to double so the division is not truncated; for example, stock 30 of
        // allotStock 120 gives 0.25 * 100 = 25 percent.
        flashSaleViewHolder.progressBar.setProgress((int) ((double) flashSales.get(position).getStock() / flashSales.get(position).getAllotStock() * 100));


        // With mode 3, an empty formatted sale price becomes a question mark; otherwise the
        // formatted string is shown as it is, even when empty.
        if (mode == 3 && PriceFormatter.getAllPrice(flashSales.get(position).getSaleScore(), flashSales.get(position).getSalePrice()).isEmpty()) {
            flashSaleViewHolder.discountPriceView.setText("?");
        } else {
            flashSaleViewHolder.discountPriceView.setText(PriceFormatter.getAllPrice(flashSales.get(position).getSaleScore(), flashSales.get(position).getSalePrice()));
        }

        flashSaleViewHolder.originalPriceView.setText(PriceFormatter.getAllPrice(flashSales.get(position).getScore(), flashSales.get(position).getPrice()));

        ImageLoaderProvider.getLoader().displayImage(flashSaleViewHolder.imageView, flashSales.get(position).getIndexImg());

        if (type == 0) {
            // Only a stock of exactly 0 disables the button and shows the sold-out text; any other
            // stock keeps it enabled.
            if (flashSales.get(position).getStock() == 0) {
                flashSaleViewHolder.buyButton.setText("已售罄");
                flashSaleViewHolder.buyButton.setEnabled(false);
            } else {
                flashSaleViewHolder.buyButton.setText("马上抢");
                flashSaleViewHolder.buyButton.setEnabled(true);
            }

            flashSaleViewHolder.stockView.setText("仅剩" + flashSales.get(position).getStock() + "件");
        } else {
            // The progress bar is hidden but never shown again in the other branch, which is
            // consistent only because type cannot change after construction.
            flashSaleViewHolder.progressBar.setVisibility(View.GONE);
            flashSaleViewHolder.buyButton.setText("即将开抢");

            // Uses the same empty-sale-price test as the price label, so with mode 3 the quantity
            // is hidden behind a question mark as well.
            if (mode == 3 && PriceFormatter.getAllPrice(flashSales.get(position).getSaleScore(), flashSales.get(position).getSalePrice()).isEmpty()) {
                flashSaleViewHolder.stockView.setText("限量?件");
            } else {
                flashSaleViewHolder.stockView.setText("限量" + flashSales.get(position).getStock() + "件");
            }

            // Fresh WRAP_CONTENT params aligned to the start edge replace the stock label's
            // params, dropping any margins it had from the layout file.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START;
            flashSaleViewHolder.stockView.setLayoutParams(layoutParams);
        }

        // The listener captures position and reads flashSales at tap time, so it opens the id of
        // whatever entry sits at that index in the list current at that moment.
        flashSaleViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/greenbeanshop/goodDetail")
                        .withInt("goodsId", flashSales.get(position).getId())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(flashSales) ? 0 : flashSales.size();
    }

    class FlashSaleViewHolder extends RecyclerView.ViewHolder {

        private TextView originalPriceView;
        private TextView discountPriceView;
        private TextView titleView;
        private TextView stockView;
        private ImageView imageView;
        private TextView buyButton;
        private ProgressBar progressBar;

        private LinearLayout rootLayout;

        public FlashSaleViewHolder(View itemView) {
            super(itemView);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            discountPriceView = itemView.findViewById(R.id.tv_discount_price);
            titleView = itemView.findViewById(R.id.tv_good_title);
            stockView = itemView.findViewById(R.id.tv_stock);
            imageView = itemView.findViewById(R.id.image_good);
            buyButton = itemView.findViewById(R.id.btn_buy_now);
            progressBar = itemView.findViewById(R.id.progress_goods);

            rootLayout = itemView.findViewById(R.id.ll_item_root);
        }
    }
}
