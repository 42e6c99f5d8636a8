/*
 * Checked exception describing a failed request by its message only.
 */
package com.ralnevio.v4.a;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
