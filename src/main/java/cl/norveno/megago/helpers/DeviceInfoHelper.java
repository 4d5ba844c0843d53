package cl.norveno.megago.helpers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cl.norveno.megago.BuildConfig;

/**
 * Facts about this device and app install, for the user's device record.
 */
public class DeviceInfoHelper {
    private static String deviceId;

    /**
     * The device's id: its ANDROID_ID once a call with a context has read it, otherwise an id
     * derived from the build's fixed properties.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            String build = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
            deviceId = UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString();
        }
        return deviceId;
    }

    public static Map<String, Object> getDeviceInfoMap(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            synchronized (DeviceInfoHelper.class) {
                deviceId = androidId;
            }
        }
        Map<String, Object> info = new HashMap<>();
        info.put("deviceId", getDeviceId());
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("appVersion", BuildConfig.VERSION_NAME);
        return info;
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceInfoMap(context).toString();
    }
}
