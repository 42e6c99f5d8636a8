/*
 * Callback handed a successful request's response of type T.
 */
package com.ralnevio.v4.a;

public interface ResponseListener<T> {
    void onResponse(T response);
}
