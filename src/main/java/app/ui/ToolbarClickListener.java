/*
 * Handles toolbar clicks on MainActivity by action code. Code 0 steps back through the web
 * history, or closes the activity with a fade when no history remains. Any other code retries
 * loading the start page.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.itfcorg.MainActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                WebView webView = mainActivity.webView;
                // A missing web view counts as having no history.
                if (webView == null || !webView.canGoBack()) {
                    mainActivity.finish();
                    // Called right after finish() so the exit uses fades instead of the default
                    // transition.
                    mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                } else {
                    mainActivity.webView.goBack();
                    return;
                }
            default:
                // The retry runs only when the network is reported available. It hides the error
                // view (8 is GONE) and shows the splash fully opaque before reloading startUrl;
                // otherwise a toast is shown.
                if (mainActivity.isNetworkAvailable()) {
                    mainActivity.errorLayout.setVisibility(8);
                    mainActivity.splashLayout.setVisibility(0);
                    mainActivity.splashLayout.setAlpha(1.0f);
                    mainActivity.openPage(mainActivity.startUrl);
                    return;
                }
                Toast.makeText(mainActivity, "اتصال اینترنت برقرار نیست", 0).show();
                return;
        }
    }
}
