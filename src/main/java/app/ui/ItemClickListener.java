/*
 * Opens the clicked link card in MainActivity, passing its title and URL as extras; a null or
 * blank URL does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.itfcorg.MainActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final LinkAdapter adapter;
    public final LinkItem item;

    public ItemClickListener(LinkAdapter linkAdapter, LinkItem linkItem) {
        this.adapter = linkAdapter;
        this.item = linkItem;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        LinkItem linkItem = this.item;
        String url = linkItem.url;
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        intent.putExtra("title", linkItem.title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
