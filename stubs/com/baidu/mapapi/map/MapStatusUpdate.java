/*
 * Stand-in for Baidu map SDK's MapStatusUpdate (the SDK is a native renderer, not usable here):
 * a change of the map's camera, here always to a given MapStatus.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
