// Stand-in for Google Play services (a host program on the device, not had here): only the
// members the app calls, so that its code runs under Robolectric.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
