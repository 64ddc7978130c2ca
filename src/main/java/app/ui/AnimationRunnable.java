/*
 * Runs one of three splash steps on MainActivity, chosen by the action code. Code 0 starts an
 * endless animation of values from 1.0 to 1.1 and back. Code 1 fades the web view in while fading
 * the splash out, and any other code hides the splash. Code 1 schedules code 2 as the end action
 * of the fade, so the splash is removed only after it has gone transparent.
 */
package app.ui;

import anim.UpdateListener;

import android.animation.ValueAnimator;

import com.example.itfcorg.MainActivity;

public final class AnimationRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public AnimationRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                // Cancelling the stored animator first keeps two endless animators from feeding
                // the same listener.
                ValueAnimator previousAnimator = mainActivity.animator;
                if (previousAnimator != null) {
                    previousAnimator.cancel();
                }
                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
                mainActivity.animator = scaleAnimator;
                scaleAnimator.setDuration(700L);
                // Repeat mode 2 reverses every other cycle and count -1 repeats forever, so values
                // run up and down every 700 ms until cancelled.
                mainActivity.animator.setRepeatMode(2);
                mainActivity.animator.setRepeatCount(-1);
                mainActivity.animator.addUpdateListener(new UpdateListener(1, mainActivity));
                mainActivity.animator.start();
                return;
            case 1:
                ValueAnimator runningAnimator = mainActivity.animator;
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                }
                // Alpha is set to 0 before the view is made visible (0 is VISIBLE), so it does not
                // flash at full opacity before the 350 ms fade.
                mainActivity.webView.setAlpha(0.0f);
                mainActivity.webView.setVisibility(0);
                mainActivity.webView.animate().alpha(1.0f).setDuration(350L).start();
                mainActivity.splashLayout.animate().alpha(0.0f).setDuration(350L).withEndAction(new AnimationRunnable(mainActivity, 2)).start();
                return;
            default:
                // 8 is GONE, which removes the now transparent splash from layout.
                mainActivity.splashLayout.setVisibility(8);
                return;
        }
    }
}
