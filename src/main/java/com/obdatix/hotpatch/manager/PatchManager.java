/*
 * Holds the hot-patch configuration and forwards it to TinkerManager. Builder collects the base
 * URL, appKey, version and context. build() creates a PatchManager, stores it as the static
 * instance, and initialises the patch HTTP client. Callers must run build() before getInstance(),
 * and install() before requestUpdate(), because install supplies the context that requestUpdate
 * passes on.
 */
package com.obdatix.hotpatch.manager;

import android.content.Context;

import com.obdatix.hotpatch.http.PatchHttpClient;
import com.tencent.tinker.entry.ApplicationLike;

/**
 * 补丁操作类
 */
public class PatchManager {

    /**
     * Application context taken from install, and used later by requestUpdate; it stays null until
     * install is called with a non-null argument.
     */
    private Context context;

    private static PatchManager instance;

    private Builder config;

    /**
     * Returns null until Builder.build() has been called; after that, it returns the most recently
     * built manager.
     */
    public static PatchManager getInstance() {
        return instance;
    }

    private PatchManager(Builder builder) {
        this.config = builder;
        // Uses the builder's context and base URL, so setBaseUrl and setContext must be called
        // before build().
        PatchHttpClient.init(builder.getBaseUrl(), builder.context);
    }

    /**
     * 接入TinkerManager，初始化tinker
     */
    public void install(ApplicationLike appLike) {
        // A null argument is ignored, so Tinker is not installed and context stays null.
        if (appLike != null) {
            context = appLike.getApplication();
            TinkerManager.getInstance().install(appLike, config);
        }
    }

    /**
     * 进行补丁更新
     */
    public void requestUpdate() {
        // Passes the context captured in install; if install has not run, that context is null.
        TinkerManager.getInstance().requestUpdate(context, config);
    }

    /**
     * 热修复配置
     */
    public static class Builder {

        /**
         * 热修复接口的baseUrl
         */
        private String baseUrl;
        /**
         * 客户端appKey
         */
        private String appKey;
        /**
         * 应用版本version
         */
        private String version;

        /**
         * 上下文
         */
        private Context context;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getVersion() {
            return version;
        }

        public PatchManager build() {
            // Each call replaces the shared instance and initialises the patch HTTP client again.
            instance = new PatchManager(this);
            return instance;
        }

    }
}
