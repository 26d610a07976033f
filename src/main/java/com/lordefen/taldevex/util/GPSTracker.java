/*
 * Reads the device position through LocationManager for an Activity, and starts as soon as it is
 * constructed. getLocation checks which of the network and GPS providers are enabled. When
 * permissions are missing it asks for them; otherwise it registers this object for updates and
 * seeds location from the provider's last known fix. onLocationChanged stores a newer fix and
 * unregisters, and the getters read whichever fix was stored last. The provider flags and
 * canGetLocation reflect only the most recent getLocation run.
 */
package com.lordefen.taldevex.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

public class GPSTracker extends Service implements LocationListener {

    /**
     * The Activity supplies the location service, the permission checks and requests, and the
     * dialog context. A plain Context would not do, because requestPermissions belongs to
     * Activity.
     */
    private final Activity mContext;

    // flag for GPS status
    boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    // flag for location availability
    boolean canGetLocation = false;

    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * Construction runs getLocation at once, so it may already request permissions or register for
     * updates.
     */
    public GPSTracker(Activity context) {
        this.mContext = context;
        getLocation();
    }

    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);


            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, nothing is registered and location keeps its value, which
            // is null on the first run.
            if (!isGPSEnabled && !isNetworkEnabled) {
                Log.e(GPSTracker.class.getName(), "No provider is enabled");
            } else {
                // Network is handled before GPS. When both are enabled, the GPS branch runs last
                // and its outcome decides canGetLocation and location, which then holds the GPS
                // last known fix even if that is null.
                if (isNetworkEnabled) {
                    // Without both permissions, a request goes to the Activity and this provider
                    // is skipped. getLocation has to run again after the grant before anything
                    // registers.
                    if (!hasPermissions(mContext)) {
                        canGetLocation = false;
                        askPermissions(mContext);
                    } else {
                        canGetLocation = true;
                        getLocationUpdates(LocationManager.NETWORK_PROVIDER);
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    if (!hasPermissions(mContext)) {
                        canGetLocation = false;
                        askPermissions(mContext);
                    } else {
                        canGetLocation = true;
                        getLocationUpdates(LocationManager.GPS_PROVIDER);

                    }
                }
            }

        } catch (Exception e) {
            // Any exception from the location service is only logged, and the caller still
            // receives the current location, possibly null.
            Log.e(GPSTracker.class.getName(), "There was an error", e);
        }

        return location;
    }

    /**
     * Registers this listener for the provider with a one-minute, ten-meter threshold. It then
     * replaces location with that provider's last known fix and copies its coordinates when the
     * fix is non-null.
     */
    private void getLocationUpdates(String gpsProvider) {
        if (locationManager != null) {
            locationManager.requestLocationUpdates(
                    gpsProvider,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

            location = locationManager.getLastKnownLocation(gpsProvider);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    /**
     * True only when both fine and coarse location are granted; if either is missing, it counts as
     * not permitted.
     */
    private boolean hasPermissions(Context activity) {
        if (activity.checkSelfPermission(ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    private void askPermissions(Activity activity) {
        activity.requestPermissions(
                new String[]{
                        ACCESS_FINE_LOCATION,
                        ACCESS_COARSE_LOCATION
                },
                1
        );
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    public void stopUsingGPS() {
        if (locationManager != null) {
            // Without permissions, the registration is left in place and the call returns quietly.
            if (!hasPermissions(mContext)) {
                return;
            }
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // Refreshes the cache from the stored fix. With no fix it returns the cached value, which
        // is 0.0 if no fix was ever read.
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    /**
     * Function to check whether location updates could be requested
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }


    /**
     * Function to check NET/GPS enabled
     *
     * @return boolean
     */
    public boolean canGetNetAndGps() {
        return isGPSEnabled || isNetworkEnabled;
    }

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     */
    public void showSettingsAlert() {
        // The dialog is built on the Activity. Settings opens the system location source screen,
        // and Cancel only dismisses.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setTitle("Ups!");

        // Setting Dialog Message
        alertDialog.setMessage("Please Activate GPS location");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            if (location.getAccuracy() != 0.0){
                if(location.getAccuracy() == -1){
                }
            }

            hasPermissions(mContext);

            // Each callback stores the new fix and then removes every registration of this
            // listener, so no further updates follow until getLocation registers again.
            this.location = location;

            locationManager.removeUpdates(GPSTracker.this);

            float x = location.getAccuracy();
        } catch (NullPointerException e) {

            // A NullPointerException here, for example from a null location argument, is printed
            // to standard output and otherwise ignored.
            System.out.print("Caught the NullPointerException");

        }

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Requires a stored fix; with location null this throws NullPointerException.
     */
    public float getAccurecy() {
        return location.getAccuracy();
    }
}
