/*
 * Reads values from the app's manifest meta-data through PackageManager; getAppId fetches the
 * YG_APPID entry.
 */
package com.dralato.release.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SDKUtils {

    /**
     * A meta-data value of the app's manifest as a String, or null when it is absent. aapt stores
     * a number such as "0" as an Integer, so the value is read whatever its type.
     */
    public static String getMeteData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A manifest without any meta-data gives a null Bundle, so a missing block and a
            // missing key both end in null.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only if the context's own package is unknown; callers then see null, just as
            // for a missing key.
            return null;
        }
    }

    public static String getAppId(Context context) {
        return getMeteData(context, "YG_APPID");
    }
}
