/*
 * Builds tracking events and hands them to the QTracker singleton for reporting. Exposure methods
 * (event type 1) record each third-level position in the entity's showMap and skip positions
 * already present, so a position is reported once per entity. Click methods (event type 2) always
 * report and also mark the position. Position-based events combine the entity's first two position
 * ids with pos3Id offset by 1000, and click events are sent with the real-time flag true while
 * exposures pass false. A static first position id is also kept, though none of the event builders
 * here read it.
 */
package com.obdatix.common.util;

import android.text.TextUtils;

import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;

public class EventStatistics {
    private static final String TAG = EventStatistics.class.getSimpleName();

    /**
     * Defaults to 1000 and is shared process-wide as a static; it is set and read only through the
     * accessors below.
     */
    private static long envPositionIdFir = 1000;

    public static void setEnvPositionIdFir(long envPositionIdFir) {
        EventStatistics.envPositionIdFir = envPositionIdFir;
    }

    public static long getEnvPositionIdFir() {
        return envPositionIdFir;
    }

    /**
     * Builds an event keyed only by business type, business id and event id, with no position ids,
     * and uses the addEvent overload that takes no real-time flag.
     */
    public static void statisticNewEventAction(long posId, int busType, String eventId, int type) {
        EventEntity eventEntity = new EventEntity.EventBuider().setBusinessType(busType).setBusinessId(posId)
                .setEventId(eventId).setEventType(type).builder();
        QTracker.getInstance().addEvent(eventEntity);
    }

    /**
     * Same as the overload above, with qtsRemark also attached to the event.
     */
    public static void statisticNewEventAction(long posId, int busType, String eventId, int type, String qtsRemark) {
        EventEntity eventEntity = new EventEntity.EventBuider().setBusinessType(busType).setBusinessId(posId)
                .setEventId(eventId).setQtsRemark(qtsRemark).setEventType(type).builder();
        QTracker.getInstance().addEvent(eventEntity);
    }

    /**
     * Core builder for position-based events: pos3Id is offset by 1000, so pos3Id 5 is reported as
     * 1005. Only the first distance vararg is used; extra values are ignored, and an empty array
     * leaves distance unset. trackPositionIdEntity must be non-null, since its fields are read
     * directly.
     */
    public static void statisticNewEventAction(TrackPositionIdEntity trackPositionIdEntity, long pos3Id, long contentid, int type, long businId, int busType, boolean isReal, String... distance) {
        EventEntity.EventBuider eventBuider = new EventEntity.EventBuider()
                .setThreePositionId(trackPositionIdEntity.positionFir, trackPositionIdEntity.positionSec, pos3Id + 1000L)
                .setContentId(contentid).setEventType(type)
                .setBusinessType(busType).setBusinessId(businId);
        if (distance != null && distance.length > 0) {
            eventBuider.setDistance(distance[0]);
        }
        QTracker.getInstance().addEvent(eventBuider.builder(), isReal);
    }

    /**
     * Click for business type 1: marks posId as shown, so a later exposure call for the same
     * position is skipped. It always reports, with contentId 0 and the real-time flag true.
     */
    public static void statisticPartimeJobNewEventActionC(TrackPositionIdEntity trackPositionIdEntity, long posId, long pid, String... distance) {
        if (null != trackPositionIdEntity) {
            trackPositionIdEntity.showMap.put(posId, true);
            statisticNewEventAction(trackPositionIdEntity, posId, 0, 2, pid, 1, true, distance);
        }

    }

    public static void statisticPartimeJobNewEventActionP(TrackPositionIdEntity trackPositionIdEntity, long posId, long pid, String... distance) {
        // Exposure is reported only when posId has no entry in showMap. The entry is written
        // before reporting, so a second call with the same posId does nothing.
        if (null != trackPositionIdEntity && null == trackPositionIdEntity.showMap.get(posId)) {
            trackPositionIdEntity.showMap.put(posId, true);
            statisticNewEventAction(trackPositionIdEntity, posId, 0, 1, pid, 1, false, distance);
        }

    }

    public static void statisticInternalNewEventActionP(TrackPositionIdEntity trackPositionIdEntity, long posId, Long pid) {
        // Same once-per-position rule with business type 3; a null pid skips the event without
        // marking the position.
        if (null != trackPositionIdEntity && null == trackPositionIdEntity.showMap.get(posId) && pid != null) {
            trackPositionIdEntity.showMap.put(posId, true);
            statisticNewEventAction(trackPositionIdEntity, posId, 0, 1, pid, 3, false);
        }
    }

    public static void statisticInternalNewEventActionC(EventEntity eventEntity, boolean isReal) {
        // Mutates the caller's entity in place, overwriting any business type and event type it
        // already had.
        eventEntity.setBusinessType(3);
        eventEntity.setEventType(2);
        QTracker.getInstance().addEvent(eventEntity, isReal);
    }

    public static void statisticInternalNewEventActionC(long pid, String eventId) {
        // Business type 3 click with no position ids, sent through the addEvent overload without a
        // real-time flag.
        statisticNewEventAction(pid, 3, eventId, 2);
    }

    public static void statisticNewEventActionC(TrackPositionIdEntity trackPositionIdEntity, long pos3Id, JumpEntity jumpData) {
        // Returns silently if either argument is null. Unlike the exposure variant, showMap is not
        // touched here.
        if (null != trackPositionIdEntity && null != jumpData) {
            EventEntity.EventBuider eventBuider = new EventEntity.EventBuider()
                    .setThreePositionId(trackPositionIdEntity.positionFir, trackPositionIdEntity.positionSec, pos3Id + 1000L)
                    .setContentId(jumpData.contentId)
                    .setEventType(2);
            // Distance is set only when non-empty, and business id and type only when partJobId is
            // positive; otherwise those fields keep the builder's defaults.
            if (!TextUtils.isEmpty(jumpData.distance))
                eventBuider.setDistance(jumpData.distance);

            if (jumpData.partJobId > 0)
                eventBuider.setBusinessId(jumpData.partJobId).setBusinessType(1);

            QTracker.getInstance().addEvent(eventBuider.builder(), true);
        }
    }

    public static void statisticNewEventActionP(TrackPositionIdEntity trackPositionIdEntity, long pos3Id, JumpEntity jumpData) {
        // The jumpData null check sits inside the showMap check, so a null jumpData leaves the
        // position unmarked and a later call can still report it.
        if (null != trackPositionIdEntity && null == trackPositionIdEntity.showMap.get(pos3Id)) {
            if (null != jumpData) {
                trackPositionIdEntity.showMap.put(pos3Id, true);
                EventEntity.EventBuider eventBuider = new EventEntity.EventBuider()
                        .setThreePositionId(trackPositionIdEntity.positionFir, trackPositionIdEntity.positionSec, pos3Id + 1000L)
                        .setContentId(jumpData.contentId).setEventType(1);
                if (!TextUtils.isEmpty(jumpData.distance))
                    eventBuider.setDistance(jumpData.distance);

                if (jumpData.partJobId > 0)
                    eventBuider.setBusinessId(jumpData.partJobId).setBusinessType(1);

                QTracker.getInstance().addEvent(eventBuider.builder(), false);
            }
        }
    }
    /**
     * 兼职曝光类埋点，每个位置只上报一次
     */
    public static void statisticPartimeNewEventActionP(TrackPositionIdEntity trackPositionIdEntity, long pos3Id, long businessId, String qsContent, String distance) {
        if (null != trackPositionIdEntity && null == trackPositionIdEntity.showMap.get(pos3Id)) {
            trackPositionIdEntity.showMap.put(pos3Id, true);
            // Distance and remark are passed through without emptiness checks, unlike the
            // JumpEntity variants.
            EventEntity eventEntity = new EventEntity.EventBuider().setThreePositionId(trackPositionIdEntity.positionFir, trackPositionIdEntity.positionSec, pos3Id + 1000L)
                    .setEventType(1)
                    .setDistance(distance)
                    .setBusinessType(1).setBusinessId(businessId).setQtsRemark(qsContent).builder();
            QTracker.getInstance().addEvent(eventEntity, false);
        }
    }
    /**
     * 兼职点击类埋点
     */
    public static void statisticPatimeNewEventActionC(TrackPositionIdEntity trackPositionIdEntity, long pos3Id, long businessId, String qsContent, String distance) {
        if (null != trackPositionIdEntity) {
            // Marks the position so that a later statisticPartimeNewEventActionP call for the same
            // pos3Id is suppressed.
            trackPositionIdEntity.showMap.put(pos3Id, true);
            EventEntity eventEntity = new EventEntity.EventBuider()
                    .setThreePositionId(trackPositionIdEntity.positionFir, trackPositionIdEntity.positionSec, pos3Id + 1000L)
                    .setEventType(2)
                    .setDistance(distance)
                    .setBusinessType(1).setBusinessId(businessId).setQtsRemark(qsContent).builder();
            QTracker.getInstance().addEvent(eventEntity, true);
        }
    }

}
