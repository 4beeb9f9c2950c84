/*
 * Shows one location fix with its street. getLonLat chooses the network provider when it is
 * enabled and GPS otherwise. It passes the last known fix to deliver, or asks for one fresh update
 * if there is none. deliver wraps the fix in a LocInfo on a new thread and fills in the street
 * from the Geocoder's first address when it has one. It then posts the result to the listener on
 * the main thread. A missing LocationManager, or a permission or provider error, ends without any
 * callback.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * One position fix from Android's LocationManager: the last known fix if there is one, else the
 * next one. The street is looked up with the Geocoder off the main thread; the listener is called
 * on the main thread.
 */
public class MapLocUtils {
    private static final String TAG = "MapLocUtils";

    public interface OnLocationListener {
        void onLocation(LocInfo location);
    }

    public void getLonLat(Context context, OnLocationListener listener) {
        Context appContext = context.getApplicationContext();
        LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // With no LocationManager the call returns quietly and the listener is never called.
        if (lm == null) {
            return;
        }
        // GPS is chosen without checking whether it is enabled itself.
        String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            // A cached fix is used as it is, with no check of its age.
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                deliver(appContext, last, listener);
            } else {
                // Asks for exactly one update; the main looper runs onLocationChanged, and deliver
                // then moves the slow address lookup off that thread.
                lm.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        deliver(appContext, location, listener);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A SecurityException when location permission is missing, or an
            // IllegalArgumentException for a provider the device lacks, is only logged and the
            // listener hears nothing.
            Log.e(TAG, "no location: " + e);
        }
    }

    private void deliver(Context context, Location location, OnLocationListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // getFromLocation blocks on I/O, so each delivery starts its own thread.
        new Thread(() -> {
            LocInfo info = new LocInfo(location);
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    // Only a non-null thoroughfare replaces the "" default, so getStreet never
                    // returns null.
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getThoroughfare() != null) {
                        info.street = addresses.get(0).getThoroughfare();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "no address: " + e);
                }
            }
            // Posting runs the listener on the main thread even when geocoding threw or found
            // nothing.
            main.post(() -> listener.onLocation(info));
        }).start();
    }

    /**
     * A fix with the address parts the callers show. LocationManager knows no building or floor,
     * so those stay empty.
     */
    public static class LocInfo extends Location {
        private String street = "";

        LocInfo(Location location) {
            // The Location copy constructor carries over latitude, longitude and the other fix
            // fields.
            super(location);
        }

        public String getStreet() {
            return street;
        }

        public String getBuildingId() {
            return "";
        }

        public String getFloor() {
            return "";
        }
    }
}
