/*
 * Web chrome callbacks for MainActivity's web view. It answers location prompts from the current
 * permission state and moves the progress bar. For file inputs it opens a chooser that offers a
 * camera capture alongside any openable content. The page's file callback and the camera file path
 * are stored on the activity, to be completed from the activity's result for request code 1.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.itfcorg.MainActivity;

import compat.PermissionHelper;
import compat.TaskRunnable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import text.TextUtil;

public final class ChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public ChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        boolean granted = false;
        MainActivity mainActivity = this.activity;
        // A result of 0 means granted. The page is answered at once, and the third argument false
        // means the answer is not remembered.
        int permission = PermissionHelper.checkPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION");
        if (permission == 0) {
            granted = true;
        }
        callback.invoke(origin, granted, false);
        // When not granted, both location permissions are requested under code 100. The current
        // page has already been refused, so a grant only changes later prompts.
        if (!granted) {
            if (PermissionHelper.checkPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                PermissionHelper.requestPermissions(mainActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 100);
            }
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        MainActivity mainActivity = this.activity;
        mainActivity.progressBar.setProgress(progress);
        // At 100 a task is posted to run 400 ms later instead of changing the bar now; below 100
        // the bar is forced visible (0 is VISIBLE).
        if (progress >= 100) {
            mainActivity.progressBar.postDelayed(new TaskRunnable(2, this), 400L);
        } else {
            mainActivity.progressBar.setVisibility(0);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        File file;
        final MainActivity mainActivity = this.activity;
        // An earlier callback still pending is answered with null before being replaced, so that
        // file request is finished rather than left open.
        ValueCallback previousCallback = mainActivity.filePathCallback;
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        mainActivity.filePathCallback = filePathCallback;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera entry is offered only if some app handles image capture. The temp file is
        // placed in the app's external pictures folder, with a prefix built from IMG_, the
        // yyyyMMdd_HHmmss time and an underscore.
        if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
            try {
                file = File.createTempFile(TextUtil.join("IMG_", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()), "_"), ".jpg", mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            } catch (IOException e) {
                file = null;
            }
            if (file != null) {
                // The plain file path is kept for the result. The camera app instead receives a
                // FileProvider content URI, with grant flags 1 and 2 (read and write).
                mainActivity.pendingFileUri = "file:" + file.getAbsolutePath();
                Uri contentUri = FileProvider.getUriForFile(mainActivity, mainActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
                intent.putExtra("output", contentUri);
                intent.addFlags(1);
                intent.addFlags(2);
            } else {
                // If the file can't be created, the camera intent is dropped and only the content
                // picker remains.
                intent = null;
            }
        }
        // The content picker accepts any MIME type and allows several files.
        Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
        contentIntent.addCategory("android.intent.category.OPENABLE");
        contentIntent.setType("*/*");
        contentIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
        chooserIntent.putExtra("android.intent.extra.TITLE", "انتخاب فایل");
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intent != null ? new Intent[]{intent} : new Intent[0]);
        // Camera permission is requested without waiting for the answer, and the chooser starts
        // either way.
        if (PermissionHelper.checkPermission(mainActivity, "android.permission.CAMERA") != 0) {
            PermissionHelper.requestPermissions(mainActivity, new String[]{"android.permission.CAMERA"}, 101);
        }
        try {
            // If no activity can start, the stored callback is cleared and false tells the web
            // view that the request was not handled.
            mainActivity.startActivityForResult(chooserIntent, 1);
            return true;
        } catch (Exception e) {
            mainActivity.filePathCallback = null;
            Toast.makeText(mainActivity, "امکان انتخاب فایل وجود ندارد", 0).show();
            return false;
        }
    }
}
