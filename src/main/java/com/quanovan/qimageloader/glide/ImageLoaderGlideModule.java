package com.quanovan.qimageloader.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, with Glide's default options and components. Its generated entry points
 * are {@link GlideHelper} and {@link GlideRequests}; Glide finds it through
 * {@code com.bumptech.glide.GeneratedAppGlideModuleImpl}.
 */
@GlideModule(glideName = "GlideHelper")
public final class ImageLoaderGlideModule extends AppGlideModule {
}
