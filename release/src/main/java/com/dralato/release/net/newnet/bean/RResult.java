/*
 * Immutable reply body; JsonResponse and GetNewToken parse getData as JSON.
 */
package com.dralato.release.net.newnet.bean;

/**
 * A reply as YYHttp hands it on: the body.
 */
public class RResult {
    private final String data;

    public RResult(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
