/*
 * Keeps the VIP page's progress bar in step with page loads and keeps link navigation inside the
 * same WebView.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.hamdeltv.VipWebViewActivity;

public final class VipWebClient extends WebViewClient {

    public final VipWebViewActivity activity;

    public VipWebClient(VipWebViewActivity vipWebViewActivity) {
        this.activity = vipWebViewActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        View view2 = this.activity.progressBar;
        if (view2 == null) {
            f6.i_2.h("progress");
            throw null;
        }
        // 8 is View.GONE, which hides the bar once the page finishes; onPageStarted sets 0,
        // View.VISIBLE.
        view2.setVisibility(8);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        View view2 = this.activity.progressBar;
        if (view2 == null) {
            f6.i_2.h("progress");
            throw null;
        }
        view2.setVisibility(0);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url;
        String uri;
        // Without a request or URL, returning false lets the WebView load normally. Otherwise the
        // URL is loaded in this same view and true stops the default handling, even when view is
        // null and nothing loads.
        if (request == null || (url = request.getUrl()) == null || (uri = url.toString()) == null) {
            return false;
        }
        if (view != null) {
            view.loadUrl(uri);
            return true;
        }
        return true;
    }
}
