/*
 * Hands each web view download to the system DownloadManager. It carries over the URL's cookies
 * and the web view's user agent, so the server sees the same session. The file is saved under the
 * public Downloads folder, with a notification shown. Any exception while building or queuing the
 * request shows an error toast instead.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.example.itfcorg.MainActivity;

public final class DownloadHandler implements DownloadListener {
    public final MainActivity activity;

    public DownloadHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Context context = this.activity;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            String cookie = CookieManager.getInstance().getCookie(url);
            // The cookie header is added only when the cookie store holds cookies for this URL.
            if (cookie != null) {
                request.addRequestHeader("cookie", cookie);
            }
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("در حال دانلود فایل...");
            // The file name is guessed from the URL, Content-Disposition and MIME type, and the
            // same guess is used for both the title and the destination.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            request.allowScanningByMediaScanner();
            // 1 keeps the notification visible during the download and after it completes.
            request.setNotificationVisibility(1);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            // Without the service nothing is queued and no toast is shown.
            if (downloadManager != null) {
                downloadManager.enqueue(request);
                Toast.makeText(context, "دانلود شروع شد", 0).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "خطا در دانلود فایل", 0).show();
        }
    }
}
