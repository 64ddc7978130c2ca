/*
 * Link data for the cards: the two-argument form uses the default avatar resource, and the
 * three-argument form uses an icon URL with iconRes 0.
 */
package app.ui;

import com.example.itfcorg.R;

public final class LinkItem {
    public final String title;
    public final String url;
    public final int iconRes;
    public String iconUrl;

    public LinkItem(String title, String url) {
        this.title = title;
        this.url = url;
        this.iconRes = R.drawable.ic_default_avatar;
    }

    public LinkItem(String title, String url, String iconUrl) {
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.iconRes = 0;
    }
}
