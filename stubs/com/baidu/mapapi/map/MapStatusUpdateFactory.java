/*
 * Stand-in for Baidu map SDK's MapStatusUpdateFactory (the SDK is a native renderer, not usable
 * here).
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
