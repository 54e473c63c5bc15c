// Stand-in for the Alipay security SDK's property reader (class b of com.alipay.b.a.a.d): system property, then file.
package com.alipay.b.a.a.d;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public class b {
    /**
     * The JSON stored under propertyName: the java.lang.System property of that name, or, when it
     * is blank, the file .SystemConfig/propertyName on external storage; null when neither holds it.
     */
    public static String a(String propertyName) {
        String value = System.getProperty(propertyName);
        if (value != null && value.trim().length() > 0) {
            return value;
        }
        if (!c_2.a()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + propertyName);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
