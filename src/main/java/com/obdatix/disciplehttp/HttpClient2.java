package com.obdatix.disciplehttp;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client. One main client (init / create) and any number of auxiliary clients
 * kept under a tag (initAuxiliaryRetrofit / create(tag, clz)).
 * <p>
 * A call whose interface method carries the header {@code Multi-Domain-Name: NAME} is sent to the
 * base URL registered under NAME with {@link #addBaseUrl}: scheme, host, port and base path are
 * swapped, the rest of the path and the query stay, and the routing header is not sent on. A name
 * that was never registered leaves the call on the client's own base URL.
 */
public class HttpClient2 {

    public static final String DOMAIN_NAME_HEADER = "Multi-Domain-Name";

    private static volatile HttpClient2 instance;
    /** base URLs by the name a Multi-Domain-Name header gives; shared by every client */
    private static final Map<String, HttpUrl> domainUrls = new ConcurrentHashMap<>();
    private static final Map<String, Retrofit> auxiliaryRetrofits = new ConcurrentHashMap<>();

    private final Retrofit retrofit;

    private HttpClient2(Builder builder) {
        this.retrofit = buildRetrofit(builder);
    }

    /**
     * Builds the main client from the builder. A later call replaces the client; names registered
     * with addBaseUrl stay.
     */
    public static void init(Context context, Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("HttpClient2.Builder is null");
        }
        instance = new HttpClient2(builder);
    }

    /**
     * Null until init has run.
     */
    public static HttpClient2 getInstance() {
        return instance;
    }

    /**
     * Registers the base URL that calls with the header {@code Multi-Domain-Name: name} go to.
     */
    public void addBaseUrl(String name, String baseUrl) {
        if (name == null || baseUrl == null) {
            return;
        }
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url == null) {
            throw new IllegalArgumentException("Illegal base URL: " + baseUrl);
        }
        domainUrls.put(name, url);
    }

    public static <T> T create(Class<T> clz) {
        HttpClient2 client = instance;
        if (client == null) {
            throw new IllegalStateException("HttpClient2.init has not been called");
        }
        return client.retrofit.create(clz);
    }

    /**
     * Builds a separate client kept under tag; a later call with the same tag replaces it.
     */
    public static void initAuxiliaryRetrofit(Context context, Builder builder, String tag) {
        if (builder == null || tag == null) {
            throw new IllegalArgumentException("builder and tag are required");
        }
        auxiliaryRetrofits.put(tag, buildRetrofit(builder));
    }

    public static <T> T create(String tag, Class<T> clz) {
        Retrofit retrofit = tag != null ? auxiliaryRetrofits.get(tag) : null;
        if (retrofit == null) {
            throw new IllegalStateException("No auxiliary Retrofit for tag " + tag);
        }
        return retrofit.create(clz);
    }

    private static Retrofit buildRetrofit(Builder builder) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        if (builder.timeout > 0) {
            okBuilder.connectTimeout(builder.timeout, TimeUnit.SECONDS)
                    .readTimeout(builder.timeout, TimeUnit.SECONDS)
                    .writeTimeout(builder.timeout, TimeUnit.SECONDS);
        }
        // First, so the caller's interceptors see the routed URL.
        okBuilder.addInterceptor(new DomainInterceptor(HttpUrl.parse(builder.baseUrl)));
        for (Interceptor interceptor : builder.interceptors) {
            okBuilder.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(builder.baseUrl)
                .client(okBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Swaps a request's scheme, host, port and base path for those registered under the name its
     * Multi-Domain-Name header gives, and drops that header.
     */
    private static class DomainInterceptor implements Interceptor {
        private final HttpUrl clientBaseUrl;

        DomainInterceptor(HttpUrl clientBaseUrl) {
            this.clientBaseUrl = clientBaseUrl;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String name = request.header(DOMAIN_NAME_HEADER);
            if (name == null) {
                return chain.proceed(request);
            }
            Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME_HEADER);
            HttpUrl domain = domainUrls.get(name.trim());
            if (domain != null) {
                newRequest.url(route(request.url(), domain));
            }
            return chain.proceed(newRequest.build());
        }

        private HttpUrl route(HttpUrl url, HttpUrl domain) {
            String path = url.encodedPath();
            String basePath = clientBaseUrl != null ? clientBaseUrl.encodedPath() : "/";
            if (path.startsWith(basePath)) {
                path = path.substring(basePath.length());
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String domainPath = domain.encodedPath();
            if (!domainPath.endsWith("/")) {
                domainPath = domainPath + "/";
            }
            return url.newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .encodedPath(domainPath + path)
                    .build();
        }
    }

    public static class Builder {
        private String baseUrl;
        private long timeout;
        private boolean debug;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Connect, read and write timeout in seconds; 0 or less keeps okhttp's defaults.
         */
        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Kept with the builder; no logging interceptor is served, so it changes nothing.
         */
        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }
    }
}
