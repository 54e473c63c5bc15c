/*
 * Callback given a response's code and raw body bytes, returning a boolean.
 */
package com.zalvarel.lutil2.impl;

public interface GlobalResponseListener {
    boolean onResponse(int responseCode, byte[] body);
}
