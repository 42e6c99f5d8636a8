/*
 * Base for requests whose body is a JSON string sent as UTF-8 and whose parsed result goes to a
 * ResponseListener; subclasses supply the parsing. getBody and getBodyContentType delegate to
 * encodeBody and getContentType, and release clears the listener.
 */
package com.ralnevio.v4.b;

import com.ralnevio.v4.a.BaseRequest;
import com.ralnevio.v4.a.ErrorListener;
import com.ralnevio.v4.a.LogUtil;
import com.ralnevio.v4.a.ResponseListener;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends BaseRequest<T> {

    private final String body;
    private ResponseListener<T> listener;
    private static final String contentType = String.format("application/json; charset=%s",
            "utf-8");

    public JsonRequest(int method, String url, String requestBody,
            ResponseListener<T> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        body = requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        // Reading the field once into a local keeps a concurrent release(), which nulls it, from
        // causing a NullPointerException between the check and the call; after release, results
        // are dropped.
        ResponseListener<T> l = listener;
        if (l != null) {
            l.onResponse(response);
        }
    }

    @Override
    protected void release() {
        super.release();
        listener = null;
    }

    @Override
    public String getBodyContentType() {
        return getContentType();
    }

    @Override
    public byte[] getBody(){
        return encodeBody();
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public byte[] encodeBody(){
        try {
            // A null body gives null, not an empty array.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            LogUtil.d("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, "utf-8");
            return null;
        }
    }

}
