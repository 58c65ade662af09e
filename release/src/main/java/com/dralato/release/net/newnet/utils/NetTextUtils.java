/*
 * Appends ? and the encoded map to url; an empty or null map leaves a trailing ?.
 */
package com.dralato.release.net.newnet.utils;

import com.dralato.release.net.HttpEngine;

import java.util.Map;

public class NetTextUtils {

    /**
     * The url with the map as its encoded query.
     */
    public static String getRqstUrl(String url, Map<String, String> map) {
        return url + "?" + HttpEngine.encode(map);
    }
}
