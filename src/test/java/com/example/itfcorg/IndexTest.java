/*
 * Robolectric tests that start Index against a local HTTPS portal stub. They check the three link
 * lists it loads, the built-in list used when the fetch fails, pull to refresh, the banner slide
 * timer, and the activity a card or banner tap starts.
 */
package com.example.itfcorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.CardHolder;
import app.ui.ItemClickListener;
import app.ui.LinkItem;
import app.ui.OpenClickListener;
import app.ui.TimerPoster;

import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import portal.PortalStub;

/** Index against the portal stub, as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    /**
     * A fresh stub runs for each test; tests that stop it early make the fetch fail.
     */
    HttpsServer stub;
    ActivityController<Index> controller;
    Index index;

    @Before
    public void serve() throws Exception {
        stub = PortalStub.start();
    }

    @After
    public void stop() {
        stub.stop(0);
    }

    /**
     * setup runs the lifecycle through resume, then the helper waits until the grid list is
     * filled, either from the stub or from the defaults.
     */
    void open() throws InterruptedException {
        controller = Robolectric.buildActivity(Index.class).setup();
        index = controller.get();
        Device.await(() -> !index.gridItems.isEmpty());
    }

    @Test
    public void linksLoadIntoTheThreeSections() throws Exception {
        open();
        assertEquals(List.of("Portal", "News", "Register", "Contact"), titles(index.gridItems));
        assertEquals(List.of("Season opening", "Finals"), titles(index.bannerItems));
        assertEquals(List.of("Results", "Gallery", "Panel"), titles(index.horizontalItems));
        LinkItem portal = (LinkItem) index.gridItems.get(0);
        LinkItem news = (LinkItem) index.gridItems.get(1);
        assertEquals("https://portal.example/img/icon.png", portal.iconUrl);
        assertEquals(R.drawable.ic_default_avatar, news.iconRes);
        assertEquals(4, index.gridRecycler.getAdapter().getItemCount());
        assertEquals(2, index.bannerPager.getAdapter().getItemCount());
        // A slide timer is running once the banners have loaded.
        assertTrue(index.slideTimer != null);
    }

    @Test
    public void failureShowsTheDefaultLinks() throws Exception {
        // With the stub stopped before start-up, the fetch fails and Index shows five built-in
        // links, the last one the panel page.
        stub.stop(0);
        open();
        assertEquals(5, index.gridItems.size());
        assertEquals("https://portal.example/panel", ((LinkItem) index.gridItems.get(4)).url);
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        stub.stop(0);
        open();
        // The stub comes back after the failed load, so the pull must fetch again to go from five
        // items to four.
        stub = PortalStub.start();
        Device.pull(index.refreshLayout);
        Device.await(() -> index.gridItems.size() == 4);
        assertEquals(List.of("Portal", "News", "Register", "Contact"), titles(index.gridItems));
    }

    @Test
    public void bannersSlideAndWrapUntilDestroyed() throws Exception {
        open();
        // run posts the slide to the main thread, and idling runs it; with two banners, page 0
        // goes to 1, then (1 + 1) % 2 = 0.
        new TimerPoster(index).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, index.bannerPager.getCurrentItem());
        new TimerPoster(index).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, index.bannerPager.getCurrentItem());

        Timer timer = index.slideTimer;
        // Destroy must cancel the timer and clear the field; a cancelled Timer throws
        // IllegalStateException on schedule.
        controller.pause().stop().destroy();
        assertNull(index.slideTimer);
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerPoster(index), 1L));
    }

    @Test
    public void cardTapOpensThePage() throws Exception {
        open();
        // Position 1 holds News in the grid order checked above.
        RecyclerView.ViewHolder news = index.gridRecycler.findViewHolderForAdapterPosition(1);
        ((CardHolder) news).card.performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("News", intent.getStringExtra("title"));
        assertEquals("https://portal.example/news", intent.getStringExtra("url"));

        // A blank URL starts no activity.
        new ItemClickListener(index.gridAdapter, new LinkItem("Blank", " ")).onClick(null);
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void bannerTapOpensThePage() throws Exception {
        open();
        // ViewPager2's first child is its inner RecyclerView, which holds the bound page views.
        RecyclerView pages = (RecyclerView) index.bannerPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bannerImage).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Season opening", intent.getStringExtra("title"));
        assertEquals("https://portal.example/season", intent.getStringExtra("url"));

        // The text "null" counts as a missing URL and starts nothing.
        new OpenClickListener(index.bannerAdapter, "null", "Nothing").onClick(null);
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    /**
     * Collects the titles of a LinkItem list so that order can be compared.
     */
    static List<String> titles(List items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(((LinkItem) item).title);
        }
        return titles;
    }
}
