/*
 * Reads and writes single string values in two stores. Each value goes through
 * com.alipay.b.a.a.a.a.c_2 on the way in (its a method) and on the way out (its b method), both
 * given c_2.a() as the first argument. The Context methods go through e with a name and key. The
 * other pair keeps one JSON object per property name: the writer sets it as a system property and,
 * when the imported c_2.a() holds, also writes it to a file under external storage, and the reader
 * fetches it back through b.a. Those two JSON methods share the lock on a.class, so their steps
 * never interleave.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import com.alipay.b.a.a.a.a_2;
import com.alipay.b.a.a.d.b;
import com.alipay.b.a.a.d.c_2;
import com.alipay.b.a.a.d.e;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a {
   /**
    * Returns null in any of these cases: context is null, a_2.a returns true for prefName or key,
    * a_2.a returns true for the looked-up value, or any step throws. Otherwise it returns the
    * transformed stored value.
    */
   public static String a(Context context, String prefName, String key) {
      if(context != null && !a_2.a(prefName)) {
         if(a_2.a(key)) {
            return null;
         } else {
            String value;
            try {
               value = e.a(context, prefName, key, "");
               if(a_2.a(value)) {
                  return null;
               }

               value = com.alipay.b.a.a.a.a.c_2.b(com.alipay.b.a.a.a.a.c_2.a(), value);
            } catch (Throwable ignored) {
               return null;
            }

            return value;
         }
      } else {
         return null;
      }
   }

   /**
    * Holds the same lock as the writer below, so a read cannot fall between that writer's fetch of
    * the old JSON and its update.
    */
   public static String a(String propertyName, String key) {
      synchronized(a.class) {
         if(a_2.a(propertyName) || a_2.a(key)) {
            return null;
         }
         try {
            String json = b.a(propertyName);
            if(!a_2.a(json)) {
               // getString throws when the key is absent, and the catch turns that into null.
               String value = new JSONObject(json).getString(key);
               if(a_2.a(value)) {
                  return null;
               }
               return com.alipay.b.a.a.a.a.c_2.b(com.alipay.b.a.a.a.a.c_2.a(), value);
            }
         } catch (Throwable ignored) {
            return null;
         }
      }
      return null;
   }

   public static void a(String propertyName, String key, String value) {
      synchronized(a.class) {
         if(a_2.a(propertyName) || a_2.a(key)) {
            return;
         }
         try {
            String json = b.a(propertyName);
            JSONObject object = new JSONObject();
            // A stored object that fails to parse is replaced by an empty one, so the JSON written
            // back then holds only this key.
            if(a_2.b(json)) {
               try {
                  object = new JSONObject(json);
               } catch (Exception ignored) {
                  object = new JSONObject();
               }
            }
            object.put(key, com.alipay.b.a.a.a.a.c_2.a(com.alipay.b.a.a.a.a.c_2.a(), value));
            String content = object.toString();
            try {
               if(!a_2.a(content)) {
                  System.setProperty(propertyName, content);
               }
            } catch (Throwable ignored) {
            }
            // the same content is also mirrored to a file on external storage
            if(c_2.a()) {
               String relativePath = ".SystemConfig" + File.separator + propertyName;
               try {
                  if(c_2.a()) {
                     File file = new File(Environment.getExternalStorageDirectory(), relativePath);
                     if(!file.exists()) {
                        file.getParentFile().mkdirs();
                     }
                     FileWriter writer = null;
                     try {
                        // append is false, so the file is replaced with the full JSON rather than
                        // extended.
                        writer = new FileWriter(file, false);
                        writer.write(content);
                     } catch (Exception ignored) {
                     } finally {
                        if(writer != null) {
                           try {
                              writer.close();
                           } catch (IOException ignored) {
                           }
                        }
                     }
                  }
               } catch (Exception ignored) {
               }
            }
         } catch (Throwable ignored) {
         }
      }
   }

   /**
    * Stores only when context is set and a_2.a returns false for both prefName and key. The value
    * is transformed and handed to e.a as a one-entry map, and any Throwable is dropped.
    */
   public static void a(Context context, String prefName, String key, String value) {
      if(!a_2.a(prefName) && !a_2.a(key) && context != null) {
         try {
            String encrypted = com.alipay.b.a.a.a.a.c_2.a(com.alipay.b.a.a.a.a.c_2.a(), value);
            Map<String, String> values = new HashMap<>();
            values.put(key, encrypted);
            e.a(context, prefName, values);
         } catch (Throwable ignored) {
         }
      }

   }
}
