/*
 * Stand-in for Baidu location SDK's BDLocationListener (the SDK reads the device, not usable
 * here).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
