package com.talrinor.platform;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device identity for DeviceInfo: a UUID made once and kept, and the device GUID bytes of
 * CryptoManager.
 */
public class a {
    private static a instance;
    private final Context context;

    private a(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized a b(Context context) {
        if (instance == null) {
            instance = new a(context);
        }
        return instance;
    }

    /** Device UUID. */
    public synchronized String a() {
        SharedPreferences prefs = context.getSharedPreferences("talrinor_platform", Context.MODE_PRIVATE);
        String uuid = prefs.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    /** Device hash bytes. */
    public byte[] c() {
        return CryptoManager.getInstance(context).getDeviceGuid();
    }
}
