/* Stand-in for Baidu location SDK's LocationClientOption (the real SDK is not served and loads native code): only whether
 * the fix carries the address matters here; the one fixed fix has no mode or interval. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedNewVersionRgc(boolean needNewVersionRgc) { }
    public void setLocationMode(LocationMode mode) { }
    public void setScanSpan(int scanSpan) { }
}
