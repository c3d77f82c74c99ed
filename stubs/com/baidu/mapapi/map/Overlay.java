/*
 * Stand-in for Baidu map SDK's Overlay (the SDK is a native renderer, not usable here): something
 * added to a BaiduMap, with its z-index.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    int zIndex;

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
