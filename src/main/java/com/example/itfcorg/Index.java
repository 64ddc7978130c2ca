package com.example.itfcorg;

import A0.d_2;

import ui.BannerAdapter;
import app.ui.IndexRefresher;
import app.ui.LinkAdapter;
import app.ui.LinkItem;

import W.e_2;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import f.h;

import java.util.ArrayList;
import java.util.Timer;

import s0.c;
import s0.j_2;

import t0.f_2;
import t0.g;

public class Index extends h {

    // لینک‌ها و بنرها
    public RecyclerView gridRecycler;
    public RecyclerView horizontalRecycler;
    public LinkAdapter gridAdapter;
    public LinkAdapter horizontalAdapter;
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridAdapter = new LinkAdapter(this, gridItems);
        gridRecycler.setAdapter(gridAdapter);
        gridRecycler.setNestedScrollingEnabled(false);

        // انیمیشن لایه‌ای لینک‌ها
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        gridRecycler.setLayoutAnimation(controller);

        // --- ۲. بنر/اسلایدر ---
        bannerItems = new ArrayList<>();
        bannerAdapter = new BannerAdapter();
        bannerAdapter.activity = this;
        bannerAdapter.items = bannerItems;
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOffscreenPageLimit(3);

        // --- ۳. لینک‌های افقی ---
        horizontalItems = new ArrayList<>();
        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(LinearLayoutManager.HORIZONTAL);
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
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
    }

    /**
     * درخواست لینک‌ها را به API ارسال می‌کند.
     */
    public final void fetchAppLinks() {
        String url = "https://portal.example/api/app_links.php?t=" + System.currentTimeMillis();

        // ایجاد یک درخواست جدید
        f_2 request = new f_2
                (
                url,
                new IndexRefresher(this),
                new IndexRefresher(this)
        );
        request.i = false;

        d_2 cache = new d_2(new e_2(28), (byte) 0);

        // ایجاد یک صف درخواست جدید
        Context mCtx = getApplicationContext();
        g contextSource = new g(mCtx);
        j_2 newRequestQueue = new j_2(new t0.d_2(contextSource), cache);

        if (newRequestQueue.i != null) {
            newRequestQueue.i.f = true;
            newRequestQueue.i.interrupt();
        }
        s0.g[] workers = newRequestQueue.h;
        for (s0.g worker : workers) {
            if (worker != null) {
                worker.f = true;
                worker.interrupt();
            }
        }
        newRequestQueue.i = new c(newRequestQueue.c, newRequestQueue.d, newRequestQueue.e, newRequestQueue.g);
        newRequestQueue.i.start();
        for (int i = 0; i < newRequestQueue.h.length; i++) {
            s0.g newWorker =
                    new s0.g(newRequestQueue.d, newRequestQueue.f, newRequestQueue.e, newRequestQueue.g);
            newRequestQueue.h[i] = newWorker;
            newWorker.start();
        }

        // افزودن درخواست فعلی به صف جدید
        request.h = newRequestQueue;
        synchronized (newRequestQueue.b) {
            newRequestQueue.b.add(request);
        }
        request.g_2 = newRequestQueue.a.incrementAndGet();
        request.a("add-to-queue");
        newRequestQueue.a();
        if (!request.i) {
            newRequestQueue.d.add(request);
        } else {
            newRequestQueue.c.add(request);
        }
    }

    public final void loadDefaultLinks() {
        gridItems.clear();
        gridItems.add(new LinkItem("سایت رسمی Nova", "https://portal.example"));
        gridItems.add(new LinkItem("ثبت\u200cنام مسابقات", "https://portal.example/register"));
        gridItems.add(new LinkItem("اخبار و اطلاعیه\u200cها", "https://portal.example/news"));
        gridItems.add(new LinkItem("تماس با ما", "https://portal.example/contact"));
        gridItems.add(new LinkItem("پروفایل کاربری", "https://portal.example/panel"));
        gridAdapter.notifyDataSetChanged();
        gridRecycler.scheduleLayoutAnimation();
    }
}
