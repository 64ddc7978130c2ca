/*
 * Opens a banner's URL in MainActivity with its title, using the owning BannerAdapter's activity
 * as the context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.itfcorg.MainActivity;

import ui.BannerAdapter;

public final class OpenClickListener implements View.OnClickListener {
    public final BannerAdapter owner;
    public final String url;
    public final String title;

    public OpenClickListener(BannerAdapter entryAdapter, String url, String title) {
        this.owner = entryAdapter;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.owner.activity;
        String url = this.url;
        // Skips null, empty and the literal string "null". Unlike ItemClickListener, it passes the
        // URL on without trimming it or adding a scheme.
        if (url == null || url.isEmpty() || url.equals("null")) {
            return;
        }
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        intent.putExtra("title", this.title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
