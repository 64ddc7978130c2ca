/*
 * Builds a home screen from three sections: a three-column grid of links, a banner pager and a
 * horizontal row of links. Each section is bound to an ArrayList that this activity owns and
 * passes to its adapter by reference. onCreate wires every view before it calls fetchAppLinks, so
 * the adapters already exist when a response can arrive. IndexRefresher instances built around
 * this activity handle the request result, the request error and the swipe-to-refresh gesture, and
 * they can reach the lists and adapters through its public fields.
 */
package com.example.itfcorg;

import ui.BannerAdapter;
import app.ui.IndexRefresher;
import app.ui.LinkAdapter;
import app.ui.LinkItem;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Timer;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class Index extends AppCompatActivity {

    // لینک‌ها و بنرها
    public RecyclerView gridRecycler;
    public RecyclerView horizontalRecycler;
    public LinkAdapter gridAdapter;
    public LinkAdapter horizontalAdapter;
    /**
     * These lists are the same objects the adapters hold, so they must be changed in place rather
     * than reassigned, and each change must be followed by a notify call, as loadDefaultLinks
     * does.
     */
    public ArrayList<LinkItem> gridItems;
    public ArrayList<LinkItem> horizontalItems;

    // بنرها با ViewPager2
    public ViewPager2 bannerPager;
    public BannerAdapter bannerAdapter;
    public ArrayList bannerItems;
    public Timer slideTimer;

    // Swipe Refresh
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        // RecyclerView ها
        gridRecycler = findViewById(R.id.grid_recycler);
        bannerPager = findViewById(R.id.banner_pager);
        horizontalRecycler = findViewById(R.id.horizontal_recycler);

        // SwipeRefreshLayout
        refreshLayout = findViewById(R.id.swipeRefreshLayout);

        // --- ۱. لینک‌های بالا ---
        gridItems = new ArrayList<>();
        // With three columns, the five default links fill one full row and two cells of the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridAdapter = new LinkAdapter(this, gridItems);
        gridRecycler.setAdapter(gridAdapter);
        // Scroll gestures go to an enclosing scrolling parent instead of being consumed by this
        // list.
        gridRecycler.setNestedScrollingEnabled(false);

        // انیمیشن لایه‌ای لینک‌ها
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        gridRecycler.setLayoutAnimation(controller);

        // --- ۲. بنر/اسلایدر ---
        bannerItems = new ArrayList<>();
        bannerAdapter = new BannerAdapter();
        // The banner adapter gets the activity and the shared list through fields rather than a
        // constructor, so both are set here before the pager is attached.
        bannerAdapter.activity = this;
        bannerAdapter.items = bannerItems;
        bannerPager.setAdapter(bannerAdapter);
        // Keeps up to three banner pages on each side of the current one alive, so swiping between
        // nearby banners does not rebuild them.
        bannerPager.setOffscreenPageLimit(3);

        // --- ۳. لینک‌های افقی ---
        horizontalItems = new ArrayList<>();
        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecycler.setLayoutManager(horizontalLayoutManager);
        horizontalRecycler.setHasFixedSize(true);
        horizontalRecycler.setNestedScrollingEnabled(false);
        horizontalAdapter = new LinkAdapter(this, horizontalItems, 0);
        horizontalRecycler.setAdapter(horizontalAdapter);

        // --- SwipeRefreshLayout setup ---
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark
        );
        refreshLayout.setOnRefreshListener(new IndexRefresher(this));

        // بارگذاری اولیه همه بخش‌ها
        fetchAppLinks();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops any task scheduled on the timer once the screen is gone, and nulling it
        // makes a second onDestroy harmless.
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
    }

    /**
     * درخواست لینک‌ها را به API ارسال می‌کند.
     */
    public final void fetchAppLinks() {
        // The current time in milliseconds makes every request URL different, so no cache along
        // the way can answer it. One IndexRefresher acts as the success listener and a second one
        // acts as the error listener.
        String url = "https://portal.example/api/app_links.php?t=" + System.currentTimeMillis();

        // ایجاد یک درخواست جدید
        JsonObjectRequest request = new JsonObjectRequest
                (
                url,
                new IndexRefresher(this),
                new IndexRefresher(this)
        );
        // Volley does not store this response either, and each call creates a new request queue
        // from the application context.
        request.setShouldCache(false);

        // ایجاد یک صف درخواست جدید
        Context mCtx = getApplicationContext();

        // افزودن درخواست فعلی به صف جدید
        Volley.newRequestQueue(mCtx).add(request);
    }

    /**
     * Clearing first means repeated calls replace the grid rather than appending duplicates.
     */
    public final void loadDefaultLinks() {
        gridItems.clear();
        gridItems.add(new LinkItem("سایت رسمی Nova", "https://portal.example"));
        gridItems.add(new LinkItem("ثبت\u200cنام مسابقات", "https://portal.example/register"));
        gridItems.add(new LinkItem("اخبار و اطلاعیه\u200cها", "https://portal.example/news"));
        gridItems.add(new LinkItem("تماس با ما", "https://portal.example/contact"));
        gridItems.add(new LinkItem("پروفایل کاربری", "https://portal.example/panel"));
        gridAdapter.notifyDataSetChanged();
        // Replays the fall-down layout animation on the next layout pass, so the refilled grid
        // animates in again.
        gridRecycler.scheduleLayoutAnimation();
    }
}
