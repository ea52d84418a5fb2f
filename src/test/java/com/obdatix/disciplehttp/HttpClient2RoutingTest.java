package com.obdatix.disciplehttp;

import com.obdatix.disciplehttp.response.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Calls are routed by their Multi-Domain-Name header to the base URL registered under that name.
 */
public class HttpClient2RoutingTest {

    interface Api {
        @Headers("Multi-Domain-Name:api")
        @GET("jobs/list")
        Observable<Response<BaseResponse<String>>> routed(@Query("page") int page);

        @GET("plain")
        Observable<Response<BaseResponse<String>>> plain();
    }

    private final MockWebServer clientBase = new MockWebServer();
    private final MockWebServer apiBase = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        clientBase.start();
        apiBase.start();
        HttpClient2.init(null, new HttpClient2.Builder().baseUrl(clientBase.url("/root/").toString()));
        HttpClient2.getInstance().addBaseUrl("api", apiBase.url("/gateway/").toString());
    }

    @After
    public void tearDown() throws Exception {
        clientBase.shutdown();
        apiBase.shutdown();
    }

    @Test
    public void headerRoutesToRegisteredBaseUrlAndIsNotSentOn() throws Exception {
        apiBase.enqueue(new MockResponse().setBody("{\"success\":true,\"code\":4000,\"data\":\"ok\"}"));

        Response<BaseResponse<String>> response = HttpClient2.create(Api.class).routed(2).blockingFirst();

        assertEquals("ok", response.body().getData());
        RecordedRequest request = apiBase.takeRequest();
        assertEquals("/gateway/jobs/list?page=2", request.getPath());
        assertNull(request.getHeader("Multi-Domain-Name"));
        assertEquals(0, clientBase.getRequestCount());
    }

    @Test
    public void callWithoutHeaderStaysOnClientBaseUrl() throws Exception {
        clientBase.enqueue(new MockResponse().setBody("{\"success\":true,\"code\":4000}"));

        HttpClient2.create(Api.class).plain().blockingFirst();

        assertEquals("/root/plain", clientBase.takeRequest().getPath());
        assertEquals(0, apiBase.getRequestCount());
    }
}
