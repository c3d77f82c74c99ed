/*
 * Stand-in for Baidu map SDK's OverlayOptions (the SDK is a native renderer, not usable here): the
 * description of an overlay that BaiduMap.addOverlay turns into an Overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
