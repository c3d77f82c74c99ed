/*
 * Stand-in for Baidu map SDK's BitmapDescriptorFactory (the SDK is a native renderer, not usable
 * here): makes BitmapDescriptors holding what was given; needs no Context.
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
