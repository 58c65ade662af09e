/*
 * Receives the sign that checkSign got from the release server, on the main thread.
 */
package com.dralato.release.platform;

/**
 * Gets the release server's sign for a payment.
 */
public interface OnGetSign {
    void get(String sign);
}
