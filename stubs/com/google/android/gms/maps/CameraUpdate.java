// Stand-in for Google Maps (a renderer on the device, not had here): only the members the app
// calls; the map keeps a camera and markers and draws nothing.
// A move of the camera to a target, at a zoom or (NaN) at the current one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng mTarget;
    final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}
