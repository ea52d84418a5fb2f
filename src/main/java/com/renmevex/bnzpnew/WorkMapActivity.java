/*
 * Shows a job's location on a Baidu map and compares travel by car, bus and on foot. setupUI reads
 * the job coordinates from the intent extras and builds the map and widgets through
 * postActivityStat. It then starts a reverse geocode of the job point and three route searches
 * from the stored user position. Every route result comes back to this activity's callbacks, which
 * write the travel times and keep the route lines in fields. The tab handler in onClick shares
 * those fields and the three selected flags to redraw the map, and the bus gallery picks which
 * transit line is drawn. Tapping the job's info window opens a popup that hands navigation to an
 * external map app.
 */
package com.renmevex.bnzpnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renmevex.bnzpnew.jobs.job.adapter.BusRouteAdapter;
import com.renmevex.bnzpnew.jobs.job.map.TransitRouteOverlay;
import com.renmevex.bnzpnew.jobs.job.map.WalkingRouteOverlay;
import com.renmevex.bnzpnew.jobs.job.popup.LocationTracker;
import com.obdatix.base.BaseActivity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.NumberUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * After the first tab click exactly one of carSelected, busSelected and walkSelected is true. The
 * map is cleared on every tab change, and route lines already received are redrawn without a new
 * search.
 */
@Deprecated
public class WorkMapActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {
    /**
     * Set in setupUI before the extras check and used by the anonymous listeners for toasts,
     * resources and stored-preference reads.
     */
    private Context context;
    private TextView carTimeText;
    private ImageView carIcon;
    private ImageView busIcon;
    private ImageView walkIcon;
    private TextView busTimeText;
    private TextView walkTimeText;

    private BaiduMap baiduMap;// 地图
    /**
     * Job coordinates from the extras; they centre the map at start and are the input to
     * convertCoordinate for the amap navigation link.
     */
    private double longitude;
    private double latitude;
    private String address;
    /**
     * User position rebuilt from the latitude and longitude strings kept by SPUtil; it is the
     * start of every route search and of the Baidu navigation link.
     */
    private LatLng myLocation;
    /**
     * Set by the first to_loaction call, so later calls reuse myLocation without reading the
     * stored values again.
     */
    private boolean locationLoaded;

    /**
     * Destination of every route search, anchor of the info window and the point toEnd centres on.
     */
    private LatLng jobLocation;

    /**
     * Re-added after the reverse geocode and after each car-tab clear; it uses the start icon and
     * is placed at myLocation, not at the job.
     */
    private MarkerOptions endMarkerOptions;
    private InfoWindow infoWindow;// 终点的显示
    /**
     * Created lazily by initTitleViews the first time the info window or toPop needs it.
     */
    private PopupWindow popupWindow;//弹出选择地图的poupwindow


    /**
     * All three searchers report to this activity. onClick also sends driving and walking requests
     * through transitSearch, and those results still reach the matching callback.
     */
    private RoutePlanSearch transitSearch = null;
    private RoutePlanSearch walkingSearch = null;
    private RoutePlanSearch drivingSearch = null;

    /**
     * Starts empty so the bus tab knows it must search; each transit result replaces the whole
     * list, which the gallery then shows.
     */
    private List<TransitRouteLine> transitLines = new ArrayList<TransitRouteLine>();
    private WalkingRouteLine walkingRoute;
    private DrivingRouteLine drivingRoute;

    /**
     * Built once in setupUI; later changes to myLocation do not move them.
     */
    private PlanNode startNode;
    private PlanNode endNode;

    // 搜索相关
    private String city = "杭州";

    /**
     * onClick ignores a click on the tab that is already active, and the walking callback draws
     * its overlay only while walkSelected is true.
     */
    private boolean carSelected;
    private boolean busSelected;
    private boolean walkSelected;
    private LinearLayout busLayout;
    private Gallery routeGallery;
    private View galleryLayout;
    /**
     * Arrows beside the route gallery, shown by updateGalleryArrows only when another line exists
     * in that direction.
     */
    private View leftArrow, rightArrow;
    /**
     * Empty unless the extras supply it; filled from the first reverse-geocoded POI when still
     * empty, and set to a fixed label before the Baidu link is built.
     */
    private String jobTitle = "";
    /**
     * Address of the first reverse-geocoded POI, shown only when no address came in the extras.
     */
    private String geoAddress = "";
    private GeoCoder geoCoder = null; // 搜索模块
    /**
     * Index into transitLines of the route last picked in the gallery; the bus branch of onClick
     * redraws this entry.
     */
    private int selectedIndex = 0;

    @Override
    public void setupUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workmap);
        setTitleVisibility(View.GONE, R.id.layout_top);
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Without extras there are no coordinates, so the screen closes before any searcher or map
        // is created.
        if (bundle == null) {
            ToastUtil.showCustomizeToast(context, "数据丢失");
            finish();
            return;
        }
        jobTitle = bundle.getString("jobTitle", "");
        // Missing keys read as 0.0, so the job point becomes 0,0 rather than causing an error.
        longitude = bundle.getDouble("longitude");
        latitude = bundle.getDouble("latitude");
        address = bundle.getString("adr", "");
        LocationTracker.getInstance(context).startLocation();
        jobLocation = new LatLng(latitude, longitude);
        // Must run before the geocoder call and the final onClick, because it creates geoCoder,
        // baiduMap and busLayout.
        postActivityStat();

        transitSearch = RoutePlanSearch.newInstance();
        transitSearch.setOnGetRoutePlanResultListener(this);
        walkingSearch = RoutePlanSearch.newInstance();
        walkingSearch.setOnGetRoutePlanResultListener(this);
        drivingSearch = RoutePlanSearch.newInstance();
        drivingSearch.setOnGetRoutePlanResultListener(this);
        myLocation = new LatLng(NumberUtil.tryPaseDouble(SPUtil.getLatitude(context)),
                NumberUtil.tryPaseDouble(SPUtil.getLongitude(context)));
        endMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_st)).position(myLocation);
        // Its callback builds the info window and adds the end marker, so neither appears until
        // the geocoder answers.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(jobLocation));

        startNode = PlanNode.withLocation(myLocation);
        endNode = PlanNode.withLocation(jobLocation);
        // Only the transit search takes the city; walking and driving use the two nodes alone.
        transitSearch.transitSearch(new TransitRoutePlanOption().from(startNode).city(city).to(endNode));
        walkingSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
        drivingSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(startNode).to(endNode));

        // Selects the bus tab at start. transitLines is still empty at this point, so this sends
        // another transit search and hides both gallery arrows.
        onClick(busLayout);
    }


    /**
     * Creates the map view in code inside map_layout, centres it on the job at zoom 16, binds the
     * tab widgets, and sets up the reverse geocoder whose callback builds the job's info window.
     */
    private void postActivityStat() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.map_layout);

        MapView mapView = new MapView(this, options);
        layout.addView(mapView);
        baiduMap = mapView.getMap();
        LatLng currentPoint = new LatLng(latitude, longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(currentPoint).zoom(16.0f).build());
        baiduMap.setMapStatus(update);
        carIcon = (ImageView) findViewById(R.id.car);
        busIcon = (ImageView) findViewById(R.id.bus);
        walkIcon = (ImageView) findViewById(R.id.walk);
        carTimeText = (TextView) findViewById(R.id.car_tv);
        busTimeText = (TextView) findViewById(R.id.bus_tv);
        walkTimeText = (TextView) findViewById(R.id.walrking_tv);
        LinearLayout carLayout = (LinearLayout) findViewById(R.id.car_ll);
        busLayout = (LinearLayout) findViewById(R.id.bus_ll);
        LinearLayout walkLayout = (LinearLayout) findViewById(R.id.walk_ll);

        carLayout.setOnClickListener(this);
        busLayout.setOnClickListener(this);
        walkLayout.setOnClickListener(this);
        routeGallery = (Gallery) findViewById(R.id.mGrallery);
        galleryLayout = findViewById(R.id.grally_layout);
        leftArrow = findViewById(R.id.left);
        rightArrow = findViewById(R.id.right);

        // 地址搜索控件
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult results) {
                // On a null or failed result only a toast is shown; the info window is still built
                // and shown with whatever title and address are already known.
                if (results == null || results.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(context, R.string.sorry_no_result, Toast.LENGTH_LONG).show();
                } else {
                    // Only the first POI is used, and a jobTitle that came in the extras is kept.
                    if (!CollectionUtil.isEmpty(results.getPoiList())) {
                        if (StringUtils.isEmpty(jobTitle)) {
                            jobTitle = results.getPoiList().get(0).name;
                        }
                        geoAddress = results.getPoiList().get(0).address;
                    }
                }
                // The overlays are added here rather than in setupUI because the info window needs
                // the geocoded text.
                setEndStyle();
                baiduMap.showInfoWindow(infoWindow);
                baiduMap.addOverlay(endMarkerOptions);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        });
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Null and error results both show a toast and the info window, and the car time text
        // stays as it was.
        if (result == null) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            baiduMap.showInfoWindow(infoWindow);
        } else {
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
                baiduMap.showInfoWindow(infoWindow);
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first route line is kept and timed.
                drivingRoute = result.getRouteLines().get(0);
                // Duration is divided by 60 into whole minutes. For example, 4500 gives 75, which
                // is at least 60, so the hours string gets (1, 15). A duration of 1500 gives 25
                // and uses the minutes string.
                int totalTime = drivingRoute.getDuration() / 60;
                if (totalTime < 60) {
                    String time = String.format(getResources().getString(R.string.minutes), totalTime);
                    carTimeText.setText(time);
                } else {
                    String time = String.format(getResources().getString(R.string.hours_and_minutes), totalTime / 60, totalTime % 60);
                    carTimeText.setText(time);
                }
            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        if (result == null) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            baiduMap.showInfoWindow(infoWindow);
        } else {
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
                baiduMap.showInfoWindow(infoWindow);
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // All lines are kept for the gallery, but the bus time shows only the first one.
                transitLines = result.getRouteLines();
                int totalTime = transitLines.get(0).getDuration() / 60;
                if (totalTime < 60) {
                    String time = String.format(getResources().getString(R.string.minutes), totalTime);
                    busTimeText.setText(time);
                } else {
                    String time = String.format(getResources().getString(R.string.hours_and_minutes), totalTime / 60, totalTime % 60);
                    busTimeText.setText(time);
                }
                // Fills the gallery and makes it visible whichever tab is active.
                showTransitRoutes();
            }
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Unlike the driving and transit callbacks, a failure here shows a toast without showing
        // the info window.
        if (result == null) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
        } else {
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sorry_no_result));
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // The first walking line is cached so the walk tab can redraw it without a new
                // search.
                walkingRoute = result.getRouteLines().get(0);
                int totalTime = walkingRoute.getDuration() / 60;
                if (totalTime < 60) {
                    String time = String.format(getResources().getString(R.string.minutes), totalTime);
                    walkTimeText.setText(time);
                } else {
                    String time = String.format(getResources().getString(R.string.hours_and_minutes), totalTime / 60, totalTime % 60);
                    walkTimeText.setText(time);
                }
                // The walking overlay is drawn when the result arrives only while walking mode is
                // selected, and it takes over marker clicks on the map.
                if (walkSelected) {
                    WalkingRouteOverlay overlay = new WalkingMapOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(walkingRoute);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
        }
    }


    /**
     * Builds the info window for the job point from a fresh layout on each call and replaces
     * infoWindow. Tapping the window opens the navigation popup, creating it on first use.
     */
    public void setEndStyle() {
        View overMarkV = getLayoutInflater().inflate(R.layout.jobs_over_mark_layout, null);
        overMarkV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (popupWindow == null) {
                    initTitleViews();
                }
                // titleLayout is inherited from the base class and anchors the popup.
                popupWindow.showAsDropDown(titleLayout);
            }
        });

        overMarkV.findViewById(R.id.pop_layout).setAlpha(1f);
        TextView jobTitleView = (TextView) overMarkV.findViewById(R.id.rount);
        TextView addressView = (TextView) overMarkV.findViewById(R.id.address);
        jobTitleView.setText(jobTitle);
        // An address passed in the extras takes precedence over the geocoded one.
        if (!StringUtils.isEmpty(address)) {
            addressView.setText(address);
        } else {
            addressView.setText(geoAddress);
        }
        infoWindow = new InfoWindow(overMarkV, jobLocation, 0);
    }

    /**
     * Builds the full-screen navigation chooser once. Its three buttons close it, open the amap
     * app, or open Baidu Map with a web fallback.
     */
    private void initTitleViews() {
        View contentView = getLayoutInflater().inflate(R.layout.map_pop_layout, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, touchable outside and given a transparent background so that touching outside
        // closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popupWindowAnimationToDown);
        contentView.findViewById(R.id.map_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.use_auto_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                try {
                    // Coordinates are converted before going into the URI. If no app handles the
                    // intent, startActivity throws, the catch shows a toast, and the popup stays
                    // open.
                    LatLng latLng = convertCoordinate(latitude, longitude);
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("androidamap://navi?sourceApplication=softname" +
                                    "&poiname=fangheng&lat=" + latLng.latitude + "&lon=" +
                                    latLng.longitude + "&level=10&dev=0&style=2"));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    ToastUtil.showCustomizeToast(context, "没有找到最新版高德客户端，请选择其他地图查看");
                }
            }
        });

        contentView.findViewById(R.id.use_bd_navi).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Re-reads the stored position so the link starts from the latest saved location.
                myLocation = new LatLng(NumberUtil.tryPaseDouble(SPUtil.getLatitude(context)),
                        NumberUtil.tryPaseDouble(SPUtil.getLongitude(context)));
                if (StringUtils.isEmpty(jobTitle)) {
                    jobTitle = "终点";
                }
                // Built before the try so the last catch can fall back to web navigation with the
                // same two points.
                NaviParaOption para = new NaviParaOption()
                        .startPoint(myLocation)
                        .endPoint(jobLocation);

                try {
                    // Intent.getIntent parses the intent URI and can throw URISyntaxException. A
                    // failure in startActivity falls to the last catch, which opens web
                    // navigation.
                    Intent intent = Intent.getIntent("intent://map/direction?"
                            + "origin=latlng:" + myLocation.latitude + ","
                            + myLocation.longitude + "|name:我的位置&destination=latlng:"
                            + jobLocation.latitude + "," + jobLocation.longitude + "|name:"
                            + jobTitle + "&mode=driving&" + "src=examplecorp|exampleapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent); // 启动调用
                    popupWindow.dismiss();
                } catch (BaiduMapAppNotSupportNaviException e) {
                    showToast("本功能为调起百度地图Android客户端（V5.0及以上版本）的导航功能，请升级百度客户端或者选择其他导航工具");

                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    showToast("本功能为调起百度地图Android客户端（V5.0及以上版本）的导航功能，请升级百度客户端或者选择其他导航工具");

                    e.printStackTrace();
                } catch (Exception e) {
                    showToast("没有检测到百度地图客户端为你跳转到网页进行导航");
                    BaiduMapNavigation.openWebBaiduMapNavi(para, context);
                }
            }
        });
    }

    /**
     * Opens the navigation popup the same way a tap on the info window does, building it on first
     * use.
     */
    public void toPop(View v) {
        if (popupWindow == null) {
            initTitleViews();
        }
        popupWindow.showAsDropDown(titleLayout);
    }

    // 坐标转换,百度
    private static final double X_PI = 52.35987755982988;

    /**
     * Shifts the point by fixed offsets, corrects its radius and angle by small sine and cosine
     * terms, then converts back to x and y and returns latitude first, as LatLng expects.
     */
    private LatLng convertCoordinate(double geolat, double geolon) {
        double x = geolon - 0.0065, y = geolat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v.getId() == R.id.car_ll) {
            if (!carSelected) {
                galleryLayout.setVisibility(View.GONE);
                busSelected = false;
                walkSelected = false;
                carSelected = true;
                carIcon.setImageResource(R.drawable.car_selected);
                busIcon.setImageResource(R.drawable.bus_normal);
                walkIcon.setImageResource(R.drawable.walk_normal);
                // Car mode draws no route line; after clearing, it centres on the job and re-adds
                // only the marker and info window.
                baiduMap.clear();
                toEnd();
                if (drivingRoute == null) {
                    // The request goes through transitSearch, but the result still reaches
                    // onGetDrivingRouteResult, which only updates the time text.
                    transitSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(startNode).to(endNode));
                }
                baiduMap.addOverlay(endMarkerOptions);
                baiduMap.showInfoWindow(infoWindow);
            }
        } else if (v.getId() == R.id.bus_ll) {
            if (!busSelected) {
                busSelected = true;
                walkSelected = false;
                carSelected = false;
                carIcon.setImageResource(R.drawable.car_normal);
                busIcon.setImageResource(R.drawable.bus_selected);
                walkIcon.setImageResource(R.drawable.walk_normal);
                baiduMap.clear();
                // With no lines yet the gallery is left as it is, and the transit callback fills
                // it later.
                if (CollectionUtil.isEmpty(transitLines)) {
                    transitSearch.transitSearch(new TransitRoutePlanOption().from(startNode).city(city).to(endNode));
                } else {
                    try {
                        TransitRouteOverlay overlay = new TransitMapOverlay(baiduMap);
                        baiduMap.setOnMarkerClickListener(overlay);
                        // selectedIndex keeps the last gallery choice, so returning to the bus tab
                        // shows the same line.
                        overlay.setData(transitLines.get(selectedIndex));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                        galleryLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        showToast("未找到公交路线");
                        e.printStackTrace();
                    }
                }
                updateGalleryArrows();
            }
        } else if (v.getId() == R.id.walk_ll) {
            if (!walkSelected) {
                galleryLayout.setVisibility(View.GONE);
                busSelected = false;
                walkSelected = true;
                carSelected = false;
                carIcon.setImageResource(R.drawable.car_normal);
                busIcon.setImageResource(R.drawable.bus_normal);
                walkIcon.setImageResource(R.drawable.walk_selected);
                baiduMap.clear();
                // Without a cached line a search is sent, and onGetWalkingRouteResult draws it
                // because walkSelected is already true.
                if (walkingRoute == null) {
                    transitSearch.walkingSearch((new WalkingRoutePlanOption())
                            .from(startNode).to(endNode));
                } else {
                    WalkingRouteOverlay overlay = new WalkingMapOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(walkingRoute);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
                baiduMap.showInfoWindow(infoWindow);
            }
        }
    }


    // 回到起始点
    public void to_loaction(View v) {
        // Only the first call reads the stored position, and a location request starts only when
        // none is stored. Every call then animates the map over 1000 ms to myLocation at zoom 16.
        if (!locationLoaded) {// 加载我的位置
            if (StringUtils.isEmpty(SPUtil.getLatitude(context))) {
                LocationTracker.getInstance(this).startLocation();
            }
            locationLoaded = true;
            myLocation = new LatLng(NumberUtil.tryPaseDouble(SPUtil.getLatitude(context)),
                    NumberUtil.tryPaseDouble(SPUtil.getLongitude(context)));
        }
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(myLocation).zoom(16.0f).build());
        baiduMap.animateMapStatus(update, 1000);
    }

    /**
     * 到终点
     */
    public void toEnd() {
        // Jumps to the job without animation, unlike to_loaction.
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(jobLocation).zoom(16.0f).build());
        baiduMap.setMapStatus(update);
    }

    /**
     * Binds transitLines to the gallery. Picking an item clears the map, draws that line, records
     * it in selectedIndex and refreshes the arrows.
     */
    private void showTransitRoutes() {
        routeGallery.setAdapter(new BusRouteAdapter(context, transitLines));
        routeGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.onItemSelected(this, parent, view, position, id);
                try {
                    baiduMap.clear();
                    selectedIndex = position;
                    TransitRouteOverlay transitOverlay = new TransitMapOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(transitOverlay);
                    transitOverlay.setData(transitLines.get(position));
                    transitOverlay.addToMap();
                    transitOverlay.zoomToSpan();
                    updateGalleryArrows();
                } catch (Exception e) {
                    // Drawing errors for a picked item are only logged, and the map stays cleared.
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        galleryLayout.setVisibility(View.VISIBLE);
    }

    private void updateGalleryArrows() {
        // With zero or one line there is nowhere to move, so both arrows hide. With three lines,
        // index 0 hides left and shows right, index 1 shows both, and index 2 shows left and hides
        // right.
        if (CollectionUtil.isEmpty(transitLines) || transitLines.size() == 1) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        } else {
            if (selectedIndex == 0) {
                leftArrow.setVisibility(View.GONE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
            }

            if (selectedIndex == transitLines.size() - 1) {
                rightArrow.setVisibility(View.GONE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void base_back_bottom(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, closes the screen and is reported as handled.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 缺少参数时搜索对象未创建
        if (transitSearch != null) {
            transitSearch.destroy();
        }
        if (walkingSearch != null) {
            walkingSearch.destroy();
        }
        if (drivingSearch != null) {
            drivingSearch.destroy();
        }
        // Runs even when setupUI returned early, because context is set before the extras check.
        LocationTracker.getInstance(context).stopLocation();
    }

    /**
     * Gives the walking overlay the same start and terminal icons as the transit overlay.
     */
    private class WalkingMapOverlay extends WalkingRouteOverlay {
        WalkingMapOverlay(BaiduMap baiduMap) {
            super(baiduMap);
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
     * Transit counterpart of WalkingMapOverlay, with identical start and terminal icons.
     */
    private class TransitMapOverlay extends TransitRouteOverlay {
        TransitMapOverlay(BaiduMap baiduMap) {
            super(baiduMap);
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

}
