/*
 * Web view client for MainActivity. It sends tel, mailto, sms, whatsapp, intent and geo links to
 * other apps, and every other URL loads in the web view. It also drives the page chrome: the
 * progress bar, the title and the splash overlay. onPageStarted records the load start time, and
 * onPageFinished uses it so the splash stays at least one second from that start before it fades.
 * Main-frame load errors and every TLS error show the activity's error view.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.itfcorg.MainActivity;

public final class WebClient extends WebViewClient {
    public final MainActivity activity;

    public WebClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Returns true when the URL belongs to another app, even if none could open it; in that case a
     * toast is shown and the load is still blocked. Returning false lets the web view load the URL
     * itself.
     */
    public final boolean handleExternalUrl(String url) {
        Context context = this.activity;
        if (url == null) {
            return false;
        }
        if (!url.startsWith("tel:") && !url.startsWith("mailto:") && !url.startsWith("sms:") && !url.startsWith("whatsapp:") && !url.startsWith("intent:") && !url.startsWith("geo:")) {
            return false;
        }
        try {
            // intent: URLs are parsed into the intent they encode, and the other schemes open with
            // a VIEW intent on the URI.
            context.startActivity(url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        } catch (Exception e) {
            Toast.makeText(context, "برنامه مناسب یافت نشد", 0).show();
            return true;
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        MainActivity mainActivity = this.activity;
        mainActivity.refreshLayout.setRefreshing(false);
        String title = webView.getTitle();
        // A null or blank page title falls back to the activity's pageTitle.
        if (title == null || title.trim().isEmpty()) {
            mainActivity.titleText.setText(mainActivity.pageTitle);
        } else {
            mainActivity.titleText.setText(title);
        }
        mainActivity.progressBar.setProgress(100);
        // The delay is 1000 ms minus the time since onPageStarted, never below 0. A 300 ms load
        // waits another 700 ms, while a 1500 ms load fades at once.
        mainActivity.splashLayout.postDelayed(new AnimationRunnable(mainActivity, 1), Math.max(0L, 1000 - (System.currentTimeMillis() - mainActivity.lastLoadTime)));
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        MainActivity mainActivity = this.activity;
        mainActivity.lastLoadTime = System.currentTimeMillis();
        mainActivity.progressBar.setVisibility(0);
        mainActivity.progressBar.setProgress(10);
        // 0 is VISIBLE. The splash is reset and animated only if it was hidden, so a splash
        // already showing is not restarted.
        if (mainActivity.splashLayout.getVisibility() != 0) {
            mainActivity.splashLayout.setVisibility(0);
            mainActivity.splashLayout.setAlpha(1.0f);
            mainActivity.animateSplash();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Failures of subresources are ignored; only a main-document failure shows the error.
        if (webResourceRequest.isForMainFrame()) {
            this.activity.showError("خطا در بارگذاری صفحه\nلطفاً اتصال اینترنت خود را بررسی کنید");
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling refuses the connection instead of continuing past the certificate error.
        sslErrorHandler.cancel();
        this.activity.showError("خطای امنیتی در اتصال به سرور");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Both overloads route through handleExternalUrl, so the newer and older web view
        // callbacks behave the same.
        return handleExternalUrl(webResourceRequest.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return handleExternalUrl(url);
    }
}
