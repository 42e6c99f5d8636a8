package com.ralnevio.secure;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureFileStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void roundTripHexMd5AndSignature() {
        byte[] data = "0123456789abcdef".getBytes();
        SecureFileStore.writeSecureFile(data, app);
        assertArrayEquals(data, SecureFileStore.readSecureFile("p", app));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SecureFileStore.md5Hex("abc"));
        assertEquals("00ff0123456789abc", SecureFileStore.bytesToHexString(
                "\u0000\u00ff0123456789abc".getBytes(StandardCharsets.ISO_8859_1)));
        assertNull(SecureFileStore.bytesToHexString(null));
        Bundle b = new Bundle();
        b.putString("pid", "7");
        b.putString("time", "9");
        b.putString("wmac", "m");
        b.putString("other", "x");
        assertEquals(SecureFileStore.md5Hex("mac=m&pid=7&rnd=9&time=9"), SecureFileStore.gbt(app, b));
    }

    @Test
    public void contentOf13BytesOrLessIsNeitherWrittenNorRead() throws Exception {
        File f = new File(app.getCacheDir(), "secure-50");
        f.delete();
        SecureFileStore.writeSecureFile(new byte[13], app);
        assertFalse(f.exists());
        Files.write(f.toPath(), new byte[13]);
        assertNull(SecureFileStore.readSecureFile("p", app));
        SecureFileStore.writeSecureFile(new byte[14], app);
        assertEquals(14, SecureFileStore.readSecureFile("p", app).length);
    }
}
