package com.renmevex.bnzpnew.jobs.job.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.obdatix.common.db.TrailDao;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.RegionProvinceBean;
import com.obdatix.common.entity.RegionTownsBean;
import com.obdatix.common.entity.TrailBean;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.api.NotificationSender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocationTracker {
    private Context context;
    private LocationClient locationClient = null;
    private LocationListener locationListener = new LocationListener();
    private static LocationTracker instance;
    private static TrailDao trailDao;


    /**
     * Creates the Baidu client, registers the one listener and applies the options, so a fix can
     * arrive only after trailDao is set.
     */
    private LocationTracker(Context context) {
        this.context = context;
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);

        trailDao = new TrailDao(context);
        configureLocationOption();
    }

    /**
     * The first caller's context is kept for the life of the process, and later contexts are
     * ignored.
     */
    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }


    /**
     * 0 means "no previous point". They are static, so every instance shares them.
     */
    private static double lastLatitude = 0;
    private static double lastLongitude = 0;

    /**
     * Returns true and moves the reference point only when the fix is at least 30 m from the last
     * kept point. With nothing stored, the reference stays (0,0), so almost any first fix passes.
     */
    private boolean isFarEnough(double latitude, double longitude) {
        if (lastLatitude == 0 || lastLongitude == 0) {
            TrailBean trail = trailDao.getLastTrail();
            if (trail != null) {
                lastLatitude = trail.getLatitude();
                lastLongitude = trail.getLongitude();
            }
        }
        double distance = DistanceUtil.getDistance(new LatLng(latitude, longitude), new LatLng(lastLatitude, lastLongitude));
        if (distance >= 30) {
            lastLatitude = latitude;
            lastLongitude = longitude;
            return true;
        }
        return false;
    }

    /**
     * Only points that pass the 30 m filter are stored, with userid, upLoad=false and a
     * millisecond createTime.
     */
    private void recordTrail(double latitude, double longitude, String createTime) {
        if (isFarEnough(latitude, longitude)) {
            TrailBean trail = new TrailBean();
            trail.setCreateTime(toTimestamp(createTime));
            trail.setLatitude(latitude);
            trail.setLongitude(longitude);
            trail.setUpLoad(false);
            trail.setUserid(DBUtil.getUserId(context));
            trailDao.add(trail);
            List<TrailBean> trailBeen = trailDao.GetListForNoLoad();
            // Below 15 pending rows nothing more happens. From 15 up, every pending row goes to
            // updateTrailById.
            if (trailBeen.size() < 15) {
                return;
            }
            // Builds ["lat,lng,createTime","lat,lng,createTime"]. The last character is a trailing
            // comma, and it is replaced by "]".
            String param = "[";
            for (TrailBean item : trailBeen) {
                param += "\"" + item.getLatitude() + "," + item.getLongitude() + "," + item.getCreateTime() + "\",";
                trailDao.updateTrailById(item.getId());
            }
            param = param.substring(0, param.length() - 1) + "]";
        }
    }

    /**
     * Runs on each start so rows left from an earlier session are handled. The size check keeps
     * "[" from being cut to "]".
     */
    private void collectPendingTrails() {

        List<TrailBean> trailBeen = trailDao.GetListForNoLoad();
        if (trailBeen != null && trailBeen.size() > 0) {
            String param = "[";
            for (TrailBean item : trailBeen) {
                param += "\"" + item.getLatitude() + "," + item.getLongitude() + "," + item.getCreateTime() + "\",";
                trailDao.updateTrailById(item.getId());
            }
            param = param.substring(0, param.length() - 1) + "]";
        }
    }

    private class UploadTrailTask extends AsyncTask<String, Void, BaseResult> {

        @Override
        protected BaseResult doInBackground(String... params) {
            return uploadLocation(params);
        }

        protected BaseResult uploadLocation(String... params) {
            return NotificationSender.getInstance().uploadMemberLocation(context, params[0]);
        }

        @Override
        protected void onPostExecute(BaseResult baseResult) {
            handleUploadResult(baseResult);
        }

        /**
         * On a null or failed result, all rows go to updateTrailAll. On success, every trail row
         * is deleted.
         */
        protected void handleUploadResult(BaseResult baseResult) {
            if (null == baseResult || !baseResult.isSuccess()) {
                trailDao.updateTrailAll();
                if (!LogoutChecker.isLogout(context)) {
                }
            } else {
                trailDao.deleteTrailAll();
            }
        }
    }

    /**
     * The else branch also runs when the client is already started. A new client, listener and dao
     * then replace the old ones before start.
     */
    public void startLocation() {
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
            Log.e("点位信息:", "开启");
        } else {
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(locationListener);
            trailDao = new TrailDao(context);
            configureLocationOption();
            locationClient.start();
            Log.e("点位信息:", "开启2");
        }
        collectPendingTrails();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * 数据格式转换：时间字符串转为毫秒时间戳，解析失败时取当前时间
     */
    private String toTimestamp(String timeS) {
        String timeStamp = null;
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(timeS);
            timeStamp = String.valueOf(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            timeStamp = String.valueOf(System.currentTimeMillis());
        }
        return timeStamp;
    }

    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll keeps stored points in the same system that LatLng and DistanceUtil measure in.
        option.setCoorType("bd09ll");
        // 60000 ms, so at most one periodic fix per minute.
        option.setScanSpan(1000 * 60);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        /**
         * 设置是否收集CRASH信息
         */
        option.SetIgnoreCacheException(true);
        /**
         * 设置是否需要过滤gps仿真结果
         */
        option.setEnableSimulateGps(true);
        locationClient.setLocOption(option);
    }

    private class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.e("location", "start");
            if (bdLocation != null) {
                Log.e("location", "Longitude # " + bdLocation.getLongitude() + "  Latitude # " + bdLocation.getLatitude() + "  Location City # " + bdLocation.getCity());
                // Stays 0 when the fix is neither GPS nor network or the city is null. findTownId
                // gives -1 when the name is not in the region list.
                int townId = 0;
                // Every non-null fix goes to the trail, whatever its type, before the city lookup.
                recordTrail(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getTime());
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    String city = bdLocation.getCity();
                    if (city != null) {
                        // "杭州市" becomes "杭州", the form looked up in the region list.
                        city = city.replace("市", "");
                        SPUtil.setLocationCity(context, city);
                        townId = findTownId(city);
                        Log.e("location", "Location City # " + bdLocation.getCity());
                    }
                }
                SPUtil.setLocationCityId(context, townId);
                SPUtil.setLocationAddress(context, bdLocation.getAddrStr());
                SPUtil.setLongitude(context, bdLocation.getLongitude() + "");
                SPUtil.setLatitude(context, bdLocation.getLatitude() + "");
                SPUtil.setLocationTime(context, System.currentTimeMillis());
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setAction("BROADCAST_LOCATION_FINISH");
                    context.getApplicationContext().sendBroadcast(intent);
                }
                // Unless the location type is set, tracking stops after the first non-null fix.
                if (!DBUtil.getLocationType(context)) {
                    LocationTracker.this.stopLocation();
                    Log.e("location", "stop");
                }
            }
        }
    }

    /**
     * Exact name match across all provinces. The first match wins. Returns -1 when there is none.
     */
    private int findTownId(String townName) {
        List<RegionProvinceBean> regionProvinceBeanList = LocalFileUtil.getAssetsRegion(context);
        int provinceListSize = regionProvinceBeanList.size();
        for (int i = 0; i < provinceListSize; i++) {
            List<RegionTownsBean> regionTownsBeanList = regionProvinceBeanList.get(i).towns;
            int townsSize = regionTownsBeanList.size();
            for (int j = 0; j < townsSize; j++) {
                RegionTownsBean region = regionTownsBeanList.get(j);
                if (region.townName.equals(townName)) {
                    return region.townId;
                }
            }
        }
        return -1;
    }

}
