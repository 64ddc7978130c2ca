/*
 * Starts the portal stub, puts the device online and launches the activity that the launcher
 * intent names, then waits until the grid has items and every ImageView on screen has a drawable.
 * It then prints each section's titles, draws the window into a bitmap and saves it as
 * target/index.png. The stub is stopped in the finally block, so port 443 is freed even when a
 * step throws.
 */
package com.example.itfcorg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpsServer;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalStub;

/**
 * The start (README): the portal stub serves, and Index opens as the launcher opens it on a device
 * with internet; it prints what each section shows and writes the screen to target/index.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartIndex {
    @Test
    public void start() throws Exception {
        // The stub must be serving before the activity is built, because the activity's first load
        // starts during setup().
        HttpsServer stub = PortalStub.start();
        try {
            Device.online();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.itfcorg");
            // asSubclass throws a ClassCastException if the launcher activity is not an Index.
            // setup() runs the activity through create, start and resume.
            Index index = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Index.class), launch).setup().get();
            Device.await(() -> !index.gridItems.isEmpty());
            View screen = index.getWindow().getDecorView();
            // A screen with no ImageView passes at once, so this wait only means something after
            // the grid wait above.
            Device.await(() -> pictures(screen));
            print("grid", index.gridItems);
            print("banners", index.bannerItems);
            print("horizontal", index.horizontalItems);
            // With the w360dp-h640dp-xhdpi qualifiers (density 2), the decor view and bitmap come
            // to 720×1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // The first frame starts the grid's layout animation; no later frames play it here, so
            // the cards are drawn again as it ends.
            screen.draw(new Canvas(bitmap));
            for (int i = 0; i < index.gridRecycler.getChildCount(); i++) {
                index.gridRecycler.getChildAt(i).clearAnimation();
            }
            screen.draw(new Canvas(bitmap));
            // FileOutputStream fails if the target folder is missing from the working directory.
            try (FileOutputStream out = new FileOutputStream("target/index.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: target/index.png");
        } finally {
            stub.stop(0);
        }
    }

    /** Whether every picture on the screen has arrived. */
    static boolean pictures(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!pictures(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prints the section name, two spaces, then the titles joined by two spaces, e.g. "grid:  A
     * B".
     */
    static void print(String section, List items) {
        System.out.println(section + ":  " + String.join("  ", IndexTest.titles(items)));
    }
}
