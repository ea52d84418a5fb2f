package com.obdatix.disciplehttp.subscribe;

import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.exception.LoginException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.transformer.DiscipleErrorCheckTransformer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A request through an error-check transformer ends in the observer callback its failure kind
 * belongs to.
 */
public class BaseObserverErrorPathTest {

    interface Api {
        @GET("detail")
        Observable<Response<BaseResponse<String>>> detail();
    }

    /** the app's rules (DefaultTransformer): 4000 is success, 4004 an expired login */
    static class Checker extends DiscipleErrorCheckTransformer<Response<BaseResponse<String>>, BaseResponse<String>> {
        boolean loginInvalidCalled;

        Checker() {
            super(null);
        }

        @Override
        public boolean isLoginInvalid(Integer code, String msg, Boolean b) {
            return code != null && code == 4004;
        }

        @Override
        public boolean isErrorResponse(Integer code, String msg, Boolean b) {
            return code != null && code != 4000;
        }

        @Override
        public void loginInvalid() {
            loginInvalidCalled = true;
        }
    }

    static class Recorder extends BaseObserver<BaseResponse<String>> {
        String path = "";
        Throwable error;

        Recorder() {
            super(null);
        }

        @Override
        public void onNext(BaseResponse<String> response) {
            path += "next ";
        }

        @Override
        public void onComplete() {
            path += "complete ";
        }

        @Override
        public void onBusinessError(BusinessException e) {
            path += "business ";
            error = e;
        }

        @Override
        public void onBadNetError(Throwable e) {
            path += "badNet ";
            error = e;
        }

        @Override
        public void onServerError(Throwable e) {
            path += "server ";
            error = e;
        }

        @Override
        public void onOtherError(Throwable e) {
            path += "other ";
            error = e;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private Checker checker;

    @BeforeClass
    public static void runOnTestThread() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        HttpClient2.init(null, new HttpClient2.Builder().baseUrl(server.url("/").toString()));
        checker = new Checker();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Recorder call() {
        Recorder recorder = new Recorder();
        HttpClient2.create(Api.class).detail().compose(checker).subscribe(recorder);
        return recorder;
    }

    @Test
    public void successCodeReachesOnNext() {
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"code\":4000,\"data\":\"x\"}"));
        assertEquals("next complete ", call().path);
    }

    @Test
    public void businessErrorCodeReachesOnBusinessError() {
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"code\":4008,\"msg\":\"empty\"}"));
        Recorder recorder = call();
        assertEquals("business ", recorder.path);
        BusinessException e = (BusinessException) recorder.error;
        assertEquals(4008, e.getCode());
        assertEquals("empty", e.getMsg());
        assertTrue(!(e instanceof LoginException));
    }

    @Test
    public void loginExpiryCallsLoginInvalidAndReachesOnBusinessErrorAsLoginException() {
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"code\":4004,\"msg\":\"relogin\"}"));
        Recorder recorder = call();
        assertEquals("business ", recorder.path);
        assertTrue(recorder.error instanceof LoginException);
        assertEquals(4004, ((LoginException) recorder.error).getCode());
        assertTrue(checker.loginInvalidCalled);
    }

    @Test
    public void unreachableServerReachesOnBadNetError() throws Exception {
        server.shutdown();
        assertEquals("badNet ", call().path);
    }

    @Test
    public void httpErrorStatusReachesOnServerError() {
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("server ", call().path);
    }
}
