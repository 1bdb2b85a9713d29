// Stand-in for Google Maps (a renderer on the device, not had here): only the members the app
// calls; the map keeps a camera and markers and draws nothing.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
