package com.quanovan.qimageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The request manager Glide hands out in this app (what Glide's annotation processor generates
 * for {@link ImageLoaderGlideModule}; written by hand, the processor is not served). Glide makes
 * one through {@code com.bumptech.glide.GeneratedRequestManagerFactory}, so {@link GlideHelper}
 * can cast what {@code Glide.with} returns.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
