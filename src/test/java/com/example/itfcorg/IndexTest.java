package com.example.itfcorg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.LinkItem;

import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalStub;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    @Test
    public void linksLoadFromThePortal() throws Exception {
        HttpsServer stub = PortalStub.start();
        try {
            Index index = Robolectric.buildActivity(Index.class).setup().get();
            for (int i = 0; i < 200 && index.gridItems.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("Portal", "News", "Register", "Contact"), titles(index.gridItems));
        } finally {
            stub.stop(0);
        }
    }

    static List<String> titles(List items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(((LinkItem) item).title);
        }
        return titles;
    }
}
