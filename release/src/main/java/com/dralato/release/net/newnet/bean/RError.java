/*
 * Carries the failure text, such as the exception text NetTask records.
 */
package com.dralato.release.net.newnet.bean;

/**
 * Why YYHttp got no reply.
 */
public class RError {
    public final String msg;

    public RError(String msg) {
        this.msg = msg;
    }
}
