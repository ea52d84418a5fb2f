package com.obdatix.disciplehttp.subscribe;

import android.content.Context;

import com.obdatix.disciplehttp.exception.BusinessException;

import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for the app's requests. onError sorts the failure into one of four callbacks, which do
 * nothing here (ToastObserver shows them):
 * <ul>
 * <li>onBusinessError: the server answered with an error code (BusinessException, and
 * LoginException for an expired login);</li>
 * <li>onBadNetError: the server could not be reached (no host, refused, reset, timed out);</li>
 * <li>onServerError: the server answered with an HTTP error status;</li>
 * <li>onOtherError: anything else (e.g. a body that does not parse).</li>
 * </ul>
 * onComplete is not called after an error.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /** held weakly so a pending request does not keep an Activity alive */
    private final WeakReference<Context> observerContextRef;

    public BaseObserver(Context context) {
        this.observerContextRef = new WeakReference<>(context);
    }

    /** the context passed in, or null once it is collected */
    Context observerContext() {
        return observerContextRef.get();
    }

    /** the context passed in, or null once it is collected */
    public Context getContext() {
        return observerContextRef.get();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof BusinessException) {
            onBusinessError((BusinessException) e);
        } else if (isBadNet(e)) {
            onBadNetError(e);
        } else if (e instanceof HttpException) {
            onServerError(e);
        } else {
            onOtherError(e);
        }
    }

    public void onBusinessError(BusinessException e) {
    }

    public void onBadNetError(Throwable e) {
    }

    public void onServerError(Throwable e) {
    }

    public void onOtherError(Throwable e) {
    }

    private static boolean isBadNet(Throwable e) {
        // ConnectException and NoRouteToHostException are SocketExceptions; SocketTimeoutException
        // is an InterruptedIOException.
        return e instanceof UnknownHostException
                || e instanceof SocketException
                || e instanceof InterruptedIOException;
    }
}
