/*
 * Profile screen for a signed-in user: it fills in the name and contact from the session
 * preferences, wires the menu buttons, and starts two VipStatusCoroutine launches given this
 * activity and the token. updateSubscriptionStatus renders the result. It shows either an active
 * line with the days left, or an inactive line plus a QR code whose URL carries the session token
 * when one exists.
 */
package com.example.hamdeltv;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.PostedViewTask;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import base.ActionHost;

import app.ui.ProfileMenuClickListener;
import app.ui.VipStatusCoroutine;
import app.ui.SessionManager;
import app.ui.ApiProvider;
import app.ui.FocusScaleListener;
import app.ui.ClickHandler;

import text.StringUtils;

import coroutines.Coroutines;

public final class ProfileActivity extends ActionHost {
    public TextView statusView;
    public TextView deviceCountView;
    public LinearLayout noSubscriptionLayout;
    public ImageView qrImage;

    public View manageDevicesButton;
    public View supportButton;
    public View logoutButton;

    public static final void updateSubscriptionStatus(ProfileActivity activity, boolean active, int daysLeft) {
        // Returns early once the activity is finishing or destroyed, so no view is changed while
        // the screen is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (active) {
            StringBuilder sb = new StringBuilder();
            sb.append("اشتراک فعال (");
            sb.append(daysLeft);
            sb.append(" روز باقی\u200cمانده)");
            activity.statusView.setText(sb.toString());
            activity.statusView.setTextColor(Color.parseColor("#00E676"));
            activity.noSubscriptionLayout.setVisibility(View.GONE);
        } else {
            activity.statusView.setText("اشتراک غیرفعال");
            activity.statusView.setTextColor(Color.parseColor("#FF5252"));
            activity.noSubscriptionLayout.setVisibility(View.VISIBLE);
            // Replaces the listener that onCreate set on this same layout (tagged 0) with one
            // tagged 3, once the subscription is known to be inactive.
            activity.noSubscriptionLayout.setOnClickListener(new ProfileMenuClickListener(activity, 3));
            
            try {
                // The base literal ends with "/", so the single-slash "/profile" form is the one
                // chosen.
                String baseUrl = StringUtils.endsWith("https://portal.example/", "/", false) 
                        ? "https://portal.example/profile" 
                        : "https://portal.example//profile";
                
                SessionManager session = new SessionManager(activity);
                String token = session.getAccessToken();
                
                // With no stored token, or an empty one, the code holds just the profile URL;
                // otherwise the token is added as the app_token query parameter.
                String qrContent = (token == null || token.length() == 0) 
                        ? baseUrl 
                        : baseUrl + "?app_token=" + token;
                
                // The content carries the session token, so the QR code is made here and not by an
                // outside QR service.
                BitMatrix matrix = new QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 300, 300);
                int[] pixels = new int[300 * 300];
                // Pixels are row-major: index i maps to column i % 300 and row i / 300, so i = 301
                // reads module (1, 1). RGB_565 suffices because only black and white are written.
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = matrix.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE;
                }
                activity.qrImage.setImageBitmap(Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.RGB_565));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_profile);

        SessionManager session = new SessionManager(this);
        // Without a session the screen closes before any view lookup, so the view fields below
        // stay null.
        if (!session.isLoggedIn()) {
            finish();
            return;
        }

        TextView nameView = (TextView) findViewById(R.id.txtProfileName);
        TextView emailView = (TextView) findViewById(R.id.txtProfileEmail);
        this.statusView = (TextView) findViewById(R.id.txtProfileStatus);
        this.deviceCountView = (TextView) findViewById(R.id.txtDeviceCount);
        this.noSubscriptionLayout = (LinearLayout) findViewById(R.id.lnrQrContainer);
        this.qrImage = (ImageView) findViewById(R.id.imgQrCode);

        this.manageDevicesButton = findViewById(R.id.btnManageDevices);
        this.supportButton = findViewById(R.id.btnSupport);
        this.logoutButton = findViewById(R.id.btnLogout);

        SharedPreferences prefs = session.prefs;
        String name = prefs.getString("name", "کاربر");
        nameView.setText(name != null ? name : "کاربر");

        // Show the e-mail, or the mobile number when no e-mail is stored
        String email = prefs.getString("email", "");
        if (email == null || email.length() == 0) {
            email = prefs.getString("mobile", "");
            if (email == null) {
                email = "";
            }
        }
        emailView.setText(email);

        FocusScaleListener focusListener = new FocusScaleListener(4);
        this.manageDevicesButton.setOnFocusChangeListener(focusListener);
        this.supportButton.setOnFocusChangeListener(focusListener);
        this.logoutButton.setOnFocusChangeListener(focusListener);
        this.noSubscriptionLayout.setOnFocusChangeListener(focusListener);

        this.noSubscriptionLayout.setOnClickListener(new ProfileMenuClickListener(this, 0));
        this.manageDevicesButton.setOnClickListener(new ProfileMenuClickListener(this, 1));
        this.supportButton.setOnClickListener(new ProfileMenuClickListener(this, 2));
        this.logoutButton.setOnClickListener(new ClickHandler(session, 6, this));

        // View.post defers PostedViewTask to the UI thread's queue, so it runs after onCreate
        // returns rather than inside it.
        this.manageDevicesButton.post(new PostedViewTask(14, this));

        String token = ApiProvider.cachedToken;
        // Both launches look up the token the same way, the cached token first and then the
        // session's; the first launch is tagged 3 and the second 1.
        if (token != null || (token = new SessionManager(this).getAccessToken()) != null) {
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new VipStatusCoroutine(this, token, null, 3), 3);
        }

        String accessToken2 = ApiProvider.cachedToken;
        if (accessToken2 == null && (accessToken2 = new SessionManager(this).getAccessToken()) == null) {
            return;
        }
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new VipStatusCoroutine(this, accessToken2, null, 1), 3);
    }
    public static final int EMPTY_FLAG = 0;
}
