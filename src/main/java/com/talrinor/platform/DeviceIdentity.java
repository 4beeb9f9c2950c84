/*
 * A process-wide singleton that keeps only the application context, so the context passed on first
 * use is not held. getDeviceUuid makes a random UUID on its first call and stores it in private
 * shared preferences, then returns the stored string after that. getDeviceGuid forwards to
 * CryptoManager.
 */
package com.talrinor.platform;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device identity for DeviceInfo: a UUID made once and kept, and the device GUID bytes of
 * CryptoManager.
 */
public class DeviceIdentity {
    private static DeviceIdentity instance;
    private final Context context;

    private DeviceIdentity(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context matters; every later call returns the same instance.
     */
    public static synchronized DeviceIdentity getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdentity(context);
        }
        return instance;
    }

    /** Device UUID. */
    public synchronized String getDeviceUuid() {
        // The method is synchronized, so two first calls cannot each create and store a different
        // UUID.
        SharedPreferences prefs = context.getSharedPreferences("talrinor_platform", Context.MODE_PRIVATE);
        String uuid = prefs.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the value, so the next call reads it.
            prefs.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    /** Device hash bytes. */
    public byte[] getDeviceGuid() {
        return CryptoManager.getInstance(context).getDeviceGuid();
    }
}
