// Stand-in for Compressor 1.x: shrinks an image to about 612x816 and saves it as a quality-80 JPEG in the cache dir.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Compressor {
    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static final int QUALITY = 80;

    private final Context context;

    private Compressor(Context context) {
        this.context = context;
    }

    public static Compressor getDefault(Context context) {
        return new Compressor(context);
    }

    /** Writes the compressed copy to the cache dir under the file's own name and returns it. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Halves the size while the result still covers 612x816.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH
                && options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + file);
        }
        File out = new File(context.getCacheDir(), file.getName());
        try {
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + out, e);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
