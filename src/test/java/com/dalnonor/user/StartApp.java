/*
 * Launches MainActivity in Robolectric with native graphics and lets the main looper run for about
 * a second. It then draws the decor view into target/start.png and prints the server property and
 * every visible non-empty text. The single method does setup, drawing and the recursive printTexts
 * walk in that order.
 */
package com.dalnonor.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, not a test: launches the launcher activity as a phone would, against
 * the server replacement, saves target/start.png and prints the visible texts.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of idling the paused main looper, with a real 20 ms sleep between them,
        // give about one second for posted work and work handed back from other threads to land
        // before the screen is drawn.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so this relies on setup() having
        // measured and laid it out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, so the target folder must
        // already exist; try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Server: " + System.getProperty("dalnonor.server"));
        System.out.println("Screen saved to target/start.png; visible texts:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE cuts off its whole subtree, so a VISIBLE child inside a
        // hidden parent is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; any TextView subclass counts, and texts come out depth-first in
        // child index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
