/*
 * Turns on Safe Browsing for the given WebView settings in a single static call.
 */
package compat;

import android.webkit.WebSettings;

/**
 * The WebSettings call that needs API 26, kept apart so that older devices never resolve it.
 */
public final class WebSettingsApi26 {
    public static void configure(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
