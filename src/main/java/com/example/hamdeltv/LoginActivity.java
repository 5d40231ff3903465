/*
 * Sign-in screen with two forms, mobile-number OTP and username/password, and showLoginTab keeps
 * exactly one of them visible. onCreate binds every view first, then opens the mobile tab. It
 * gives each button a LoginClickListener and each credential field an EditorActionHandler, each
 * tagged with its own int. sendOtp, verifyOtp and loginWithPassword hand the work to coroutine
 * code with this activity attached. The static helpers give a per-install device id and turn
 * Persian or Arabic-Indic digits into ASCII ones.
 */
package com.example.hamdeltv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.ActionHost;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.LoginClickListener;
import app.ui.EditorActionHandler;
import app.ui.LoginTaskKt;
import app.ui.SendOtpCoroutine;
import app.ui.VerifyOtpCoroutineKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.UUID;

import text.StringUtils;

public final class LoginActivity extends ActionHost {
    public TextView mobileTabButton;
    public TextView passwordTabButton;
    public LinearLayout mobileLayout;
    public LinearLayout passwordLayout;
    public ProgressBar progressBar;

    public EditText mobileInput;
    public EditText otpInput;
    public Button sendOtpButton;
    public Button verifyOtpButton;

    public EditText usernameInput;
    public EditText passwordInput;
    public Button loginButton;
    public TextView forgotPasswordButton;
    public TextView registerButton;

    /**
     * true shows the mobile form and false the password form. The chosen tab is drawn at full
     * opacity and the other at half, and focus moves to the first field of the shown form so
     * typing starts there.
     */
    public final void showLoginTab(boolean showMobile) {
        if (showMobile) {
            this.mobileLayout.setVisibility(View.VISIBLE);
            this.passwordLayout.setVisibility(View.GONE);
            this.mobileTabButton.setAlpha(1.0f);
            this.passwordTabButton.setAlpha(0.5f);
            this.mobileInput.requestFocus();
            return;
        }
        this.mobileLayout.setVisibility(View.GONE);
        this.passwordLayout.setVisibility(View.VISIBLE);
        this.mobileTabButton.setAlpha(0.5f);
        this.passwordTabButton.setAlpha(1.0f);
        this.usernameInput.requestFocus();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        this.mobileTabButton = (TextView) findViewById(R.id.btnTabMobile);
        this.passwordTabButton = (TextView) findViewById(R.id.btnTabPassword);
        this.mobileLayout = (LinearLayout) findViewById(R.id.layoutMobileForm);
        this.passwordLayout = (LinearLayout) findViewById(R.id.layoutPasswordForm);
        this.progressBar = (ProgressBar) findViewById(R.id.progressLogin);

        this.mobileInput = (EditText) findViewById(R.id.login_mobile);
        this.otpInput = (EditText) findViewById(R.id.login_otp_code);
        this.sendOtpButton = (Button) findViewById(R.id.btnSendOtp);
        this.verifyOtpButton = (Button) findViewById(R.id.btnVerifyOtp);

        this.usernameInput = (EditText) findViewById(R.id.etUsername);
        this.passwordInput = (EditText) findViewById(R.id.etPassword);
        this.loginButton = (Button) findViewById(R.id.btnLogin);
        this.forgotPasswordButton = (TextView) findViewById(R.id.btnForgotPassword);
        this.registerButton = (TextView) findViewById(R.id.btnRegister);

        this.usernameInput.setOnEditorActionListener(new EditorActionHandler(this, 0));

        this.passwordInput.setOnEditorActionListener(new EditorActionHandler(this, 1));

        // Must follow the findViewById block above, since showLoginTab touches the layouts, tabs
        // and inputs and would hit null fields if called earlier.
        showLoginTab(true);

        // Every listener gets this activity plus an int, and that int is the only thing that
        // differs between the seven buttons' listeners.
        this.mobileTabButton.setOnClickListener(new LoginClickListener(this, 5));
        this.passwordTabButton.setOnClickListener(new LoginClickListener(this, 6));
        this.sendOtpButton.setOnClickListener(new LoginClickListener(this, 2));
        this.verifyOtpButton.setOnClickListener(new LoginClickListener(this, 3));
        this.loginButton.setOnClickListener(new LoginClickListener(this, 4));
        this.registerButton.setOnClickListener(new LoginClickListener(this, 0));
        this.forgotPasswordButton.setOnClickListener(new LoginClickListener(this, 1));
    }

    /** Sends the OTP (SendOtpCoroutine); Kotlin callers see these three as suspend functions. */
    public final Object sendOtp(String mobile, Continuation<? super Unit> completion) {
        // Runs SendOtpCoroutine with the activity's lifecycle scope as its receiver, so the work
        // belongs to this screen's scope rather than to the caller's.
        return new SendOtpCoroutine(mobile, this).invoke(LifecycleOwnerKt.getLifecycleScope(this), completion);
    }

    public final Object verifyOtp(String mobile, String code, String deviceId, String deviceName, Continuation<? super Unit> completion) {
        return VerifyOtpCoroutineKt.VerifyOtpCoroutine(0, mobile, code, deviceId, deviceName, this, completion);
    }

    /** loginTask takes the device name before the device id. */
    public final Object loginWithPassword(String username, String password, String deviceId, String deviceName, Continuation<? super Unit> completion) {
        return LoginTaskKt.loginTask(username, password, deviceName, deviceId, this, completion);
    }

    public static final int EMPTY_FLAG = 0;

    /**
     * Returns the id stored under device_uuid in app_prefs, creating and saving a random UUID on
     * the first call. apply writes to disk in the background but updates the in-memory preferences
     * at once, so later calls in the same process get the same id.
     */
    public static String getDeviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String uuid = prefs.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * Each of the ten passes swaps both the Persian and the Arabic-Indic form of digit i for its
     * ASCII digit. For example "۰۹۱٢" becomes "0912" after passes 0, 9, 1 and 2, and any other
     * characters stay as they are.
     */
    public static String toEnglishDigits(String text) {
        String[] persianDigits = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        String[] arabicDigits = {"٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩"};
        String[] englishDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (int i = 0; i < 10; i++) {
            text = StringUtils.replace(text, persianDigits[i], englishDigits[i]);
            text = StringUtils.replace(text, arabicDigits[i], englishDigits[i]);
        }
        return text;
    }
}
