/*
 * Callback receiving the RequestError of a failed request.
 */
package com.ralnevio.v4.a;

public interface ErrorListener {
    void onErrorResponse(RequestError error);
}
