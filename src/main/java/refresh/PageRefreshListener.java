/*
 * A swipe-to-refresh listener that reloads the MainActivity's current WebView page through
 * openPage.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.itfcorg.MainActivity;

public final class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public PageRefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Loads the shown page again, or startUrl when none has loaded yet.
     */
    @Override
    public final void onRefresh() {
        String url = this.activity.webView.getUrl();
        // getUrl is null before any page has loaded, so the fallback keeps a null from reaching
        // openPage.
        this.activity.openPage(url != null ? url : this.activity.startUrl);
    }
}
