/*
 * Collects tracking events into an in-memory blocking queue and uploads them to a reporting
 * service in batches. Callers add events through the addEvent or uploadEventNow methods, and each
 * one is handed to a pool thread as an EnqueueTask. That task either forces a flush, starts a
 * threshold upload, or checks the maximum wait time. An UploadTask drains up to one batch and
 * sends it as a 3.0 request, plus 2.0 requests when enabled; a completed 3.0 request starts
 * another upload pass. init must run first: it installs the static QTrackerConfig, sets up
 * HttpClient2 and creates the singleton. The singleton's thread pool and heartbeat Handler are
 * created from that config.
 */
package com.quanovan.qtracker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.quanovan.qtracker.crash.CrashHandler;
import com.quanovan.qtracker.entity.CommonParamEntity;
import com.quanovan.qtracker.entity.EventEntity;
import com.quanovan.qtracker.http.DiscipleHttpConfig;
import com.quanovan.qtracker.http.EventReportApi;
import com.quanovan.qtracker.utils.SessionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

import retrofit2.Response;

public class QTracker {
    private static final String TAG = QTracker.class.getSimpleName();

    /**
     * 心跳block
     */
    private static final int HEARTBEAT_WHAT = 0x2775;

    /**
     * Static configuration read by every task and callback; init replaces this default instance
     * when it is given a non-null config.
     */
    private static QTrackerConfig builder = new QTrackerConfig();

    /**
     * 通用的appKey
     */
    public static final int APP_KEY_GENERAL = 1;
    /**
     * 业务使用的appKey
     */
    public static final int APP_KEY_BUSINESS = 2;

    /**
     * 打点接口相对地址3.0
     */
    public static final String PATH_PULSAR = "pulsar/pulsar";

    /**
     * 定时埋点接口相对地址
     */
    public static final String PATH_PULSAR_DAY = "pulsar/pulsar/day";

    /**
     * 业务打点接口3.0
     */
    public static final String PATH_PULSAR_BUSINESS = "pulsar/pulsar/business";

    /**
     * 业务定时埋点接口
     */
    public static final String PATH_PULSAR_BUSINESS_DAY = "pulsar/pulsar/business/day";

    /**
     * Key under which configureHttp registers BASE_URL with HttpClient2 as an extra base address.
     */
    public static final String HOST_URL_KEY = "QTRACKER_HOST_URL";

    public static final String BASE_URL = "https://api.quanovan.com/";

    /**
     * Singleton created only by createInstance during init; getInstance fails until then.
     */
    private static QTracker instance;

    /**
     * Page identifiers are static, so every caller and thread shares one current value for each
     * until the next setter call replaces it.
     */
    private static String currentPageId = "";

    /**
     * 当前页面引用id
     */
    private static String currentPageReferId = "";

    /**
     * Static, but assigned in the private constructor, so it stays null until the singleton
     * exists; the null checks in scheduleUpload and flushEvents rely on this.
     */
    private static ScheduledExecutorService executor;

    /**
     * Throws instead of creating lazily, because creation needs the context and config that only
     * init supplies.
     */
    public static QTracker getInstance() {
        if (null == instance) {
            throw new RuntimeException("Please init first!");
        }
        return instance;
    }

    /**
     * Double-checked lock: the first null test skips synchronization once the instance exists, and
     * the second keeps two racing threads from each building an instance.
     */
    private static void createInstance() {
        if (null == instance) {
            synchronized (QTracker.class) {
                if (null == instance) {
                    instance = new QTracker();
                }
            }
        }
    }

    /**
     * 上报埋点队列
     */
    private BlockingQueue<EventEntity> eventQueue = new LinkedBlockingDeque<EventEntity>();
    /**
     * 第一个位置为第一个打点的时间戳
     * 第二个位置为最后一个打点的时间戳
     */
    private long[] intervalTimestamps = new long[2];

    /**
     * Pool size is read from the config once, here; a later init call does not rebuild the pool,
     * because createInstance keeps the first instance.
     */
    private QTracker() {
        executor = new ScheduledThreadPoolExecutor(
                builder.getCorePoolSize(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        // Thread names carry the task's class name and hash, e.g.
                        // "QTracker_pool_EnqueueTask_12345", which tells enqueue threads from
                        // upload threads in traces.
                        return new Thread(r, "QTracker_pool_" + r.getClass().getSimpleName() + "_" + r.hashCode());
                    }
                },
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    /**
     * 向队列中添加打点事件,positionId
     *
     * @param followId
     * @param positionId
     * @param moduleId
     * @param eventId
     * @param contentId
     */
    public void addEvent(long followId, long positionId, long moduleId, String eventId, long contentId, int businessType, long businessId) {
        // Only meaningful values reach the event: ids must be positive and strings non-empty,
        // otherwise the builder keeps its own defaults.
        EventEntity.EventBuider builder = new EventEntity.EventBuider();
        // The three position ids are set together or not at all; followId=3, positionId=0,
        // moduleId=5 sets none of them.
        if (followId > 0 && positionId > 0 && moduleId > 0) {
            builder.setThreePositionId(followId, positionId, moduleId);
        }
        if (!TextUtils.isEmpty(eventId)) {
            builder.setEventId(eventId);
        }
        if (contentId > 0) {
            builder.setContentId(contentId);
        }
        if (businessType > 0) {
            builder.setBusinessType(businessType);
        }
        if (businessId > 0) {
            builder.setBusinessId(businessId);
        }
        EventEntity eventEntity = builder.builder();
        addEvent(eventEntity);
    }

    /**
     * 向队列中添加打点事件,positionId
     *
     * @param followId
     * @param positionId
     * @param moduleId
     * @param eventId
     * @param contentId
     * @param qtsRemark
     * @param duration
     * @param referId
     */
    public void addEvent(long followId, long positionId, long moduleId, String eventId, long contentId, int businessType, long businessId,
                         String qtsRemark, long duration, String referId) {
        // Same filtering as the shorter overload, extended to the remark, duration and refer id; a
        // duration of 0 or less is left unset.
        EventEntity.EventBuider builder = new EventEntity.EventBuider();
        if (followId > 0 && positionId > 0 && moduleId > 0) {
            builder.setThreePositionId(followId, positionId, moduleId);
        }

        if (!TextUtils.isEmpty(eventId)) {
            builder.setEventId(eventId);
        }

        if (contentId > 0) {
            builder.setContentId(contentId);
        }

        if (businessType > 0) {
            builder.setBusinessType(businessType);
        }

        if (businessId > 0) {
            builder.setBusinessId(businessId);
        }

        if (!TextUtils.isEmpty(qtsRemark)) {
            builder.setQtsRemark(qtsRemark);
        }
        if (duration > 0) {
            builder.setDuration(duration);
        }
        if (!TextUtils.isEmpty(referId)) {
            builder.setReferId(referId);
        }
        EventEntity eventEntity = builder.builder();
        addEvent(eventEntity);
    }

    /**
     * 向队列中添加打点事件,QTracker.EventEntity
     *
     * @param event QTracker.EventEntity
     */
    public void addEvent(EventEntity event) {
        // Plain events are neither marked as the start position nor flushed; they wait for the
        // size threshold or the wait timer.
        addEvent(event, false);
    }

    /**
     * 向队列中添加打点事件,QTracker.EventEntity
     *
     * @param event QTracker.EventEntity
     */
    public void addEvent(EventEntity event, boolean isFirst) {
        if (isFirst) {
            // Records this event in the config as the start position before it is queued, so the
            // config reflects it even if queueing fails.
            QTracker.getInstance().getBuilder().setStartPosition(event);
        }
        enqueueEvent(event, false);
    }

    /**
     * 向队列中添加打点事件,QTracker.EventEntity,并直接上传
     *
     * @param event QTracker.EventEntity
     */
    public void uploadEventNow(EventEntity event, boolean isFirst) {
        if (isFirst) {
            QTracker.getInstance().getBuilder().setStartPosition(event);
        }
        // Passing true makes the EnqueueTask call flushEvents right after queueing, so the event
        // is sent regardless of queue size.
        enqueueEvent(event, true);
    }

    /**
     * 向队列中添加打点事件,QTracker.EventEntity,并直接上传
     *
     * @param event QTracker.EventEntity
     */
    public void uploadEventNow(EventEntity event) {
        // Same as the two-argument form with isFirst false; the heartbeat uses this path.
        enqueueEvent(event, true);
    }

    /**
     * 入队列操作
     *
     * @param event
     */
    private void enqueueEvent(EventEntity event, boolean isFlush) {
        // Null events are dropped silently instead of reaching the queue, where offer would reject
        // them.
        if (null == eventQueue || null == event) return;
        try {
            // With AbortPolicy a rejected task throws RejectedExecutionException, which is caught
            // and printed here, so that event is lost without reaching the caller.
            executor.execute(new EnqueueTask(event, isFlush));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 入队列操作
     *
     * @param eventList
     */
    private void uploadEventList(List<EventEntity> eventList) {
        // Queues every non-null event of the list on a pool thread without forcing a flush, so
        // sending depends on the threshold or the timer.
        if (null == eventQueue || null == eventList) return;
        try {
            executor.execute(new EnqueueTask(eventList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 入队列操作
     *
     * @param eventList
     */
    private void flushEventList(List<EventEntity> eventList) {
        // Like uploadEventList, but the EnqueueTask flushes the whole queue once the list is
        // added.
        if (null == eventQueue || null == eventList) return;
        try {
            executor.execute(new EnqueueTask(eventList, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传
     */
    private void scheduleUpload() {
        if (executor == null) return;
        try {
            // A non-flush UploadTask, so it sends nothing unless the queue holds more than
            // minPostEventSize events when it runs.
            executor.execute(new UploadTask());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传队列
     */
    private class UploadTask implements Runnable {

        /* 是否flush队列中所有数据 */
        private boolean flushAll = false;

        /**
         * Default form: uploads only when the queue is above the threshold.
         */
        UploadTask() {
        }

        /**
         * flush true uploads whatever is queued, even a single event.
         */
        public UploadTask(boolean flush) {
            flushAll = flush;
        }

        @Override
        public void run() {
            try {
                // Lowers the pool thread's priority so that draining and sending compete less with
                // the app's foreground work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // The threshold test is strict: with the default 10, a queue of 10 events is not
                // uploaded unless flushAll is set.
                if (null != eventQueue && (eventQueue.size() > builder.getMinPostEventSize() || flushAll)) {
                    List<EventEntity> eventEntityList = new ArrayList<EventEntity>();
                    Log.d(TAG, ">>>>Before upload point size=" + eventQueue.size());
                    int uploadEventCount = 0;
                    // One pass sends at most maxOnceRequestEventCount events; with the defaults
                    // (threshold 10, cap 20), a queue of 25 sends 20 and leaves 5.
                    while (!eventQueue.isEmpty()
                            && uploadEventCount < builder.getMaxOnceRequestEventCount()) {
                        // Polls with the configured timeout (60 s by default); a null result adds
                        // nothing, and the loop exits once the queue is empty.
                        EventEntity eventEntity = eventQueue.poll(builder.getBlockQueueTimeOut(), TimeUnit.SECONDS);
                        if (null != eventEntity) {
                            eventEntityList.add(eventEntity);
                            uploadEventCount++;
                        }
                    }
                    if (null != eventEntityList && eventEntityList.size() > 0) {
                        Log.d(TAG, ">>>>Uploaded point size=" + uploadEventCount + "\r\n"
                                + ">>>>After upload point size=" + eventQueue.size());

                        if (null != builder) {
                            // Picks the sender from the config's appKey; for a value other than
                            // the two constants, neither sender is called.
                            if (APP_KEY_GENERAL == builder.getAppKey()) {
                                QTracker.getInstance().sendEvents(eventEntityList);
                            } else if (APP_KEY_BUSINESS == builder.getAppKey()) {
                                QTracker.getInstance().sendEventsBusiness(eventEntityList);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 入队列线程
     */
    private class EnqueueTask implements Runnable {

        /**
         * A task carries a single event, a list, or both; the list is queued first and the single
         * event after it.
         */
        private EventEntity event;
        private List<EventEntity> eventList;
        /**
         * When true, run ends with a full flush instead of the threshold and timer checks.
         */
        private boolean flush = false;

        EnqueueTask(EventEntity event) {
            this.event = event;
        }

        EnqueueTask(EventEntity event, boolean isFlush) {
            this.event = event;
            this.flush = isFlush;
        }

        EnqueueTask(List<EventEntity> eventList) {
            this.eventList = eventList;
        }

        EnqueueTask(List<EventEntity> eventList, boolean isFlush) {
            this.eventList = eventList;
            this.flush = isFlush;
        }

        @Override
        public void run() {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (null != eventList && eventList.size() > 0) {
                    for (EventEntity e : eventList) {
                        if (null != e) {
                            // LinkedBlockingDeque built without a capacity is bounded only by
                            // Integer.MAX_VALUE, so offer normally succeeds at once and the
                            // timeout rarely applies.
                            QTracker.getInstance().eventQueue.offer(
                                    e,
                                    builder.getBlockQueueTimeOut(),
                                    TimeUnit.SECONDS);
                        }
                    }
                }
                if (null != event)
                    QTracker.getInstance().eventQueue.offer(
                            event,
                            builder.getBlockQueueTimeOut(),
                            TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try block, so the upload decision is still made when queueing threw.
            if (flush) {
                flushEvents();
            } else {
                // Above the threshold, a normal upload starts now; otherwise the wait-time check
                // may schedule a delayed flush, so small batches are still sent.
                if (eventQueue.size() > builder.getMinPostEventSize()) {
                    scheduleUpload();
                } else {
                    checkUploadInterval();
                }
            }

        }
    }

    /*
     * 上传事件队列
     * */
    public void flushEvents() {
        if (null == executor) return;
        try {
            // Unlike scheduleUpload, this task ignores the threshold and sends up to one batch of
            // whatever is queued.
            executor.execute(new UploadTask(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared static config, so changes made through it affect all later tasks and
     * requests.
     */
    public QTrackerConfig getBuilder() {
        return builder;
    }

    private void checkUploadInterval() {
        // intervalTimestamps[0] holds the start of the current wait window and the last slot holds
        // the latest check.
        int lastElementPosition = intervalTimestamps.length - 1;
        //修改最后一个点的时间戳
        intervalTimestamps[lastElementPosition] = SystemClock.uptimeMillis();
        // Slot 0 starts at 0, so the first check measures uptime since boot and usually passes the
        // limit at once.
        long intervalTime = intervalTimestamps[lastElementPosition] - intervalTimestamps[0];
        Log.d(TAG, "IntervalTime=" + intervalTime / 1000 + "s");

        //大于设定的最大等待时间
        if (intervalTime >= builder.getMaxWaitTime() * 1000 && executor != null) {
            // Copies the latest timestamp into slot 0, so the next window starts now; e.g. start
            // 5000, now 16000 gives 11000 ≥ 10000 ms, slot 0 becomes 16000.
            System.arraycopy(intervalTimestamps, 1, intervalTimestamps, 0, lastElementPosition);
            try {
                // The flush waits maxWaitTime seconds before running, so events queued meanwhile
                // go in the same batch.
                executor.schedule(new UploadTask(true), builder.getMaxWaitTime(), TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 直接执行上报业务
     *
     * @param eventList
     */
    private void sendEventsBusiness(List<EventEntity> eventList) {
        // Business events go only through the 3.0 request; request3x picks the business endpoint
        // itself from the appKey.
        CommonParamEntity commonParamEntity = new CommonParamEntity();
        commonParamEntity.eventList = eventList;
        String json = JSON.toJSONString(commonParamEntity);
        EventReportApi api = HttpClient2.create(EventReportApi.class);
        request3x(api, json);
    }

    /**
     * 直接执行上报,可兼容2.0和3.0
     *
     * @param eventList
     */
    private void sendEvents(List<EventEntity> eventList) {
        // Sends the whole batch, wrapped in CommonParamEntity, as one 3.0 request; the 2.0 path
        // below posts bare JSON arrays instead.
        CommonParamEntity commonParamEntity = new CommonParamEntity();
        commonParamEntity.eventList = eventList;
        String json = JSON.toJSONString(commonParamEntity);
        EventReportApi api = HttpClient2.create(EventReportApi.class);
        request3x(api, json);
        // The 2.0 requests are sent as well as the 3.0 request, not in its place, so each eligible
        // event is reported through both.
        if (null != builder && builder.is2XEnable()) {
            //最大一次2.0上报数量
            int maxOnceRequestCount = 5;
            List<EventEntity> eventEntityList = new ArrayList<EventEntity>();
            for (EventEntity e : eventList) {
                // Only events with no event id or an id of at most 19 characters are sent by 2.0;
                // longer ids go through 3.0 only.
                if (null != e && (TextUtils.isEmpty(e.getEventId()) || e.getEventId().length() <= 19)) {
                    eventEntityList.add(e);
                }
            }
            // Splits the eligible events into chunks of up to 5, e.g. 12 events give requests of
            // 5, 5 and 2.
            do {
                // When no event is eligible, count is 0 and the do-while body still runs once with
                // an empty sublist.
                int count = eventEntityList.size() > maxOnceRequestCount ? maxOnceRequestCount : eventEntityList.size();
                List<EventEntity> subList = eventEntityList.subList(0, count);
                json = JSON.toJSONString(subList);
                request2x(api, json);
                // Removes the sent chunk so the next pass starts at the front again, until the
                // list is empty.
                eventEntityList.removeAll(subList);
            } while (eventEntityList.size() > 0);
        }
    }

    /**
     * Does nothing for an empty payload or a missing api; otherwise the observer reports results
     * through the config's ErrorListener.
     */
    public void request3x(EventReportApi api, String json) {
        if (!TextUtils.isEmpty(json) && api != null) {
            //实时打点接口
            Observer<Response<BaseResponse>> eventObserver = new Observer<Response<BaseResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<BaseResponse> response) {
                    StringBuilder log = new StringBuilder(">>>> 3.0 postEventEveryTime onNext\n");
                    if (response != null && response.body() != null) {
                        log.append(">>>>   code:" + response.body().getCode() + "\n>>>>   msg:" + response.body().getMsg());
                        // Any body code other than 4000 goes to onNextError; 4000 is the only code
                        // not reported.
                        if (null != builder && null != builder.getErrorListener() && 4000 != response.body().getCode()) {
                            builder.getErrorListener().onNextError(log.toString());
                        }
                    } else {
                        // A missing response or body is always reported, since no code can be
                        // checked.
                        log.append(">>>>   response or response body is null");
                        if (null != builder && null != builder.getErrorListener()) {
                            builder.getErrorListener().onNextError(log.toString());
                        }
                    }
                    if (getBuilder().isDebug()) {
                        Log.e(TAG, log.toString());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    StringBuilder log = new StringBuilder(">>>> 3.0 postEventEveryTime onError\n");
                    if (null != e && !TextUtils.isEmpty(e.getMessage())) {
                        log.append(e.getMessage());
                    } else {
                        log.append("e or e.getMessage is null");
                    }
                    if (null != builder && null != builder.getErrorListener()) {
                        builder.getErrorListener().onError(log.toString());
                    }
                    // Logs whether or not debug is on, unlike onNext, which logs only in debug
                    // mode.
                    Log.e(TAG, log.append(e.getMessage()).toString());
                }

                @Override
                public void onComplete() {
                    // A completed 3.0 request starts another upload pass, so a backlog above the
                    // threshold is drained batch after batch.
                    scheduleUpload();
                }
            };
            //正常应用打点
            if (APP_KEY_GENERAL == builder.appKey) {
                // Endpoint follows the appKey; for any other value no request is made and the
                // observer never runs.
                api.postEventEveryTime(json)
                        .subscribe(eventObserver);
            } else if (APP_KEY_BUSINESS == builder.appKey) {
                api.postEventEveryTimeBusiness(json)
                        .subscribe(eventObserver);
            }


        }
    }

    /**
     * 2.0 counterpart of request3x: one endpoint regardless of appKey, and no follow-up upload on
     * completion.
     */
    public void request2x(EventReportApi api, String json) {
        if (!TextUtils.isEmpty(json) && api != null) {

            //实时打点接口
            Observer<Response<BaseResponse>> eventObserver = new Observer<Response<BaseResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<BaseResponse> response) {
                    StringBuilder log = new StringBuilder(">>>> 2.0 postEventListNew onNext\n");
                    if (response != null && response.body() != null) {
                        log.append(">>>>   code:" + response.body().getCode() + "\n>>>>   msg:" + response.body().getMsg());
                        // On this endpoint, 1001 is the only body code not reported as a failure.
                        if (null != builder && null != builder.getErrorListener() && 1001 != response.body().getCode()) {
                            builder.getErrorListener().onNextError(log.toString());
                        }
                    } else {
                        log.append(">>>>   response or response body is null");
                        if (null != builder && null != builder.getErrorListener()) {
                            builder.getErrorListener().onNextError(log.toString());
                        }
                    }
                    if (getBuilder().isDebug()) {
                        Log.e(TAG, log.toString());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    StringBuilder log = new StringBuilder(">>>> 2.0 postEventListNew onError\n");
                    if (null != e && !TextUtils.isEmpty(e.getMessage())) {
                        log.append(e.getMessage());
                    } else {
                        log.append("e or e.getMessage is null");
                    }
                    if (null != builder && null != builder.getErrorListener()) {
                        builder.getErrorListener().onError(log.toString());
                    }
                    Log.e(TAG, log.toString());
                }

                @Override
                public void onComplete() {
                }
            };
            // Unlike postDataEveryDay, no subscribeOn is applied here; the threading comes from
            // what postEventListNew returns.
            api.postEventListNew(json)
                    .subscribe(eventObserver);
        }
    }

    /**
     * 实时上报后台，不存储到本地
     */
    public void postDataEveryDay() {
        //上报信息为空则不处理,直接return
        CommonParamEntity commonParamEntity = new CommonParamEntity();
        // The entity's eventList is never set, so the payload carries only what CommonParamEntity
        // fills in itself, and nothing is taken from the queue.
        String json = JSON.toJSONString(commonParamEntity);
        if (!TextUtils.isEmpty(json)) {
            //实时上报一天点位信息
            Observer<Response<BaseResponse>> eventsObserver = new Observer<Response<BaseResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<BaseResponse> response) {
                    StringBuilder log = new StringBuilder(">>>> 3.0 postEventEveryDay onNext\n");
                    if (response != null && response.body() != null) {
                        log.append(">>>>   code:" + response.body().getCode() + "\n>>>>   msg:" + response.body().getMsg());
                        // Like request3x, every body code except 4000 is passed to onNextError.
                        if (null != builder && null != builder.getErrorListener() && 4000 != response.body().getCode()) {
                            builder.getErrorListener().onNextError(log.toString());
                        }
                    } else {
                        log.append(">>>>   response or response body is null");
                        if (null != builder && null != builder.getErrorListener()) {
                            builder.getErrorListener().onNextError(log.toString());
                        }
                    }
                    if (getBuilder().isDebug()) {
                        Log.e(TAG, log.toString());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    StringBuilder log = new StringBuilder(">>>> 3.0 postEventEveryDay onError\n");
                    if (null != e && !TextUtils.isEmpty(e.getMessage())) {
                        log.append(e.getMessage());
                    } else {
                        log.append("e or e.getMessage is null");
                    }
                    if (null != builder && null != builder.getErrorListener()) {
                        builder.getErrorListener().onError(log.toString());
                    }
                    Log.e(TAG, log.toString());
                }

                @Override
                public void onComplete() {

                }
            };
            // The api is created only when a payload exists; for an appKey that is neither
            // constant, no request is made.
            final EventReportApi api = HttpClient2.create(EventReportApi.class);

            if (APP_KEY_GENERAL == builder.appKey) {
                // subscribeOn(Schedulers.io()) moves the subscription off the calling thread, so
                // this method returns without waiting for the request.
                api.postEventEveryDay(json)
                        .subscribeOn(Schedulers.io())
                        .subscribe(eventsObserver);
            } else if (APP_KEY_BUSINESS == builder.appKey) {
                api.postEventEveryDayBusiness(json)
                        .subscribeOn(Schedulers.io())
                        .subscribe(eventsObserver);
            }
        }
    }

    /**
     * Plain static assignment; a null or empty value is stored as given.
     */
    public static void setCurrentPageId(String currentPageId) {
        QTracker.currentPageId = currentPageId;
    }

    public static void setCurrentPageReferId(String referId) {
        QTracker.currentPageReferId = referId;
    }

    public static String getCurrentPageId() {
        return currentPageId;
    }

    public static String getCurrentPageReferId() {
        return currentPageReferId;
    }

    /**
     * 开始发送心跳
     */
    public void startSendHeartBeats() {
        // heartbeatHandler is assigned when the singleton is constructed, so this guard matters
        // only for a partly built instance.
        if (null != heartbeatHandler) {
            // The first heartbeat fires 10 s after start, not at once; each further call queues
            // another message and starts one more 10 s chain.
            heartbeatHandler.sendEmptyMessageDelayed(HEARTBEAT_WHAT, 10 * 1000);
        }
    }

    /**
     * 停止发送心跳
     */
    public void stopSendHeartBeats() {
        if (null != heartbeatHandler) {
            // Removes every pending heartbeat message, which ends every chain that the start calls
            // began.
            heartbeatHandler.removeMessages(HEARTBEAT_WHAT);
        }
    }

    /**
     * 心跳消息处理
     */
    private Handler heartbeatHandler = new Handler() {
        // A no-argument Handler binds to the Looper of the thread that constructs QTracker, which
        // is the thread calling init; heartbeats run there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only heartbeat messages are handled; other codes reach only the superclass.
            if (HEARTBEAT_WHAT == msg.what) {
                // 事件类型7: 心跳
                EventEntity heartbeatEvent = new EventEntity.EventBuider()
                        .setEventType(EventEntity.EVENT_TYPE_HEART_BEAT)
                        .builder();
                // Uploaded at once, so each heartbeat also flushes whatever events are queued.
                QTracker.getInstance().uploadEventNow(heartbeatEvent);
                // Re-posts itself, so heartbeats repeat every 10 s until stopSendHeartBeats
                // removes the pending message.
                sendEmptyMessageDelayed(HEARTBEAT_WHAT, 10 * 1000);
            }
        }
    };

    /**
     * Order matters: the config must be installed before createInstance, because the constructor
     * reads the pool size from it.
     */
    public static void init(Context context, QTrackerConfig config) {
        if (null != config) {
            // The crash handler is set up before the config is stored, using the new config's
            // debug flag.
            CrashHandler.getInstance().init(context, config.isDebug());
            builder = config;
            // Fails fast without an HTTP builder, because HttpClient2 is initialized from it
            // below.
            if (null == builder.getDHBuilder()) {
                throw new RuntimeException("DiscipleHttp.Builder is null");
            }
        }
        // HttpClient2 is initialized once; when an earlier caller already did it, that setup is
        // kept and the new builder is not applied.
        if (null == HttpClient2.getInstance()) {
            HttpClient2.init(context.getApplicationContext(), config.getDHBuilder());
        }
        // The first init creates the singleton; later calls replace the config and skip creation,
        // so the pool keeps its first size.
        createInstance();
    }

    /**
     * Builds an HttpClient2 from a DiscipleHttpConfig instead of a ready-made builder; a null
     * httpConfig does nothing.
     */
    private static void configureHttp(Context context, DiscipleHttpConfig httpConfig) {
        if (null != httpConfig) {
            HttpClient2.Builder builder = new HttpClient2.Builder()
                    .baseUrl(httpConfig.getBaseUrl())
                    .timeout(httpConfig.getTimeOut())
                    .isDebug(httpConfig.isDebug());
            // Null interceptors in the list are skipped instead of being passed to the builder.
            if (null != httpConfig.getIntercepters() && httpConfig.getIntercepters().size() > 0) {
                for (Interceptor interceptor : httpConfig.getIntercepters()) {
                    if (null == interceptor) continue;
                    builder.addInterceptor(interceptor);
                }
            }
            // Unlike init, this initializes HttpClient2 without first checking for an existing
            // instance.
            HttpClient2.init(context.getApplicationContext(), builder);
            // Registers BASE_URL under HOST_URL_KEY once the client exists, so requests can
            // resolve that key.
            HttpClient2.getInstance().addBaseUrl(HOST_URL_KEY, BASE_URL);
        }
    }

    /**
     * Both callbacks get a finished log string: onError for failed requests, onNextError for
     * responses without the endpoint's success code or without a body.
     */
    public interface ErrorListener {
        /**
         * http error callback
         *
         * @param e error info
         */
        void onError(String e);

        /**
         * http response is not succeed
         *
         * @param failedResponse
         */
        void onNextError(String failedResponse);
    }


    /**
     * Numeric setters ignore values of zero or less and keep the default; every setter returns
     * this for chaining.
     */
    public static class QTrackerConfig {
        /**
         * On by default, so general-appKey batches are also reported through the 2.0 endpoint
         * unless set2XEnable(false) is called.
         */
        private boolean is2XEnable = true;
        private int appKey = APP_KEY_GENERAL;

        /**
         * On a 4-core device the defaults give corePoolSize 5 and maxPoolSize 9.
         */
        private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        /**
         * 设置上传事件数量 阈值
         * 如果队列中数量超过该设定值则开始上传到服务器
         */
        private int minPostEventSize = 10;
        /**
         * 设置一次上传最多数量
         * 一次上传最多能够上传的埋点数量
         */
        private int maxOnceRequestEventCount = 20;
        /**
         * 最长等待时间
         */
        private long maxWaitTime = 10;

        /**
         * 阻塞队列超时等待时间
         */
        private long blockQueueTimeOut = 60;

        /*
         线程池相关
        */
        //核心线程数 = cpu+1
        private int corePoolSize = CPU_COUNT + 1;
        //线程池最大线程数 = 2 * cpu +1
        private int maxPoolSize = CPU_COUNT * 2 + 1;
        //存活时间 - 默认120S
        private long keepAliveTime = 120;
        /* 打印日志*/
        private boolean debug;
        /**
         * 错误监听
         */
        private ErrorListener errorListener;

        /**
         * http configuration
         */
        private HttpClient2.Builder dhBuilder;

        /**
         * 启动事件
         */
        private EventEntity startPosition;

        /**
         * 会话超时时间
         */
        private long sessionTimeout;

        public QTrackerConfig setErrorListener(ErrorListener errorListener) {
            // Only the first non-null listener is kept; later calls do not replace it, though one
            // made while it is still null does.
            if (null == this.errorListener) {
                this.errorListener = errorListener;
            }
            return this;
        }

        public QTrackerConfig setMinPostEventSize(int minPostEventSize) {
            if (minPostEventSize > 0) {
                this.minPostEventSize = minPostEventSize;
            }
            return this;
        }

        public QTrackerConfig setMaxOnceRequestEventCount(int maxOnceRequestEventCount) {
            if (maxOnceRequestEventCount > 0) {
                this.maxOnceRequestEventCount = maxOnceRequestEventCount;
            }
            return this;
        }

        /**
         * In seconds: used as seconds for the delayed flush and multiplied by 1000 for the
         * millisecond comparison.
         */
        public QTrackerConfig setMaxWaitTime(long maxWaitTime) {
            if (maxWaitTime > 0) {
                this.maxWaitTime = maxWaitTime;
            }
            return this;
        }

        public QTrackerConfig setBlockQueueTimeOut(long blockQueueTimeOut) {
            if (blockQueueTimeOut > 0) {
                this.blockQueueTimeOut = blockQueueTimeOut;
            }
            return this;
        }

        /**
         * Read only when the singleton is constructed, so it must be set before init.
         */
        public QTrackerConfig setCorePoolSize(int corePoolSize) {
            if (corePoolSize > 0) {
                this.corePoolSize = corePoolSize;
            }
            return this;
        }

        public QTrackerConfig setMaxPoolSize(int maxPoolSize) {
            if (maxPoolSize > 0) {
                this.maxPoolSize = maxPoolSize;
            }
            return this;
        }

        public QTrackerConfig setKeepAliveTime(long keepAliveTime) {
            if (keepAliveTime > 0) {
                this.keepAliveTime = keepAliveTime;
            }
            return this;
        }

        public QTrackerConfig setDHBuilder(HttpClient2.Builder builder) {
            this.dhBuilder = builder;
            return this;
        }

        public QTrackerConfig setStartPosition(EventEntity startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        /**
         * In milliseconds, compared with System.currentTimeMillis differences; the default 0 makes
         * every getSessionId call with a context start a new session.
         */
        public QTrackerConfig setSessionTimeout(long sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
            return this;
        }

        /**
         * 设置是否启用2.0上报
         *
         * @param is2XEnable true或者false
         * @return
         */
        public QTrackerConfig set2XEnable(boolean is2XEnable) {
            this.is2XEnable = is2XEnable;
            return this;
        }

        public QTrackerConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Only APP_KEY_GENERAL and APP_KEY_BUSINESS select senders and endpoints; no other value
         * is checked here.
         */
        public QTrackerConfig setAppKey(int appKey) {
            this.appKey = appKey;
            return this;
        }

        public boolean isDebug() {
            return debug;
        }

        public boolean is2XEnable() {
            return is2XEnable;
        }

        public int getAppKey() {
            return appKey;
        }

        public long getSessionTimeout() {
            return sessionTimeout;
        }

        public EventEntity getStartPosition() {
            return startPosition;
        }

        public int getMinPostEventSize() {
            return minPostEventSize;
        }

        public int getMaxOnceRequestEventCount() {
            return maxOnceRequestEventCount;
        }

        public long getMaxWaitTime() {
            return maxWaitTime;
        }

        public long getBlockQueueTimeOut() {
            return blockQueueTimeOut;
        }

        public int getCorePoolSize() {
            return corePoolSize;
        }

        public int getMaxPoolSize() {
            return maxPoolSize;
        }

        public long getKeepAliveTime() {
            return keepAliveTime;
        }

        public HttpClient2.Builder getDHBuilder() {
            return dhBuilder;
        }

        public ErrorListener getErrorListener() {
            return errorListener;
        }
    }

    /**
     * A session id is kept until sessionTimeout ms pass after its creation; e.g. with 1800000, a
     * call 10 minutes after creation returns the stored id.
     */
    public String getSessionId(Context context) {
        String sessionId;
        if (null != context) {
            long sessionCreateTime = SessionUtils.getSessionCreateTime(context);
            // The test is strict, so an elapsed time equal to the timeout still reuses the stored
            // id; a new id also resets the creation time.
            if (System.currentTimeMillis() - sessionCreateTime > QTracker.getInstance().getBuilder().getSessionTimeout()) {
                SessionUtils.setSessionCreateTime(context, System.currentTimeMillis());
                sessionId = generateUuid();
                SessionUtils.setSessionId(context, sessionId);
            } else {
                // Returns whatever SessionUtils stored earlier for this context.
                sessionId = SessionUtils.getSessionId(context);
            }
        } else {
            // Without a context nothing can be stored, so each such call returns a new id.
            sessionId = generateUuid();
        }
        return sessionId;
    }

    private String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        // Removing the four hyphens leaves the UUID's 32 hex digits.
        return uuid.replace("-", "");
    }
}
