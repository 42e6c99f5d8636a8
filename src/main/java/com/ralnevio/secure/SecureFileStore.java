/*
 * Static helpers for a small persisted byte blob and for request signing. readSecureFile and
 * writeSecureFile keep the blob in a file named secure-50, first at a fixed external-storage path
 * and otherwise in the app cache directory. bytesToHexString turns such a blob into hex of all but
 * its last 13 bytes followed by those 13 bytes as text. gbt gathers fixed Bundle keys into a map
 * for Crypto.generateSign, md5Hex gives a lowercase hex MD5 digest, and the time helpers return
 * millisecond clock readings as decimal text.
 */
package com.ralnevio.secure;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralnevio.android.crypto.Crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class SecureFileStore {


    private static final String FILENAME = "/secure-50";
    /**
     * activity must be a Context; it is cast only when the external file is absent.
     */
    public static byte[] readSecureFile(String packageName, Object activity) {
        byte[] content = null;
        File f = new File("/sdcard/Tencent" + FILENAME);
        if (!f.exists()) {
            f = new File(((Context) activity).getCacheDir(),
                    FILENAME);
        }
        if (f.exists()) {
            try {
                FileInputStream fis = new FileInputStream(f);
                try {
                    content = new byte[fis.available()];
                    fis.read(content);
                } finally {
                    fis.close();
                }
                // Content of 13 bytes or fewer counts as absent and gives null, the same minimum
                // writeSecureFile keeps and bytesToHexString relies on for its 13-byte tail.
                if (content.length > 13) {
                    return content;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String writeSecureFile(byte[] content, Object activity) {
        // Blobs of 13 bytes or fewer are not written at all.
        if (content.length > 13) {
            File f = new File("/sdcard/Tencent" + FILENAME);
            // Any previous file is deleted first so the new content replaces it completely.
            f.delete();
            try {
                f.createNewFile();
            } catch (IOException e) {
                // The cache directory is used only when creating the external file throws.
                f = new File(((Context) activity).getCacheDir(),
                        FILENAME);
                f.delete();
                try {
                    f.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            try {
                // Writing happens only if one of the create attempts left a file in place.
                if (f.exists()) {
                    FileOutputStream fos = new FileOutputStream(f);
                    try {
                        fos.write(content);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null in every case; the outcome shows only in the file.
        return null;
    }

    public static String elapsedRealtimeString() {
        // elapsedRealtime counts from boot including deep sleep, so unlike currentTimeString it
        // starts over at each boot.
        return String.valueOf(SystemClock.elapsedRealtime());
    }



    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        String val = "";
        byte[] bs = new byte[13];
        // For a 20-byte blob the first 7 bytes become 14 hex characters and the last 13 bytes are
        // appended as text decoded with the platform charset.
        byte[] buf = new byte[src.length - 13];
        System.arraycopy(src, 0, buf, 0, buf.length);
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < buf.length; i++) {
            int v = buf[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values are padded, e.g. 0x0A becomes "0a".
            if (hv.length() < 2) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hv);
        }
        System.arraycopy(src, src.length - 13, bs, 0, 13);
        val = new String(bs);
        return stringBuilder.toString()+val;
    }

    public static String currentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String gbt(Context context, Bundle params) {
        // A null Bundle yields an empty string, the same result as a signing failure.
        if (params == null) {
            return "";
        }
        String timeStr = params.getString("time");
        Map<String, String> realvals = new HashMap<String, String>();
        realvals.put("adtype", params.getString("adtype"));
        realvals.put("os", params.getString("os"));
        realvals.put("pid", params.getString("pid"));
        realvals.put("sdkv", params.getString("sdkv"));
        // The same time value fills both time and rnd; any key missing from the Bundle is stored
        // as null.
        realvals.put("time", timeStr);
        realvals.put("uniqid", params.getString("uniqid"));
        realvals.put("evt", params.getString("evt"));
        realvals.put("appv", params.getString("appv"));
        realvals.put("sid", params.getString("sid"));
        // The Bundle key wmac is stored under the map key mac.
        realvals.put("mac", params.getString("wmac"));
        realvals.put("imei", params.getString("imei"));
        realvals.put("imsi", params.getString("imsi"));

        realvals.put("dt", params.getString("dt"));
        realvals.put("osv", params.getString("osv"));

        realvals.put("net", params.getString("net"));
        realvals.put("rnd", timeStr);

        try {
            return Crypto.generateSign(context, realvals);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can digest
            // differently under different charsets.
            md.update(message.getBytes());
            byte[] b = md.digest();

            int i;

            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                // Adding 256 and masking with 0xFF both map a negative byte into 0..255, e.g. -1
                // becomes 255, written as "ff".
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (Integer.toHexString(i & 0xFF).length() == 1)
                    buf.append("0").append(Integer.toHexString(i & 0xFF));
                else
                    buf.append(Integer.toHexString(i & 0xFF));
            }

            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
