/*
 * Stand-in for Baidu map SDK's BitmapDescriptor (the SDK is a native renderer, not usable here):
 * holds what it was made from, a drawable resource id or a View, without drawing it.
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable id given to fromResource, 0 when made from a View. */
    public int getResourceId() {
        return resourceId;
    }

    /** The View given to fromView, null when made from a resource. */
    public View getView() {
        return view;
    }
}
