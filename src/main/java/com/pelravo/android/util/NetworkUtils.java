/*
 * Keeps a static flag that is false until updateNetworkState first runs; isConnected only reads
 * the flag and never checks the network itself.
 */
package com.pelravo.android.util;

import android.content.Context;

/**
 * Keeps the network state last read by updateNetworkState.
 */
public class NetworkUtils {
    private static boolean connected;

    public static void updateNetworkState(Context context) {
        connected = CommonUtils.hasNetworkConnection(context);
    }

    public static boolean isConnected() {
        return connected;
    }
}
