/*
 * Reports whether any Wi-Fi or mobile network is connected by walking every network the
 * connectivity service lists and matching its type name case-insensitively.
 */
package com.taldevex.app.sdk.rmnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class RMNetwork {
  public static final String MOBILE_CONNECTION = "MOBILE";
  public static final String WIFI_CONNECTION = "WIFI";

  public static boolean isInternetAvailable(Context context) {

    boolean wifiConnected = false;
    boolean mobileConnected = false;

    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
    for(NetworkInfo ni: netInfo) {
      if (ni.getTypeName().equalsIgnoreCase(WIFI_CONNECTION)) {
        // Each match overwrites the flag, so when several entries share a type name, the last one
        // listed decides it.
        wifiConnected = ni.isConnected();
      }
      if (ni.getTypeName().equalsIgnoreCase(MOBILE_CONNECTION)) {
        mobileConnected = ni.isConnected();
      }
    }

    return wifiConnected || mobileConnected;
  }
}
