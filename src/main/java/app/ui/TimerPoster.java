/*
 * Runs on the Timer's background thread and posts each tick to the main thread, where a
 * TaskRunnable with code 1 handles it.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.example.itfcorg.Index;

import compat.TaskRunnable;

import java.util.TimerTask;

public final class TimerPoster extends TimerTask {
    public final Index index;

    public TimerPoster(Index index) {
        this.index = index;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(1, this));
    }
}
