package com.qiyukf.unicorn.api;

/**
 * 请求的三种状态
 *
 * @param <T> 数据类型
 */
public interface RequestCallback2<T> {

    /**
     * 请求成功
     */
    void onSuccess(T data);

    /**
     * 请求失败
     */
    void onFailed(int code);

    /**
     * 请求异常
     */
    void onException(Throwable exception);
}
