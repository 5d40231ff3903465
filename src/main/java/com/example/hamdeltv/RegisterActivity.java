/*
 * Registration screen limited to the mobile-number form. onCreate hides the email tab and form,
 * shows the mobile form, and gives the send-OTP and verify buttons a RegisterClickListener tagged
 * 0 and 1. toEnglishDigits applies the same digit mapping as the copy in LoginActivity, turning
 * Persian and Arabic-Indic digits into ASCII.
 */
package com.example.hamdeltv;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import base.ActionHost;

import app.ui.RegisterClickListener;

import text.StringUtils;

public final class RegisterActivity extends ActionHost {
    public ProgressBar progressBar;

    public EditText mobileInput;
    public EditText otpInput;
    public Button sendOtpButton;
    public Button verifyOtpButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        this.progressBar = (ProgressBar) findViewById(R.id.progressRegister);

        this.mobileInput = (EditText) findViewById(R.id.reg_mobile);
        this.otpInput = (EditText) findViewById(R.id.reg_otp_code);
        this.sendOtpButton = (Button) findViewById(R.id.btnSendOtp);
        this.verifyOtpButton = (Button) findViewById(R.id.btnVerifyOtp);

        // findViewById returns null when the layout has no view with that id, so each of these
        // three views is changed only if it is present.
        View tabEmailView = findViewById(R.id.btnTabEmail);
        if (tabEmailView != null) {
            tabEmailView.setVisibility(View.GONE);
        }

        View emailFormView = findViewById(R.id.layoutEmailForm);
        if (emailFormView != null) {
            emailFormView.setVisibility(View.GONE);
        }

        View mobileFormView = findViewById(R.id.layoutMobileForm);
        if (mobileFormView != null) {
            mobileFormView.setVisibility(View.VISIBLE);
        }

        this.sendOtpButton.setOnClickListener(new RegisterClickListener(this, 0));
        this.verifyOtpButton.setOnClickListener(new RegisterClickListener(this, 1));
    }

    /**
     * Persian and Arabic-Indic forms of the same digit map to one ASCII digit; for example "۰۹۱٢۳"
     * becomes "09123".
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
