/* Stand-in for Baidu location SDK's LocationClient (the real SDK is not served and loads native code): after start() it
 * reports one fixed fix, Tianfu Square in Chengdu (with country, province, city, district and street when the option asks
 * for the address), to the registered listeners on the main looper. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final double FIX_LATITUDE = 30.6574;
    public static final double FIX_LONGITUDE = 104.0659;

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation fix = new BDLocation();
            fix.setLatitude(FIX_LATITUDE);
            fix.setLongitude(FIX_LONGITUDE);
            if (option.isNeedAddress()) fix.setAddress("中国", "四川省", "成都市", "青羊区", "人民南路一段");
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(fix);
        });
    }

    public void stop() {
        started = false;
    }
}
