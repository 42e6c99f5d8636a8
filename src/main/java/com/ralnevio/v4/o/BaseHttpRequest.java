/*
 * Subclasses supply the url, the query parameters and an optional body; execute builds the full
 * url, blocks the calling thread for the exchange and returns the body as UTF-8 text, throwing
 * IOException for any status but 200.
 */
package com.ralnevio.v4.o;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;

/** An HTTP request: getUrl() with getParams() as the query, a POST of getEntity() when there is one, else a GET. */
public abstract class BaseHttpRequest {

    public abstract HttpEntity getEntity(Context ctx) throws UnsupportedEncodingException;

    public abstract String getUrl();

    public abstract void getParams(Bundle params);

    /** Runs the request and returns the response body. */
    public String execute(Context ctx) throws IOException {
        Bundle params = new Bundle();
        getParams(params);
        Uri.Builder uri = Uri.parse(getUrl()).buildUpon();
        // Each parameter is URI-encoded as it is appended, so values need no escaping beforehand;
        // a value a b becomes a%20b.
        for (String key : params.keySet()) {
            uri.appendQueryParameter(key, params.getString(key));
        }
        // openConnection does not connect yet; the connection opens when the output stream or the
        // response code is first requested.
        HttpURLConnection conn = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        try {
            HttpEntity entity = getEntity(ctx);
            // Without an entity the method stays at the HttpURLConnection default, GET, and
            // nothing is written.
            if (entity != null) {
                conn.setRequestMethod("POST");
                // setDoOutput has to come before getOutputStream, which otherwise throws.
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                entity.writeTo(out);
                out.close();
            }
            // Any other status, even another 2xx such as 204, becomes an IOException naming the
            // status and the url without its query.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + getUrl());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream; with a 4096-byte buffer it blocks until at
            // least one byte comes, so 0 does not end the loop early.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // disconnect runs whether the body was read or an exception was thrown.
            conn.disconnect();
        }
    }
}
