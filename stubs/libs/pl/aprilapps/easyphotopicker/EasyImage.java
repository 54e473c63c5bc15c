// Stand-in for EasyImage 1.x: opens the camera or the gallery and hands the picked image back as a File.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {
    private static final int REQUEST_CAMERA = 0x1E51;
    private static final int REQUEST_GALLERY = 0x1E52;
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final String KEY_TYPE = "type";

    /**
     * Only the camera and the gallery are offered here; EasyImage itself also has a documents
     * source, which this stub leaves out.
     */
    public enum ImageSource {
        CAMERA, GALLERY
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    /** Starts the camera app, which writes the photo to a new file in the cache dir. */
    public static void openCamera(Activity activity, int type) {
        File file = new File(pickDir(activity), "camera_" + System.currentTimeMillis() + ".jpg");
        // Kept in preferences, since the activity may be re-created while the camera runs.
        prefs(activity).edit()
                .putString(KEY_CAMERA_FILE, file.getAbsolutePath())
                .putInt(KEY_TYPE, type)
                .apply();
        // The camera app writes through the app's FileProvider (see the manifest), never a file:// URI.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".easyphotopicker.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Starts a picker for one image. */
    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Handles the results of openCamera and openGallery; other request codes are ignored. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, Callbacks callbacks) {
        ImageSource source;
        if (requestCode == REQUEST_CAMERA) {
            source = ImageSource.CAMERA;
        } else if (requestCode == REQUEST_GALLERY) {
            source = ImageSource.GALLERY;
        } else {
            return;
        }
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            // This stub deletes the unused camera file itself before calling onCanceled; EasyImage
            // leaves that file to the app, which can fetch it with lastlyTakenButCanceledPhoto and
            // delete it.
            if (source == ImageSource.CAMERA) {
                new File(prefs.getString(KEY_CAMERA_FILE, "")).delete();
            }
            callbacks.onCanceled(source, type);
            return;
        }
        File file;
        try {
            if (source == ImageSource.CAMERA) {
                file = new File(prefs.getString(KEY_CAMERA_FILE, ""));
                if (!file.isFile() || file.length() == 0) {
                    throw new IOException("The camera wrote no picture to " + file);
                }
            } else {
                file = copyToCache(activity, data);
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
            return;
        }
        callbacks.onImagePicked(file, source, type);
    }

    private static File copyToCache(Context context, Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            throw new IOException("The picker returned no image");
        }
        File file = new File(pickDir(context), "gallery_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private static File pickDir(Context context) {
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        return dir;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
