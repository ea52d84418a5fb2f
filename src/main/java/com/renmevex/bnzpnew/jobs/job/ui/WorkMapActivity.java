/*
 * Shows a job's location on an embedded Baidu map and plans driving, transit and walking routes to
 * it from the user's stored location. initView reads the destination from the intent extras,
 * builds the map, and starts a reverse geocode of the destination plus one route search per mode.
 * The search callbacks cache the route lines and fill each mode's duration label, and onClick
 * later draws or re-requests them when a mode is chosen. The destination info window exists only
 * after the reverse-geocode callback runs setEndStyle; tapping it opens a popup that hands
 * navigation to an external map app. The mode flags, cached routes and selectedIndex are shared by
 * the click handlers and the asynchronous callbacks.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.BusRouteAdapter;
import com.renmevex.bnzpnew.jobs.job.map.TransitRouteOverlay;
import com.renmevex.bnzpnew.jobs.job.map.WalkingRouteOverlay;
import com.renmevex.bnzpnew.jobs.job.popup.LocationTracker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.NumberUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.BaseBackActivity;
import com.quanovan.tracking.hook.ClickTracker;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 职位地图
 *
 */

@SuppressLint("InflateParams")
@Route(path = "/jobs/work_map")
public class WorkMapActivity extends BaseBackActivity implements View.OnClickListener, OnGetRoutePlanResultListener {
    private Context context;
    /**
     * Title shown in the info window. It starts empty so the reverse-geocode callback can fill it
     * from the first POI name, and the Baidu navigation handler swaps an empty value for a fixed
     * label.
     */
    private String title = "";
    /**
     * Address from the "adr" extra; when it is empty, setEndStyle shows geoAddress instead.
     */
    private String address;
    private PopupWindow popupWindow;
    private BaiduMap map;
    /**
     * Destination from the extras; Bundle.getDouble yields 0 for a missing key. These stored
     * values also feed convertCoordinate when handing off to the external navigation app.
     */
    private double longitude, latitude;
    private View rootLayout;
    private ImageView carIcon, busIcon, walkIcon;
    private TextView carTimeText, busTimeText, walkTimeText;
    /**
     * All three RoutePlanSearch instances report to this activity, so results are told apart by
     * callback type, not by which instance sent the request; onClick sends every repeat request
     * through routeSearch.
     */
    private RoutePlanSearch routeSearch = null;
    private RoutePlanSearch walkingSearch = null;
    private RoutePlanSearch drivingSearch = null;
    /**
     * Cached first route line; null means no usable driving result yet, which onClick checks
     * before searching again.
     */
    private WalkingRouteLine walkingRouteLine;
    private DrivingRouteLine drivingRouteLine;
    /**
     * Starts empty rather than null so CollectionUtil.isEmpty and updateArrowVisibility work
     * before the first transit result, which replaces the whole list.
     */
    private List<TransitRouteLine> transitRouteLines = new ArrayList<>();
    /**
     * Null until setEndStyle runs inside the reverse-geocode callback, so showInfoWindow calls
     * made before that receive null.
     */
    private InfoWindow infoWindow;
    /**
     * Built once from the stored location in initView, and added again after map.clear in car mode
     * and in the geocode callback.
     */
    private MarkerOptions startMarker;
    private View leftArrow, rightArrow;
    /**
     * Passed to every transit search; nothing in this class changes it.
     */
    private String city = "杭州";
    private PlanNode startNode;
    private PlanNode endNode;
    private Gallery gallery;
    private View galleryLayout;
    /**
     * After onClick, exactly one of these is true; the guard in each branch ignores a tap on the
     * mode already active. All start false, so the onClick(busLayout) call in initView runs the
     * bus branch.
     */
    private boolean carSelected, busSelected, walkSelected;
    /**
     * Parsed from SPUtil strings. to_loaction and the Baidu navigation handler refresh it, but
     * startNode and startMarker keep the value read in initView.
     */
    private LatLng myLocation;
    private LatLng destination;
    private LinearLayout busLayout;
    private String geoAddress = "";
    private GeoCoder geoCoder = null;
    /**
     * Makes to_loaction re-read the stored location only on its first call.
     */
    private boolean locationInitialized;
    /**
     * Index into transitRouteLines of the route on screen; the gallery sets it, and the bus branch
     * and the arrows read it.
     */
    private int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_activity_work_map;
    }

    @Override
    protected void initView() {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no destination, so the screen closes instead of drawing an empty
        // map.
        if (bundle == null) {
            ToastUtil.showCustomizeToast(context, "数据丢失");
            finish();
        } else {
            title = bundle.getString("jobTitle", "");
            longitude = bundle.getDouble("longitude");
            latitude = bundle.getDouble("latitude");
            address = bundle.getString("adr", "");
            // Tracking is stopped in onDestroy. The start point below is read from SPUtil straight
            // away, not from this call.
            LocationTracker.getInstance(context).startLocation();
            destination = new LatLng(latitude, longitude);
            BaiduMapOptions options = new BaiduMapOptions();
            options.zoomControlsEnabled(false);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.map_layout);
            // The MapView is created in code so zoom controls can be turned off through
            // BaiduMapOptions, then added to map_layout.
            MapView view = new MapView(WorkMapActivity.this, options);
            layout.addView(view);
            map = view.getMap();
            // 定义地图状态
            LatLng point = new LatLng(latitude, longitude);
            // Centres on the destination at zoom 16 before any route arrives.
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(point)
                    .zoom(16)
                    .build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            map.setMapStatus(mapStatusUpdate);
            carIcon = (ImageView) findViewById(R.id.car);
            busIcon = (ImageView) findViewById(R.id.bus);
            walkIcon = (ImageView) findViewById(R.id.walk);
            carTimeText = (TextView) findViewById(R.id.car_tv);
            busTimeText = (TextView) findViewById(R.id.bus_tv);
            walkTimeText = (TextView) findViewById(R.id.walrking_tv);
            LinearLayout carLayout = (LinearLayout) findViewById(R.id.car_ll);
            busLayout = (LinearLayout) findViewById(R.id.bus_ll);
            LinearLayout walkLayout = (LinearLayout) findViewById(R.id.walk_ll);
            carLayout.setOnClickListener(WorkMapActivity.this);
            busLayout.setOnClickListener(WorkMapActivity.this);
            walkLayout.setOnClickListener(WorkMapActivity.this);
            gallery = (Gallery) findViewById(R.id.mGrallery);
            galleryLayout = findViewById(R.id.grally_layout);
            leftArrow = findViewById(R.id.left);
            rightArrow = findViewById(R.id.right);
            rootLayout = findViewById(R.id.layRoot);
            geoCoder = GeoCoder.newInstance();
            // Only the reverse result is used; the forward geocode callback is left empty.
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // On success the first POI supplies the title (only if the extras gave none)
                    // and always supplies geoAddress; on failure a toast is shown. Either way the
                    // info window and start marker are shown, so the destination label appears
                    // even when the lookup fails.
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (!CollectionUtil.isEmpty(result.getPoiList())) {
                            if (StringUtils.isEmpty(title))
                                title = result.getPoiList().get(0).name;
                            geoAddress = result.getPoiList().get(0).address;
                        }
                    } else {
                        Toast.makeText(context, R.string.sorry_no_result, Toast.LENGTH_LONG).show();
                    }
                    // Must run before showInfoWindow, because this call is what creates
                    // infoWindow.
                    setEndStyle();
                    map.showInfoWindow(infoWindow);
                    map.addOverlay(startMarker);
                }
            });
            // One search object per mode, so the three requests below can run at the same time.
            routeSearch = RoutePlanSearch.newInstance();
            routeSearch.setOnGetRoutePlanResultListener(WorkMapActivity.this);
            walkingSearch = RoutePlanSearch.newInstance();
            walkingSearch.setOnGetRoutePlanResultListener(WorkMapActivity.this);
            drivingSearch = RoutePlanSearch.newInstance();
            drivingSearch.setOnGetRoutePlanResultListener(WorkMapActivity.this);
            myLocation = new LatLng(NumberUtil.tryPaseDouble(SPUtil.getLatitude(context)), NumberUtil.tryPaseDouble(SPUtil.getLongitude(context)));
            startMarker = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_st))
                    .position(myLocation);
            // The result of this lookup is what builds and shows the info window.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(destination));
            startNode = PlanNode.withLocation(myLocation);
            endNode = PlanNode.withLocation(destination);
            // These first results fill the three duration labels; transit also fills the route
            // gallery.
            routeSearch.transitSearch((new TransitRoutePlanOption())
                    .from(startNode).city(city).to(endNode));
            walkingSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(startNode).to(endNode));
            drivingSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(startNode).to(endNode));
            // Starts in bus mode. transitRouteLines is still empty here, so the bus branch sends a
            // transit search, and the gallery is filled when that result arrives.
            onClick(busLayout);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is passed to ClickTracker before it is handled.
        ClickTracker.onClick(v);
        if (v.getId() == R.id.car_ll) {
            if (!carSelected) {

                // Car mode draws no route overlay. It recentres on the destination and adds the
                // start marker and info window back after map.clear. A driving search is sent
                // again only if none has succeeded, and that result only updates the duration
                // label.
                galleryLayout.setVisibility(View.GONE);
                busSelected = false;
                walkSelected = false;
                carSelected = true;
                carIcon.setImageResource(R.drawable.car_selected);
                busIcon.setImageResource(R.drawable.bus_normal);
                walkIcon.setImageResource(R.drawable.walk_normal);
                map.clear();
                toEnd();
                if (drivingRouteLine == null)
                    routeSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(startNode).to(endNode));
                map.addOverlay(startMarker);
                map.showInfoWindow(infoWindow);
            }
        } else if (v.getId() == R.id.bus_ll) {
            if (!busSelected) {
                busSelected = true;
                walkSelected = false;
                carSelected = false;
                carIcon.setImageResource(R.drawable.car_normal);
                busIcon.setImageResource(R.drawable.bus_selected);
                walkIcon.setImageResource(R.drawable.walk_normal);

                // map.clear removes every overlay, so each branch redraws what it needs
                // afterwards.
                map.clear();
                // With no cached routes, a new transit search runs and the callback fills the
                // gallery. Otherwise the route at selectedIndex is drawn at once, and any failure
                // while drawing is caught and reported with a toast.
                if (CollectionUtil.isEmpty(transitRouteLines)) {
                    routeSearch.transitSearch(new TransitRoutePlanOption()
                            .from(startNode)
                            .city(city)
                            .to(endNode));
                } else {
                    try {
                        TransitRouteOverlay overlay = new MyTransitRouteOverlay(map);
                        map.setOnMarkerClickListener(overlay);
                        overlay.setData(transitRouteLines.get(selectedIndex));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                        galleryLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ToastUtils.showShortStr("未找到公交路线");
                        e.printStackTrace();
                    }
                }
                // Runs in both cases; with an empty or one-item list both arrows are hidden.
                updateArrowVisibility();
            }

        } else if (v.getId() == R.id.walk_ll) {
            if (!walkSelected) {
                // A cached walking route is drawn at once. Otherwise a search is sent, and
                // onGetWalkingRouteResult draws the result because walkSelected is already true by
                // then.
                galleryLayout.setVisibility(View.GONE);
                busSelected = false;
                walkSelected = true;
                carSelected = false;
                carIcon.setImageResource(R.drawable.car_normal);
                busIcon.setImageResource(R.drawable.bus_normal);
                walkIcon.setImageResource(R.drawable.walk_selected);
                map.clear();
                if (walkingRouteLine == null)
                    routeSearch.walkingSearch((new WalkingRoutePlanOption())
                            .from(startNode).to(endNode));
                else {
                    WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(map);
                    map.setOnMarkerClickListener(overlay);
                    overlay.setData(walkingRouteLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
                // Shown again after map.clear; this stays null until the reverse geocode has
                // finished.
                map.showInfoWindow(infoWindow);
            }

        }
    }


    /**
     * Builds the destination label from title and address, preferring the extras address over
     * geoAddress, and anchors it at the destination with no vertical offset. Tapping it opens the
     * navigation popup, created on first use. Each call replaces infoWindow, so callers must call
     * showInfoWindow again to show the new one.
     */
    public void setEndStyle() {
        View view = getLayoutInflater().inflate(
                R.layout.jobs_over_mark_layout, null);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (popupWindow == null)
                    createPopupWindow();
                popupWindow.showAsDropDown(rootLayout);
            }
        });
        // Sets pop_layout fully opaque.
        view.findViewById(R.id.pop_layout).setAlpha(1);
        TextView rount = (TextView) view.findViewById(R.id.rount);
        TextView address_tv = (TextView) view.findViewById(R.id.address);
        rount.setText(title);
        if (!StringUtils.isEmpty(address))
            address_tv.setText(address);
        else
            address_tv.setText(geoAddress);
        infoWindow = new InfoWindow(view, destination, 0);

    }

    private void createPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.map_pop_layout, null);
        // Full-screen, focusable popup. A background drawable is set, together with outside touch,
        // so a touch outside its content can dismiss it.
        popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popupWindowAnimationToDown);
        // Dismisses only when the popup is actually showing.
        view.findViewById(R.id.map_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.use_auto_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                try {
                    // The extras coordinates are converted before being handed to the external
                    // app. setPackage limits the intent to one app, so if that app is missing,
                    // startActivity throws and the generic catch shows a toast. The popup closes
                    // only after a successful launch.
                    LatLng gpsLatLng = convertCoordinate(latitude, longitude);
                    Intent in = new Intent("android.intent.action.VIEW",
                            Uri.parse("androidamap://navi?sourceApplication=softname&poiname="
                                    + "fangheng"
                                    + "&lat="
                                    + gpsLatLng.latitude
                                    + "&lon="
                                    + gpsLatLng.longitude + "&level=10&dev=0&style=2"));
                    in.setPackage("com.autonavi.minimap");
                    startActivity(in);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    ToastUtil.showCustomizeToast(context, "没有找到最新版高德客户端，请选择其他地图查看");
                }
            }
        });
        view.findViewById(R.id.use_bd_navi).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                //获取当前定位节点
                myLocation = new LatLng(NumberUtil.tryPaseDouble(SPUtil.getLatitude(context)), NumberUtil.tryPaseDouble(SPUtil.getLongitude(context)));
                if (StringUtils.isEmpty(title)) title = "终点";

                // This option is used only by the web fallback in the last catch.
                NaviParaOption para = new NaviParaOption()
                        .startPoint(myLocation).endPoint(destination);
                //访问百度地图支持外部启动客户端的链接
                String url = "intent://map/direction?" +
                        "origin=latlng:" + myLocation.latitude + "," + myLocation.longitude + "|name:" + "我的位置" +
                        "&destination=latlng:" + destination.latitude + "," + destination.longitude + "|name:" + title +
                        "&mode=driving&" +
                        "src=ExampleCorp|ExampleApp#" +
                        "Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                try {
                    // A malformed URI raises URISyntaxException and shows the upgrade toast. Any
                    // other failure, such as the app not being installed, falls to the last catch,
                    // which opens web navigation with para.
                    Intent intent = Intent.getIntent(url);
                    startActivity(intent); //启动调用
                    popupWindow.dismiss();
                } catch (BaiduMapAppNotSupportNaviException | URISyntaxException e) {
                    ToastUtils.showShortStr("本功能为调起百度地图Android客户端（V5.0及以上版本）的导航功能，请升级百度客户端或者选择其他导航工具");
                    e.printStackTrace();
                } catch (Exception e) {
                    ToastUtils.showShortStr("没有检测到百度地图客户端为你跳转到网页进行导航");
                    BaiduMapNavigation.openWebBaiduMapNavi(para, context);
                }
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler. It opens the same popup as the info-window
     * tap, creating it on first use.
     */
    public void toPop(View view) {
        if (popupWindow == null)
            createPopupWindow();
        popupWindow.showAsDropDown(rootLayout);
    }

    // 百度坐标转换为高德地图使用的坐标
    private LatLng convertCoordinate(double lat, double lon) {
        // Subtracts fixed offsets from both coordinates, takes the polar radius z and angle theta
        // of the shifted point, nudges each by a small sinusoidal term, and converts back with
        // latitude = z·sin(theta) and longitude = z·cos(theta). With the correction terms left
        // out, (lat, lon) would simply become (lat − 0.006, lon − 0.0065).
        double xPi = 52.35987755982988;
        double dLat = lat - 0.006;
        double dLon = lon - 0.0065;
        double z = Math.sqrt(dLat * dLat + dLon * dLon) - 0.00002D * Math.sin(dLat * xPi);
        double theta = Math.atan2(dLat, dLon) - 0.000003D * Math.cos(dLon * xPi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * No biking search is ever sent, so this listener method does nothing.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        //获取驾车线路规划结果
        if (result == null) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            map.showInfoWindow(infoWindow);

            return;
        } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            map.showInfoWindow(infoWindow);
        }
        if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
            drivingRouteLine = result.getRouteLines().get(0);
            // Durations are in seconds and truncated to whole minutes. For example, 1800 s gives
            // 30 and uses the minutes format, while 4500 s gives 75, which becomes 1 hour 15
            // minutes through hours_and_minutes.
            int minu = drivingRouteLine.getDuration() / 60;
            if (minu < 60) {
                String text = String.format(getResources().getString(R.string.minutes), minu);
                carTimeText.setText(text);
            } else {
                // Only the label changes; the driving route line is cached but never drawn.
                int shi = minu / 60;
                int fen = minu % 60;
                String text = String.format(getResources().getString(R.string.hours_and_minutes), shi, fen);
                carTimeText.setText(text);
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        //获取公交路线规划结果
        if (result == null) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            map.showInfoWindow(infoWindow);
            return;
        } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            map.showInfoWindow(infoWindow);
        }
        if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Keeps every returned line for the gallery; the label shows the duration of the first
            // line.
            transitRouteLines = result.getRouteLines();
            int minu = transitRouteLines.get(0).getDuration() / 60;
            if (minu < 60) {
                String text = String.format(getResources().getString(R.string.minutes), minu);
                busTimeText.setText(text);
            } else {
                int shi = minu / 60;
                int fen = minu % 60;
                String text = String.format(getResources().getString(R.string.hours_and_minutes), shi, fen);
                busTimeText.setText(text);
            }
            // Rebuilds the gallery adapter and makes the gallery visible.
            showTransitRoutes();
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        //获取步行线路规划结果
        if (result == null) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            return;
        } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
        }
        if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
            walkingRouteLine = result.getRouteLines().get(0);
            // Same seconds-to-label conversion as the driving result, written to walkTimeText.
            int minu = walkingRouteLine.getDuration() / 60;
            if (minu < 60) {
                String text = String.format(getResources().getString(R.string.minutes), minu);
                walkTimeText.setText(text);
            } else {
                int shi = minu / 60;
                int fen = minu % 60;
                String text = String.format(getResources().getString(R.string.hours_and_minutes), shi, fen);
                walkTimeText.setText(text);
            }
            // The walking route is drawn when it arrives only while walking mode is selected.
            if (walkSelected) {
                WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(map);
                map.setOnMarkerClickListener(overlay);
                overlay.setData(walkingRouteLine);
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }
    }

    /**
     * Replaces the overlay's default end icons: the start uses icon_st, the same icon as
     * startMarker, and the end uses location_icon.
     */
    private class MyTransitRouteOverlay extends TransitRouteOverlay {
        MyTransitRouteOverlay(BaiduMap map) {
            super(map);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.location_icon);
        }
    }

    /**
     * Uses the same start and end icons as the transit overlay, so both modes look alike.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {
        MyWalkingRouteOverlay(BaiduMap map) {
            super(map);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.location_icon);
        }
    }

    /**
     * On the first call it restarts tracking if no latitude is stored, then reads the stored
     * coordinates whether or not that restart produced any. Later calls reuse myLocation. Each
     * call animates to it at zoom 16 over 1000 ms.
     */
    public void to_loaction(View view) {
        if (!locationInitialized) {
            //如果没有获取到重新获取
            if (StringUtils.isEmpty(SPUtil.getLatitude(context)))
                LocationTracker.getInstance(this).startLocation();
            locationInitialized = true;
            myLocation = new LatLng(NumberUtil.tryPaseDouble(SPUtil.getLatitude(context)), NumberUtil.tryPaseDouble(SPUtil.getLongitude(context)));
        }
        // 定义地图状态
        MapStatus mapStatus = new MapStatus.Builder()
                .target(myLocation)
                .zoom(16)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        map.animateMapStatus(mapStatusUpdate, 1000);
    }

    /**
     * Jumps to the destination at zoom 16 with no animation; car mode calls it after clearing the
     * map.
     */
    public void toEnd() {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(destination)
                .zoom(16)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        map.setMapStatus(mapStatusUpdate);
    }

    private void showTransitRoutes() {
        // A new adapter is created for each transit result.
        gallery.setAdapter(new BusRouteAdapter(context, transitRouteLines));
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemSelected(this, parent, view, position, id);
                try {
                    // Clearing also removes the start marker and the info window; the transit
                    // overlay draws its own start and end icons instead.
                    map.clear();
                    // Stored before drawing so that returning to bus mode redraws this same route.
                    selectedIndex = position;
                    TransitRouteOverlay overlay = new MyTransitRouteOverlay(map);
                    map.setOnMarkerClickListener(overlay);
                    overlay.setData(transitRouteLines.get(position));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    updateArrowVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        galleryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With 3 routes, index 0 shows only the right arrow, index 2 only the left, and index 1 both.
     * An empty or one-item list hides both arrows.
     */
    private void updateArrowVisibility() {
        if (CollectionUtil.isEmpty(transitRouteLines)
                || transitRouteLines.size() == 1) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            return;
        }
        if (selectedIndex == 0) {
            leftArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (selectedIndex == transitRouteLines.size() - 1) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Takes a View so it can be used as a click handler; it closes the screen.
     */
    public void base_back_bottom(View view) {
        finish();
    }

    /**
     * Every key press closes the screen, and returning true consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null checks are needed because initView finishes early, before creating any search,
        // when the extras are missing. context is set before that check, so stopping the tracker
        // always has a context.
        super.onDestroy();
        if (routeSearch != null)
            routeSearch.destroy();
        if (walkingSearch != null)
            walkingSearch.destroy();
        if (drivingSearch != null)
            drivingSearch.destroy();
        LocationTracker.getInstance(context).stopLocation();
    }
}
