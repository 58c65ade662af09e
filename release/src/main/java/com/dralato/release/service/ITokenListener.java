/*
 * One-method callback through which an asynchronous token lookup hands its result back to whoever
 * asked.
 */
package com.dralato.release.service;

/**
 * Gets the release server's token for the account that BasePlatform.getToken asked about.
 */
public interface ITokenListener {
    void onGetTokenListener(String token);
}
