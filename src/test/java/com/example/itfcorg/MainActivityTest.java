/*
 * Robolectric tests for MainActivity, started by an intent with url and title extras. Page events
 * are played by calling the WebViewClient and WebChromeClient registered on the WebView directly.
 * The tests cover the start-up load, URL fixing, network checks, progress and splash timing, error
 * pages, retry, back, refresh, external links, the file chooser and its results, downloads and
 * geolocation.
 */
package com.example.itfcorg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;


import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** MainActivity as a card tap opens it, with the page's part played through its registered clients. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ShadowWebView web;
    WebViewClient client;
    WebChromeClient chrome;

    /**
     * Each test starts with an internet-capable network, so the activity loads its page instead of
     * showing the offline error.
     */
    @Before
    public void online() {
        Device.online();
    }

    /**
     * Builds the activity through setup with the given extras and keeps the clients registered on
     * its WebView, so tests can drive the page callbacks.
     */
    void open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        activity = Robolectric.buildActivity(MainActivity.class, intent.putExtra("url", url).putExtra("title", title)).setup().get();
        web = shadowOf(activity.webView);
        client = web.getWebViewClient();
        chrome = web.getWebChromeClient();
    }

    /**
     * Advances the paused main looper by millis and runs the delayed posts that fall due in that
     * time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsTheTitleAndLoadsThePage() {
        open("portal.example/news", "News");
        assertEquals("News", activity.titleText.getText().toString());
        assertEquals("https://portal.example/news", web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getDomStorageEnabled());
        // Request code 100 is the permission request made at start-up.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void startWithoutExtrasOrNetwork() {
        // A blank url falls back to the start page, and a missing title falls back to the default
        // title text.
        open(" ", null);
        assertEquals("https://portal.example", web.getLastLoadedUrl());
        assertEquals("نمایش صفحه", activity.titleText.getText().toString());

        // With no internet, the activity shows the error layout with the offline message instead
        // of loading.
        Device.network(false);
        open("https://portal.example", "Portal");
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals("اتصال اینترنت برقرار نیست", activity.errorText.getText().toString());
    }

    @Test
    public void progressAndSplash() {
        open("https://portal.example", "Portal");
        // At 350 ms the pulse is at about 1.05, which UpdateListener copies onto both axes.
        activity.animator.setCurrentPlayTime(350);
        assertEquals("the splash pulses", 1.05f, activity.splashGif.getScaleX(), 0.01f);
        // Hidden first, so the next checks prove that onPageStarted shows the splash again.
        activity.splashLayout.setVisibility(View.GONE);
        client.onPageStarted(activity.webView, "https://portal.example", null);
        // A page start sets the progress to 10.
        assertEquals(10, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        // At 100 the bar stays visible until a delayed task hides it, and 400 ms of looper time is
        // enough for that task to run.
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        idle(400);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Any progress below 100 shows the bar again.
        chrome.onProgressChanged(activity.webView, 60);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        // A finished page puts the WebView's title in the title bar; when the page has no title,
        // the title from the intent stays.
        client.onPageFinished(activity.webView, "https://portal.example");
        assertEquals(activity.webView.getTitle(), activity.titleText.getText().toString());
        activity.webView.loadUrl("");
        client.onPageFinished(activity.webView, "");
        assertEquals("Portal", activity.titleText.getText().toString());
        // After 2000 ms the splash is gone and the WebView is fully opaque, so it has faded in.
        idle(2000);
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(1f, activity.webView.getAlpha(), 0f);
    }

    @Test
    public void loadErrors() {
        open("https://portal.example", "Portal");
        // A sub-resource error is ignored; only a main-frame error shows the error layout with the
        // load-failure message.
        client.onReceivedError(activity.webView, request(false), error());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        client.onReceivedError(activity.webView, request(true), error());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertTrue(activity.errorText.getText().toString().startsWith("خطا در بارگذاری صفحه"));

        // The handler records the cancel call; on an SSL error the activity must cancel and show
        // the security message.
        boolean[] cancelled = {false};
        client.onReceivedSslError(activity.webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        assertEquals("خطای امنیتی در اتصال به سرور", activity.errorText.getText().toString());
    }

    @Test
    public void retry() {
        open("https://portal.example/news", "News");
        // showError puts up the error layout, so the retry button has something to clear.
        activity.showError("x");
        Device.network(false);
        // btnOpenInBrowser acts as retry here: while offline it only shows a toast and keeps the
        // error visible.
        activity.findViewById(R.id.btnOpenInBrowser).performClick();
        assertEquals("اتصال اینترنت برقرار نیست", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());

        Device.network(true);
        // A different URL is loaded first to show that retry reloads the intent's URL, not the
        // WebView's current one.
        activity.webView.loadUrl("https://portal.example/other");
        activity.findViewById(R.id.btnOpenInBrowser).performClick();
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        assertEquals("https://portal.example/news", web.getLastLoadedUrl());
    }

    @Test
    public void back() {
        open("https://portal.example", "Portal");
        web.setCanGoBack(true);
        // btnShare acts as back: with history, it and onBackPressed each call goBack, two calls in
        // total; with no history it finishes the activity.
        activity.findViewById(R.id.btnShare).performClick();
        activity.onBackPressed();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.findViewById(R.id.btnShare).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        open("https://portal.example/news", "News");
        // Unlike retry, refresh reloads the WebView's current URL, and it also hides the error.
        activity.webView.loadUrl("https://portal.example/page");
        activity.showError("x");
        Device.pull(activity.refreshLayout);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals("https://portal.example/page", web.getLastLoadedUrl());
    }

    @Test
    public void externalLinksLeaveTheWebView() {
        open("https://portal.example", "Portal");
        // https links stay in the WebView; other schemes go out as ACTION_VIEW intents, and the
        // method returns true for them.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://portal.example/a"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:123"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tel:123", view.getDataString());

        // checkActivities makes startActivity fail when no app resolves the intent, so this scheme
        // gives the no-app toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "whatsapp://send"));
        assertEquals("برنامه مناسب یافت نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileChooserOffersCameraAndFiles() {
        open("https://portal.example", "Portal");
        // A camera app is registered for image capture, so the chooser offers a capture intent
        // alongside file picking.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Starts non-null, so the later check proves that the second chooser call answered this
        // callback with null.
        Uri[][] first = {{Uri.EMPTY}};
        assertTrue(chrome.onShowFileChooser(activity.webView, value -> first[0] = value, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a FileProvider content URI under pictures, with a file name that
        // starts IMG_.
        assertTrue(output.toString(), output.toString().startsWith("content://com.example.itfcorg.fileprovider/pictures/IMG_"));

        // Opening a second chooser while one is still pending answers the first with null before
        // replacing it.
        chrome.onShowFileChooser(activity.webView, value -> { }, null);
        assertNull(first[0]);
    }

    @Test
    public void chosenFilesReachThePage() {
        open("https://portal.example", "Portal");
        Uri[][] got = {null};
        activity.filePathCallback = value -> got[0] = value;
        // A result with a single data URI is passed on as a one-element array.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertArrayEquals(new Uri[]{Uri.parse("content://files/1")}, got[0]);

        activity.filePathCallback = value -> got[0] = value;
        Intent picked = new Intent();
        // Several picks arrive as ClipData, and every item is passed on in order.
        picked.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(Uri.parse("content://files/2"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://files/3")));
        activity.onActivityResult(1, Activity.RESULT_OK, picked);
        assertArrayEquals(new Uri[]{Uri.parse("content://files/2"), Uri.parse("content://files/3")}, got[0]);

        activity.filePathCallback = value -> got[0] = value;
        // With no result intent, the camera file path saved when the chooser opened is returned as
        // the result.
        activity.pendingFileUri = "file:/pictures/IMG_1.jpg";
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{Uri.parse("file:/pictures/IMG_1.jpg")}, got[0]);

        activity.filePathCallback = value -> got[0] = value;
        // A cancelled pick answers the callback with null.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }

    @Test
    public void downloadIsEnqueued() {
        open("https://portal.example", "Portal");
        String url = "https://portal.example/files/report.pdf";
        // The cookie set for the URL must be copied onto the download request.
        CookieManager.getInstance().setCookie(url, "session=1");
        web.getDownloadListener().onDownloadStart(url, "Agent", "attachment; filename=report.pdf", "application/pdf", 10);
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The request title comes from the filename in the content-disposition header.
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getRequestHeaders().contains(Pair.create("cookie", "session=1")));
        assertTrue(shadowOf(request).getRequestHeaders().contains(Pair.create("User-Agent", "Agent")));
        assertEquals("دانلود شروع شد", ShadowToast.getTextOfLatestToast());

        // An unsupported scheme makes building the request fail: nothing more is enqueued, and an
        // error toast shows.
        web.getDownloadListener().onDownloadStart("ftp://bad", "Agent", null, null, 0);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("خطا در دانلود فایل", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void geolocationFollowsThePermission() {
        open("https://portal.example", "Portal");
        boolean[] allowed = {true};
        // Without location permission the prompt is denied and a request with code 100 goes out;
        // once the permission is granted, the same prompt is allowed.
        chrome.onGeolocationPermissionsShowPrompt("https://portal.example", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        chrome.onGeolocationPermissionsShowPrompt("https://portal.example", (origin, allow, retain) -> allowed[0] = allow);
        assertTrue(allowed[0]);
    }

    /**
     * A minimal request that differs only in isForMainFrame, which decides whether an error is
     * shown.
     */
    static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://portal.example"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * A fixed error handed to onReceivedError; its values are not checked.
     */
    static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "failed"; }
        };
    }
}
