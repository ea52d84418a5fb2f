package com.lorvirex;

import com.lorvirex.analytics.api.ApiUrls;
import com.lorvirex.analytics.model.event.EventReporter;
import com.obdatix.disciplehttp.HttpClient2;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Reports the batch of analytics events that EventReporter holds: its JSON is posted to
 * {@link ApiUrls#trackingUrl} over the app's HTTP client, and the events are cleared once the
 * server has taken them (any 2xx answer). A batch that fails stays in EventReporter and goes again
 * with the next upload. While one upload is under way, further calls do nothing, and events
 * recorded meanwhile are cleared with that batch.
 * <p>
 * The request carries the header {@code Multi-Domain-Name: ANALYTICS_HOST_URL}: while no base URL
 * is registered under that name it goes to trackingUrl as written; one registered with
 * {@code HttpClient2.getInstance().addBaseUrl(HOST_URL_KEY, url)} takes its place.
 */
public class EventUploader {

    /** the Multi-Domain-Name the analytics requests carry */
    public static final String HOST_URL_KEY = "ANALYTICS_HOST_URL";

    /** the tag of the analytics client among HttpClient2's auxiliary clients */
    private static final String CLIENT_TAG = "lorvirex_analytics";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final EventUploader instance = new EventUploader();

    private final AtomicBoolean uploading = new AtomicBoolean(false);
    private TrackingApi api;

    private EventUploader() {
    }

    public static EventUploader getInstance() {
        return instance;
    }

    /**
     * Sends the events recorded so far, if there are any. Returns at once; the events are cleared
     * on the main thread when the server has answered with success.
     */
    public void upload() {
        final String json = EventReporter.getInstance().getJsonString();
        if (json.isEmpty() || !uploading.compareAndSet(false, true)) {
            return;
        }
        api().report(ApiUrls.trackingUrl, RequestBody.create(JSON, json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        body.close();
                        // clears the whole batch, with any event recorded while the request
                        // was under way
                        EventReporter.getInstance().clearEvents();
                        uploading.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploading.set(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private synchronized TrackingApi api() {
        if (api == null) {
            HttpUrl trackingUrl = HttpUrl.parse(ApiUrls.trackingUrl);
            HttpClient2.initAuxiliaryRetrofit(MWConfiguration.getContext(),
                    new HttpClient2.Builder().baseUrl(trackingUrl.resolve("/").toString()), CLIENT_TAG);
            api = HttpClient2.create(CLIENT_TAG, TrackingApi.class);
        }
        return api;
    }

    interface TrackingApi {
        @Headers(HttpClient2.DOMAIN_NAME_HEADER + ":" + HOST_URL_KEY)
        @POST
        Observable<ResponseBody> report(@Url String url, @Body RequestBody body);
    }
}
