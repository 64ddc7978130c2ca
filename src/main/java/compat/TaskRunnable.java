/*
 * A Runnable whose action code picks one of two UI steps on target, which must be the matching
 * type: a TimerPoster for action 1 and a ChromeClient for any other value.
 */
package compat;

import android.view.View;

import app.ui.ChromeClient;
import app.ui.TimerPoster;

import com.example.itfcorg.Index;

public final class TaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public TaskRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Action 1 moves the banner pager of a TimerPoster's Index one page on, wrapping to the
        // first. Any other value hides the progress bar of a ChromeClient's activity.
        switch (this.action) {
            case 1:
                // A target of the wrong type for the action throws ClassCastException here.
                Index index = ((TimerPoster) this.target).index;
                int count = index.bannerAdapter.getItemCount();
                // The count check avoids a modulo by zero on an empty banner list; with 3 pages,
                // page 2 goes to (2 + 1) % 3 = 0.
                if (count > 0) {
                    index.bannerPager.setCurrentItem((index.bannerPager.getCurrentItem() + 1) % count);
                }
                return;
            default:
                ((ChromeClient) this.target).activity.progressBar.setVisibility(View.GONE);
                return;
        }
    }
}
