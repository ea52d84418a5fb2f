/*
 * Holds one tracking event and the builder that creates it. EventBuider.builder() fills gaps from
 * shared state: it derives eventId from the three position ids when none is set, and takes
 * positive position ids from QTracker's start position for any left at zero or below. It also
 * overwrites referId with the current activity and fragment names, which it publishes through
 * QTracker.setCurrentPageReferId. The constructor copies eventId into positionId and stamps the
 * local time, so every build, copyEvent included, gets a fresh timestamp.
 */
package com.quanovan.qtracker.entity;

import android.text.TextUtils;

import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.lifecyclecallback.ActivityTracker;
import com.quanovan.qtracker.lifecyclecallback.QTrackerFragmentLifecycleCallbacks;

import java.io.Serializable;

public class EventEntity implements Serializable {
	//事件类型
	public static final int EVENT_TYPE_SHOW = 1; //曝光
	public static final int EVENT_TYPE_CLICK = 2; //点击
	public static final int EVENT_TYPE_FOREGROUND = 3; //回到前台
	public static final int EVENT_TYPE_BACKGROUND = 4; //退到后台
	public static final int EVENT_TYPE_PAGE_OPEN = 5; //页面打开
	public static final int EVENT_TYPE_PAGE_CLOSE = 6; //页面关闭
	public static final int EVENT_TYPE_HEART_BEAT = 7; //心跳

	//基本参数
	private int eventType;	//	事件类型
	private String eventId;	//	事件标识
	/**
	 * Mirrors eventId when set by the constructor; only setPositionId makes the two differ.
	 */
	private String positionId;	//	位置标识，取值同事件标识
	/**
	 * The three position ids are the parts eventId is derived from when no eventId is given; the
	 * builder treats zero or below as unset.
	 */
	private long positionIdFir;
	private long positionIdSec;
	private long positionIdThi;
	private long contentId;    //内容ID

	//扩展字段
	private int businessType;	//	业务类型
	private long businessId;	//	业务ID
	private String qtsRemark;	//	自定义字段
	private String remark;    //备注

	private String distance;	//	距离
	private String referId;	//    页面标识
	private String currentId;	//   当前页面标识
	private long timestamp;	//  事件创建时的本地时间戳
	private long duration;	//	时长

	public EventEntity() {
	}

	/**
	 * The parameters end with currentId, duration, referId, an order unlike the field list, so
	 * callers must match it by position.
	 */
	public EventEntity(int eventType, String eventId, long positionIdFir, long positionIdSec, long positionIdThi,
	                   long contentId, int businessType, long businessId, String qtsRemark, String remark, String distance,
	                   String currentId, long duration, String referId) {
		this.eventType = eventType;
		this.eventId = eventId;
		this.positionId = eventId;
		this.positionIdFir = positionIdFir;
		this.positionIdSec = positionIdSec;
		this.positionIdThi = positionIdThi;
		this.contentId = contentId;
		this.businessType = businessType;
		this.businessId = businessId;
		this.qtsRemark = qtsRemark;
		this.remark = remark;
		this.distance = distance;
		// Taken at construction rather than from an argument; setTimestamp is the only way to
		// change it afterwards.
		this.timestamp = System.currentTimeMillis();
		this.currentId = currentId;
		this.duration = duration;
		this.referId = referId;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public void setPositionIdFir(long positionIdFir) {
		this.positionIdFir = positionIdFir;
	}

	public void setPositionIdSec(long positionIdSec) {
		this.positionIdSec = positionIdSec;
	}

	public void setPositionIdThi(long positionIdThi) {
		this.positionIdThi = positionIdThi;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setQtsRemark(String qtsRemark) {
		this.qtsRemark = qtsRemark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setReferId(String referId) {
		this.referId = referId;
	}

	public int getEventType() {
		return eventType;
	}

	public String getEventId() {
		return eventId;
	}

	public String getPositionId() {
		return positionId;
	}

	public long getPositionIdFir() {
		return positionIdFir;
	}

	public long getPositionIdSec() {
		return positionIdSec;
	}

	public long getPositionIdThi() {
		return positionIdThi;
	}

	public long getContentId() {
		return contentId;
	}

	public int getBusinessType() {
		return businessType;
	}

	public long getBusinessId() {
		return businessId;
	}

	public String getQtsRemark() {
		return qtsRemark;
	}

	public String getRemark() {
		return remark;
	}

	public String getDistance() {
		return distance;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getCurrentId() {
		return currentId;
	}

	public long getDuration() {
		return duration;
	}

	public String getReferId() {
		return referId;
	}

	/**
	 * 拷贝事件
	 */
	public EventEntity copyEvent() {

		// The copy is rebuilt through the builder, so it gets a new timestamp, positionId reset to
		// eventId, referId replaced by the current page, and position ids possibly filled from the
		// start position. Building it also updates QTracker's current page refer id.
		return new EventBuider()
				.setEventType(eventType)
				.setEventId(eventId)
				.setThreePositionId(positionIdFir, positionIdSec, positionIdThi)
				.setContentId(contentId)
				.setBusinessType(businessType)
				.setBusinessId(businessId)
				.setQtsRemark(qtsRemark)
				.setRemark(remark)
				.setDistance(distance)
				.setCurrentId(currentId)
				.setDuration(duration)
				.setReferId(referId)
				.builder();
	}


	/**
	 * Every field starts at 0 or null. builder() also reads global page and start-position state,
	 * so its result depends on when it is called, not only on the setters.
	 */
	public static class EventBuider {

		private int eventType;    //	事件类型
		private String eventId;    //	事件标识
		private long positionIdFir;
		private long positionIdSec;
		private long positionIdThi;
		private long contentId;    //内容ID

		//扩展字段
		private int businessType;    //	业务类型
		private long businessId;    //	业务ID
		private String qtsRemark;    //	自定义字段
		private String remark;    //备注

		private String distance;    //	距离
		private String referId;    //    页面标识
		private String currentId;    //   当前页面标识
		private long duration;    //	时长
		public EventBuider setBusinessId(long businessId) {
			this.businessId = businessId;
			return this;
		}

		private EventBuider setPositionIdFir(long positionIdFir) {
			this.positionIdFir = positionIdFir;
			return this;
		}

		private EventBuider setPositionIdSec(long positionIdSec) {
			this.positionIdSec = positionIdSec;
			return this;
		}

		private EventBuider setPositionIdThi(long positionIdThi) {
			this.positionIdThi = positionIdThi;
			return this;
		}
		/**
		 * The only public way to set the position ids; all three are replaced together.
		 */
		public EventBuider setThreePositionId(long positionIdFir,long positionIdSec,long positionIdThi) {
			this.positionIdFir = positionIdFir;
			this.positionIdSec = positionIdSec;
			this.positionIdThi = positionIdThi;
			return this;
		}




		public EventBuider setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}

		/**
		 * Derives the id from the given values only and does not set the position ids, so pair it
		 * with setThreePositionId when both are needed.
		 */
		public EventBuider setEventId(long positionFir, long positionSec,long positionThi) {
			setEventId(constuctEventId(positionFir,positionSec,positionThi));
			return this;
		}

		public EventBuider setContentId(long contentId) {
			this.contentId = contentId;
			return this;
		}

		public EventBuider setBusinessType(int businessType) {
			this.businessType = businessType;
			return this;
		}

		public EventBuider setEventType(int eventType) {
			this.eventType = eventType;
			return this;
		}

		public EventBuider setQtsRemark(String qtsRemark) {
			this.qtsRemark = qtsRemark;
			return this;
		}

		public EventBuider setRemark(String remark) {
			this.remark = remark;
			return this;
		}

		public EventBuider setDistance(String distance) {
			this.distance = distance;
			return this;
		}

		public EventBuider setCurrentId(String currentId) {
			this.currentId = currentId;
			return this;
		}

		public EventBuider setDuration(long duration) {
			this.duration = duration;
			return this;
		}

		public EventBuider setReferId(String referId) {
			this.referId = referId;
			return this;
		}

		public EventEntity builder() {
			// This runs before the start-position fill-in below, so inherited ids never enter it:
			// with all three unset the id is "000" even if the start position supplies values.
			if (TextUtils.isEmpty(eventId)) {
				eventId = constuctEventId(positionIdFir, positionIdSec,positionIdThi);
			}
			// 未设置的位置ID沿用启动位置的值
			EventEntity startEvent = QTracker.getInstance().getBuilder().getStartPosition();
			// Only values of zero or below count as unset, and only positive start values are
			// copied: positionIdFir 0 with a start value of 5 becomes 5, while positionIdFir -1
			// with a start value of 0 stays -1.
			if (startEvent != null) {
				if (positionIdFir <= 0 && startEvent.getPositionIdFir() > 0) {
					positionIdFir = startEvent.getPositionIdFir();
				}
				if (positionIdSec <= 0 && startEvent.getPositionIdSec() > 0) {
					positionIdSec = startEvent.getPositionIdSec();
				}
				if (positionIdThi <=0 && startEvent.getPositionIdThi() > 0) {
					positionIdThi = startEvent.getPositionIdThi();
				}

			}

			// referId is rebuilt here, so any value from setReferId is discarded; activity
			// "MainActivity" with fragment "HomeFragment" gives "MainActivity-HomeFragment", and
			// with no fragment name it is just the activity name.
			StringBuffer buffer = new StringBuffer(ActivityTracker.currentActivityName);
			if (!TextUtils.isEmpty(QTrackerFragmentLifecycleCallbacks.currentFragmentName)) {
				buffer.append("-").append(QTrackerFragmentLifecycleCallbacks.currentFragmentName);
			}
			referId = buffer.toString();
			// Each build records this page as QTracker's current refer id, a side effect shared
			// with every other caller.
			QTracker.setCurrentPageReferId(referId);
			return new EventEntity(eventType, eventId, positionIdFir, positionIdSec, positionIdThi,contentId,
					businessType, businessId, qtsRemark, remark, distance, currentId, duration, referId);
		}

		/**
		 * Decimal values are joined with no separator, so 10, 2 and 3 give "1023".
		 */
		private String constuctEventId(long positionFir, long positionSec, long positionThi) {
			StringBuffer bufferEventId = new StringBuffer();
			bufferEventId.append(String.valueOf(positionFir))
					.append(String.valueOf(positionSec))
					.append(String.valueOf(positionThi));
			return bufferEventId.toString();
		}
	}
}
