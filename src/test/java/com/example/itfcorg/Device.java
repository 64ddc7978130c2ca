/*
 * Test helpers for the emulated device. They set the active network's capabilities with or without
 * internet, call a SwipeRefreshLayout's registered listener, and poll a condition while running
 * the main looper's queued work.
 */
package com.example.itfcorg;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The device's part in runs: a network with internet, a pull to refresh, and waiting for answers on the main looper. */
final class Device {
    static void online() {
        network(true);
    }

    static void network(boolean internet) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A fresh capabilities object starts with none, so passing false leaves internet out.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** A pull on the layout: the refresh listener that the activity registered is called. */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener is the private field where SwipeRefreshLayout keeps its OnRefreshListener;
        // reading it lets the listener run with no touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up quietly after 200 rounds of 50 ms, about 10 seconds; callers assert afterwards,
        // so a timeout shows up as a failed assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs the tasks posted to the main looper since the last round, which Robolectric's
            // paused looper does not run by itself.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
