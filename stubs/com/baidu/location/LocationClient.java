/*
 * Stand-in for Baidu location SDK's LocationClient (the SDK reads the device, not usable here):
 * never locates by itself; a fix arrives through receiveLocation(BDLocation).
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    /**
     * The context is ignored here; the SDK's client uses it to bind its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The stand-in's way for a device fix to arrive: while started, hands the fix to every
     * registered listener on the calling thread (use the main thread). Ignored when stopped.
     */
    public void receiveLocation(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
