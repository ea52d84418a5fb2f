/*
 * Fills BaseFooterAdapter with JumpEntity rows: ordinary item holders show an image, title and
 * subtitle, and the footer holder carries one button that forwards its entity to the adapter's
 * listener. The footer entity is stored through setFooterData and returned to the base class
 * through getFooterData. Holders are created here, and each holder's render receives the entity to
 * show.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

public class QtvFooterAdapter extends BaseFooterAdapter<JumpEntity> {
    private JumpEntity footerData;
    @Override
    protected JumpEntity getFooterData() {
        // Delegates to getFooterData2, so overriding either method changes the footer value.
        return getFooterData2();
    }

    protected JumpEntity getFooterData2() {
        return footerData;
    }

    @Override
    BaseFooterAdapter<JumpEntity>.BaseItemViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params and the caller attaches it.
        return new QtvFooterItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qtv,parent,false));
    }

    @Override
    BaseFooterAdapter<JumpEntity>.BaseItemViewHolder createFooterViewHolder(ViewGroup parent) {
        return new QtvFooterButtonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gone_qtv,parent,false));
    }


    /**
     * Only stores the value; no refresh is triggered here.
     */
    public void setFooterData(JumpEntity footerData) {
        this.footerData = footerData;
    }

    public class QtvFooterItemHolder extends BaseFooterAdapter<JumpEntity>.BaseItemViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;
        public QtvFooterItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            titleView  = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
        }

        @Override
        public   void render(final JumpEntity jumpEntity) {
            ImageLoaderProvider.getLoader().displayImage(imageView,jumpEntity.image);
            titleView.setText(jumpEntity.title);
            contentView.setText(jumpEntity.subTitle);
        }
    }

    public class QtvFooterButtonHolder extends BaseFooterAdapter<JumpEntity>.BaseItemViewHolder {
        private Button button;

        @Override
        void render(JumpEntity object) {
            // Each render replaces the button's listener, so a click always carries the entity
            // rendered last.
            this.bindFooterButton(object);
        }

        public QtvFooterButtonHolder(View itemView) {
            super(itemView);
            this.button = itemView.findViewById(R.id.button);
        }

        void bindFooterButton(final JumpEntity jumpEntity) {
            this.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // The click is tracked even when no listener is set; in that case nothing else
                    // happens.
                    if (QtvFooterAdapter.this.listener != null) {
                        QtvFooterAdapter.this.listener.onClick(jumpEntity);
                    }

                }
            });
        }
    }
}
