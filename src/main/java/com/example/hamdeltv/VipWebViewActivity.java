/*
 * Shows a web page inside the app. onCreate builds a full-screen WebView with a centred spinner in
 * code, works out the address from intent extras and the stored access token, configures the
 * WebView and loads the address through VipWebClient. Back navigation walks the WebView's history
 * before leaving the activity.
 */
package com.example.hamdeltv;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.ui.SessionManager;
import app.ui.VipWebClient;

import f6.i_2;

import g.j_2;

import l6.o_2;

public final class VipWebViewActivity extends j_2 {
    public WebView webView; public ProgressBar progressBar;

    @Override
    public final void onBackPressed() {
        // Back steps through the page history first; only when there is no history left does the
        // default handling run.
        WebView webView2 = this.webView;
        if (webView2 != null) {
            if (webView2.canGoBack()) {
                WebView webView3 = this.webView;
                if (webView3 != null) {
                    webView3.goBack();
                    return;
                } else {
                    i_2.h("webView");
                    throw null;
                }
            } else {
                super.onBackPressed();
                return;
            }
        } else {
            i_2.h("webView");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.parseColor("#1A1F2B"));
        relativeLayout.setFitsSystemWindows(true);
        this.webView = new WebView(this);
        this.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        // -1 is MATCH_PARENT, so the WebView fills the layout; -2 is WRAP_CONTENT, and rule 13 is
        // CENTER_IN_PARENT, which centres the spinner.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(13);
        WebView webView2 = this.webView;
        if (webView2 != null) {
            relativeLayout.addView(webView2, layoutParams);
            ProgressBar progressBar2 = this.progressBar;
            if (progressBar2 != null) {
                // Because it is added after the WebView, the spinner is drawn above it.
                relativeLayout.addView(progressBar2, layoutParams2);
                setContentView(relativeLayout);

                String str = "https://app.videoportal.example/";
                // TARGET_PATH defaults to "profile" when it is absent.
                String stringExtra = getIntent().getStringExtra("TARGET_PATH");
                if (stringExtra == null) {
                    stringExtra = "profile";
                }
                String stringExtra2 = getIntent().getStringExtra("CUSTOM_URL");
                String accessToken = new SessionManager(this).getAccessToken();
                String concat;
                // A non-empty CUSTOM_URL is loaded as given, with no token added; otherwise the
                // address is the fixed base plus the path.
                if (stringExtra2 == null || stringExtra2.length() == 0) {
                    if (!o_2.t0(str, "/", false)) {
                        str = str.concat("/");
                    }
                    // When the w0 check with "/" holds, substring(1) drops the path's first
                    // character before the join.
                    if (o_2.w0(stringExtra, "/", false)) {
                        stringExtra = stringExtra.substring(1);
                        i_2.d(stringExtra, "substring(...)");
                    }
                    concat = str.concat(stringExtra);
                    // The token is added as the app_token query parameter only when it is
                    // non-empty. For example, token "abc" with the default path gives the base
                    // followed by "profile?app_token=abc".
                    if (accessToken != null && accessToken.length() != 0) {
                        concat = concat + "?app_token=" + accessToken;
                    }
                } else {
                    concat = stringExtra2;
                }
        
                WebView webView3 = this.webView;
                if (webView3 != null) {
                    WebSettings settings = webView3.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.setDatabaseEnabled(true);
                    // File and content URLs are blocked, while scripts, DOM storage and database
                    // storage stay on for the page.
                    settings.setAllowFileAccess(false);
                    settings.setAllowContentAccess(false);
                    // Mode 1 is MIXED_CONTENT_NEVER_ALLOW, so an https page may not load http
                    // resources.
                    settings.setMixedContentMode(1);
                    // A fixed mobile browser user agent is sent in place of the WebView default.
                    settings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
                    WebView webView4 = this.webView;
                    if (webView4 != null) {
                        // The client is set before loadUrl, so the first load already goes through
                        // VipWebClient.
                        webView4.setWebViewClient(new VipWebClient(this));
                        WebView webView5 = this.webView;
                        if (webView5 != null) {
                            webView5.loadUrl(concat);
                        } else {
                            i_2.h("webView");
                            throw null;
                        }
                    } else {
                        i_2.h("webView");
                        throw null;
                    }
                } else {
                    i_2.h("webView");
                    throw null;
                }
            } else {
                i_2.h("progress");
                throw null;
            }
        } else {
            i_2.h("webView");
            throw null;
        }
    }
}
