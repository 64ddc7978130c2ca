package compat;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.ChromeClient;
import app.ui.TimerPoster;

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
                ViewPager2 pager = ((TimerPoster) this.target).index.bannerPager;
                int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
                if (count > 0) {
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
                }
                return;
            default:
                ((ChromeClient) this.target).activity.progressBar.setVisibility(8);
                return;
        }
    }
}
