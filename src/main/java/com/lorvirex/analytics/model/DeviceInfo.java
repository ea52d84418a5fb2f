/*
 * Captures a snapshot of the device's identifiers, hardware, screen, network, carrier and locale,
 * read through DeviceUtils when an instance is built; the lookups that need a Context use the one
 * held by MWConfiguration.
 */
package com.lorvirex.analytics.model;

import com.lorvirex.MWConfiguration;
import com.lorvirex.common.util.DeviceUtils;

public class DeviceInfo {

    public String imei;
    public String osVersion;
    public String manufacturer;
    public String brand;
    public String model;
    public String screenSize;
    public String resolution;//分辨率
    public String networkType;
    public String carrier;//电信运营商
    public String macAddress;
    public String language;
    public String timezone;
    public String extra;

    /**
     * Every field except extra is filled here, so each new instance queries the device again;
     * extra stays null.
     */
    public DeviceInfo() {
        imei = DeviceUtils.getImei(MWConfiguration.getContext());
        osVersion = DeviceUtils.getOsVersion();
        manufacturer = DeviceUtils.getManufacturer();
        brand = DeviceUtils.getBrand();
        model = DeviceUtils.getModel();
        screenSize = DeviceUtils.getScreenSize();
        resolution=DeviceUtils.getResolution();
        networkType = DeviceUtils.getNetworkType(MWConfiguration.getContext());
        carrier = DeviceUtils.getCarrier(MWConfiguration.getContext());
        macAddress = DeviceUtils.getMacAddress(MWConfiguration.getContext());
        language = DeviceUtils.getLanguage();
        timezone = DeviceUtils.getTimezone();
    }

}
