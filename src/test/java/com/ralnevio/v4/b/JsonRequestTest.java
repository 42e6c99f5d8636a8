/*
 * Checks that a JsonRequest sends its JSON string as UTF-8 bytes with a JSON content type, and
 * that responses and errors reach their listeners only until release is called.
 */
package com.ralnevio.v4.b;

import static org.junit.Assert.*;

import com.ralnevio.v4.a.RequestError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JsonRequestTest {
    @Test
    public void jsonBodyDeliveryAndRelease() {
        // The accented character makes the body non-ASCII, so the UTF-8 byte comparison is
        // meaningful.
        String json = "{\"a\":\"\u00e9\"}";
        List<Object> got = new ArrayList<>();
        JsonRequest<String> r = new JsonRequest<String>(1, "http://x", json, got::add, got::add) {
        };
        assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), r.getBody());
        assertEquals("application/json; charset=utf-8", r.getBodyContentType());
        RequestError e = new RequestError("x");
        r.deliverResponse("ok");
        r.deliverError(e);
        // After release, both late deliveries are dropped, so the list ends with "ok" and e.
        r.release();
        r.deliverResponse("late");
        r.deliverError(e);
        assertEquals(Arrays.asList("ok", e), got);
    }
}
