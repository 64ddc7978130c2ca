/*
 * Drives the splash pulse: each frame, the animator's current float value is copied onto the
 * MainActivity's splash picture as both its X and Y scale, so the picture grows and shrinks
 * evenly.
 */
package anim;

import android.animation.ValueAnimator;

import com.example.itfcorg.MainActivity;

public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final MainActivity activity;

    public UpdateListener(int action, MainActivity mainActivity) {
        this.action = action;
        this.activity = mainActivity;
    }

    /**
     * The splash pulse: the picture is scaled to the animated value on both axes.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other value type fails this cast.
        float scale = (Float) valueAnimator.getAnimatedValue();
        this.activity.splashGif.setScaleX(scale);
        this.activity.splashGif.setScaleY(scale);
    }
}
