/*
 * Shows a right-to-left support screen whose back press goes to ExitOnBackCallback(this, 1). It
 * resolves a support URL, hands it to the open button's ClickHandler and wires the retry button to
 * ScreenButtonListener(2, this). It then builds a QR image URL from that support URL and loads it
 * into imgSupportQr through the com.bumptech.glide calls with a QrLoadListener. The progress bar
 * is shown first, and this method hides it only if building the request throws.
 */
package com.example.hamdeltv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ui.ExitOnBackCallback;

import com.bumptech.glide.b_2;
import app.ui.ServerUrls;
import com.bumptech.glide.n_2;
import app.ui.ScreenButtonListener;

import f6.i_2;

import g.j_2;

import app.ui.ClickHandler;
import app.ui.QrLoadListener;

import java.net.URLEncoder;

public final class BlockedSupportActivity extends j_2 {
    public static final int DEFAULT_MODE = 0;
    public Button retryButton;
    public ImageView qrImageView;
    public ProgressBar progressBar;
    public Button telegramButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_blocked_support);
        // Passing this activity as the lifecycle owner ties the callback to the activity's
        // lifecycle, so it is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ExitOnBackCallback(this, 1));
        View view = findViewById(R.id.imgSupportQr);
        i_2.d(view, "findViewById(...)");
        this.qrImageView = (ImageView) view;
        View progressView = findViewById(R.id.progressQr);
        i_2.d(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;
        View telegramView = findViewById(R.id.btnOpenTelegram);
        i_2.d(telegramView, "findViewById(...)");
        this.telegramButton = (Button) telegramView;
        View retryView = findViewById(R.id.btnRetry);
        i_2.d(retryView, "findViewById(...)");
        this.retryButton = (Button) retryView;
        // A non-empty stored support URL overwrites ServerUrls.supportUrl for the rest of the process.
        // An empty one leaves ServerUrls.supportUrl as the fallback.
        SharedPreferences prefs = getSharedPreferences("app_config", MODE_PRIVATE);
        i_2.d(prefs, "getSharedPreferences(...)");
        String storedUrl = prefs.getString("telegram_support_url", "");
        String supportUrl = storedUrl == null ? "" : storedUrl;
        if (supportUrl.length() > 0) {
            ServerUrls.supportUrl = supportUrl;
        } else {
            supportUrl = ServerUrls.supportUrl;
        }
        Button telegramButton = this.telegramButton;
        Button retry = null;
        if (telegramButton == null) {
            i_2.h("btnOpenTelegram");
            telegramButton = null;
        }
        // ClickHandler receives the URL string resolved just above, so reassigning
        // ServerUrls.supportUrl later does not change the value it was given.
        telegramButton.setOnClickListener(new ClickHandler(supportUrl, 0, this));
        Button retryButton = this.retryButton;
        if (retryButton != null) {
            retry = retryButton;
        } else {
            i_2.h("btnRetry");
        }
        retry.setOnClickListener(new ScreenButtonListener(2, this));

        ProgressBar progressBar = this.progressBar;
        ProgressBar progressBar2 = null;
        if (progressBar == null) {
            i_2.h("progressQr");
            progressBar = null;
        }
        // From here on, finishing the load is up to QrLoadListener; this method only hides the
        // spinner in the catch block.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences prefs2 = getSharedPreferences("app_config", MODE_PRIVATE);
        i_2.d(prefs2, "getSharedPreferences(...)");
        // The same lookup rule runs a second time, so qrSource matches supportUrl unless the
        // preference changed in between.
        String storedUrl2 = prefs2.getString("telegram_support_url", "");
        String qrSource = storedUrl2 == null ? "" : storedUrl2;
        if (qrSource.length() > 0) {
            ServerUrls.supportUrl = qrSource;
        } else {
            qrSource = ServerUrls.supportUrl;
        }
        try {
            // Encoding is needed because the URL becomes the value of the data query parameter; an
            // unencoded & or ? in it would break up the query.
            String encodedUrl = URLEncoder.encode(qrSource, "UTF-8");
            // The path is appended directly to the stored qr_service_url, so that base must end
            // with "/". For example, a base ending in "/" gives base +
            // "v1/create-qr-code/?size=500x500&data=" + the encoded URL, asking for a 500 by 500
            // image.
            String qrUrl = prefs2.getString("qr_service_url", "https://api.qrserver.com/") + "v1/create-qr-code/?size=500x500&data=" + encodedUrl;
            n_2 request = b_2.b(this).c(this).m(qrUrl).D(new QrLoadListener(this));
            ImageView imageView = this.qrImageView;
            if (imageView == null) {
                i_2.h("imgSupportQr");
                throw null;
            }
            request.B(imageView);
        }
        catch (Exception e) {
            ProgressBar progressBar3 = this.progressBar;
            if (progressBar3 == null) {
                i_2.h("progressQr");
            } else {
                progressBar2 = progressBar3;
            }
            progressBar2.setVisibility(View.GONE);
        }
    }
}
