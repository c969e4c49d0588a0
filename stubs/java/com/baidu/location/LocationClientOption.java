/* Stand-in for Baidu location SDK's LocationClientOption (the real SDK is not served and loads native code). */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private boolean needAddress;
    private boolean needNewVersionRgc;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedNewVersionRgc(boolean needNewVersionRgc) { this.needNewVersionRgc = needNewVersionRgc; }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public int getScanSpan() { return scanSpan; }
}
