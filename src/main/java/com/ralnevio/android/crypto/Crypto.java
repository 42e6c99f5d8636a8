/*
 * Signs a parameter map so the result does not depend on the map's own iteration order or on
 * entries whose value is null.
 */
package com.ralnevio.android.crypto;

import android.content.Context;

import com.ralnevio.secure.SecureFileStore;

import java.util.Map;
import java.util.TreeMap;

public class Crypto {
    /** md5 of the non-null entries, sorted by key and joined as k=v&k=v. */
    public static String generateSign(Context context, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            // The separator goes in only after a first kept pair, so {b=2, a=1, c=null} yields
            // a=1&b=2 before hashing.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return SecureFileStore.md5Hex(sb.toString());
    }
}
