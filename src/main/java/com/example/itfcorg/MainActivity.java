package com.example.itfcorg;

import compat.PermissionHelper;
import compat.WebSettingsApi26;

import refresh.PageRefreshListener;

import app.ui.AnimationRunnable;
import app.ui.ChromeClient;
import app.ui.DownloadHandler;
import app.ui.ToolbarClickListener;
import app.ui.WebClient;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {

    public WebView webView;
    public LinearLayout errorLayout, splashLayout;
    public TextView errorText, splashText, titleText;
    public GifImageView splashGif;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;

    public String startUrl;
    public String pageTitle;

    /**
     * Holds a pending file-chooser request from the page. onActivityResult answers it once and
     * then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds a URI kept as a string. It is used as the chosen file when a successful chooser result
     * comes back with no Intent.
     */
    public String pendingFileUri;
    /**
     * Set to the current time just before each load starts.
     */
    public long lastLoadTime = 0;
    public ValueAnimator animator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get the URL and title from the intent
        startUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        if (pageTitle == null || pageTitle.trim().isEmpty()) {
            pageTitle = "نمایش صفحه";
        }
        if (startUrl == null || startUrl.trim().isEmpty()) {
            startUrl = "https://portal.example";
        }
        startUrl = startUrl.trim();
        if (!startUrl.startsWith("http://") && !startUrl.startsWith("https://")) {
            startUrl = "https://" + startUrl;
        }

        webView       = findViewById(R.id.webView);
        errorLayout   = findViewById(R.id.errorLayout);
        errorText     = findViewById(R.id.errorText);
        splashLayout  = findViewById(R.id.splashLayout);
        splashGif     = findViewById(R.id.splashGif);
        splashText    = findViewById(R.id.splashText);
        progressBar   = findViewById(R.id.progressBar);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        titleText     = findViewById(R.id.titleText);
        ImageView btnShare = findViewById(R.id.btnShare);

        // Set the title text
        titleText.setText(pageTitle);
        // Both toolbar actions use ToolbarClickListener: it is built with 0 for the share icon and
        // with 1 for the open-in-browser button.
        btnShare.setOnClickListener(new ToolbarClickListener(this, 0));
        ((Button) findViewById(R.id.btnOpenInBrowser)).setOnClickListener(new ToolbarClickListener(this, 1));

        refreshLayout.setColorSchemeColors(
                Color.parseColor("#176B87"),
                Color.parseColor("#64CCC5")
        );
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));

        // Animate splash screen
        animateSplash();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Runs only on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            WebSettingsApi26.configure(settings);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per WebView, so this call needs the WebView instance,
        // not just the global manager.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebClient(this));
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setDownloadListener(new DownloadHandler(this));

        // Fine and coarse location are requested together under request code 100, but only when
        // fine location has not already been granted. Geolocation is enabled in the settings
        // above.
        if (PermissionHelper.checkPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this, new String[]{
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            }, 100);
        }

        // Load the page
        openPage(startUrl);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 belongs to the file chooser. Any other code, or a result that arrives
        // with no pending callback, goes to the superclass.
        if (requestCode == 1) {
            if (filePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                // A successful result with no Intent falls back to pendingFileUri. If that is also
                // null, the result stays null.
                if (data == null) {
                    if (pendingFileUri != null) {
                        results = new Uri[]{Uri.parse(pendingFileUri)};
                    }
                } else {
                    String dataString = data.getDataString();
                    // A single URI in the data string takes priority. Only when it is absent does
                    // the code read every item of the clip data, so a multi-select of three files
                    // yields a three-element array.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        results = new Uri[count];
                        for (int i = 0; i < count; i++) {
                            results[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    }
                }
            }

            // The callback is answered even when the user cancels, in which case results is null.
            // It is then cleared so a later result is not delivered twice.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the WebView's history and closes the activity only when there
        // is none left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // Apply a transition anim
            finish();
            // The fade transition is applied right after finish so it replaces the default exit
            // animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // Returns false when there is no connectivity service, no active network, or no network
        // capabilities. Otherwise it returns true only if the active network declares the internet
        // capability.
        Network nw = cm.getActiveNetwork();
        if (nw == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(nw);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public final void openPage(String url) {
        // When offline, no load is attempted at all, and the error panel shows the no-connection
        // message.
        if (!isNetworkAvailable()) {
            showError("اتصال اینترنت برقرار نیست");
            return;
        }

        try {
            // The error panel is hidden and the WebView shown before loading, so a retry after an
            // error starts from a visible page.
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            lastLoadTime = System.currentTimeMillis();
            webView.loadUrl(url);
        } catch (Exception ignored) {
            // Any exception thrown while starting the load shows the invalid-address message
            // instead of crashing.
            showError("آدرس صفحه معتبر نیست");
        }
    }

    public final void showError(String msg) {
        // Every loading indicator is stopped: the animator, the refresh spinner, the progress bar
        // and the splash. Only then are the page and the error panel swapped, so nothing keeps
        // spinning over the message.
        if (animator != null) animator.cancel();
        refreshLayout.setRefreshing(false);
        progressBar.setProgress(0);
        splashLayout.setVisibility(View.GONE);
        errorText.setText(msg);
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public final void animateSplash() {
        // Initial state for a dramatic entrance
        splashGif.setAlpha(0f);
        // The gif starts invisible, at 30% size and tilted 25 degrees. Over 650 ms it grows
        // slightly past full size, pulled by an overshoot tension of 1.5, and then settles;
        // AnimationRunnable(this, 0) runs when it ends.
        splashGif.setScaleX(0.3f);
        splashGif.setScaleY(0.3f);
        splashGif.setRotation(-25f);

        // Dramatic entrance animation for the Gif
        splashGif.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .rotation(0f)
                .setDuration(650)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .withEndAction(new AnimationRunnable(this, 0))
                .start();

        // Animate the text below the Gif to fade in
        splashText.setAlpha(0f);
        // The text starts 300 ms in and lasts 450 ms, so it finishes at 750 ms, just after the
        // gif's 650 ms entrance.
        splashText.animate()
                .alpha(1f)
                .setStartDelay(300)
                .setDuration(450)
                .start();
    }
}
