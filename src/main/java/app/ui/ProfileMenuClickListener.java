/*
 * Handles clicks in ProfileActivity, with flag choosing the action: 0 and any unknown value open
 * VipWebViewActivity, 1 opens DeviceManagementActivity, and 2 builds a support dialog in code.
 * That dialog stacks a QR image, a title and a handle text in a vertical layout. It reads the
 * support link from the "app_config" preferences and shares it through the static
 * ServerUrls.supportUrl. Any exception while building the dialog is printed, and if it comes
 * before show() the dialog never appears.
 */
package app.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.hamdeltv.DeviceManagementActivity;
import com.example.hamdeltv.ProfileActivity;
import com.example.hamdeltv.VipWebViewActivity;

public final class ProfileMenuClickListener implements View.OnClickListener
{
    public final int flag;
    public final ProfileActivity activity;

    public ProfileMenuClickListener(ProfileActivity activity, int flag)
    {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        int flag = this.flag;
        ProfileActivity activity = this.activity;
        switch(flag){

            case(0):
                activity.startActivity(new Intent(activity, VipWebViewActivity.class));
                break;
            case(1):
                activity.startActivity(new Intent(activity, DeviceManagementActivity.class));
                break;
            case(2):
                try {
        android.app.Dialog dialog = new android.app.Dialog(activity);
                    dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

                    // 1. ساخت کانتینر
                    final android.widget.LinearLayout layout = new android.widget.LinearLayout(activity);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER); // معادل 0x00000011
        // Padding and the 400 by 400 image size are raw pixels, so they do not scale with screen
        // density; the image size matches the size asked of the QR service below.
        layout.setPadding(50, 50, 50, 50);
                    layout.setBackgroundColor(android.graphics.Color.parseColor("#151A23"));

                    // 2. تصویر QR
                    final android.widget.ImageView qrImageView = new android.widget.ImageView(activity);
                    // تنظیم ابعاد دقیق (400x400)
                    android.widget.LinearLayout.LayoutParams imgParams = new android.widget.LinearLayout.LayoutParams(400, 400);
                    imgParams.bottomMargin = 40;
                    qrImageView.setLayoutParams(imgParams);

                    qrImageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                    qrImageView.setBackgroundColor(android.graphics.Color.WHITE);
                    // The white background and padding give the QR image a light border inside the
                    // dark layout.
                    qrImageView.setPadding(15, 15, 15, 15);

                    // 3. عنوان
                    final android.widget.TextView tvTitle = new android.widget.TextView(activity);
                    tvTitle.setText("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0644\u06af\u0631\u0627\u0645");
                    tvTitle.setTextColor(android.graphics.Color.WHITE);
                    tvTitle.setTextSize(18f);
                    tvTitle.setGravity(Gravity.CENTER);

                    // 4. آیدی پشتیبانی
                    final android.widget.TextView handleTextView = new android.widget.TextView(activity);
                    handleTextView.setText("@example_support");
                    handleTextView.setTextColor(android.graphics.Color.parseColor("#FFC107"));
                    handleTextView.setTextSize(16f);
                    handleTextView.setGravity(Gravity.CENTER);
                    handleTextView.setPadding(0, 15, 0, 0); // کمی فاصله با عنوان بالایی

                    // اضافه کردن به لایه
                    layout.addView(qrImageView);
        layout.addView(tvTitle);
        layout.addView(handleTextView);

        // ---- ست کردن نهایی و نمایش ----
        dialog.setContentView(layout);

                    // شفافیت گوشه‌های دیالوگ
                    if (dialog.getWindow() != null) {
                        // Clearing the window background leaves only the layout's own background
                        // color visible.
                        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                    }

                    // ۵. ساخت لینک
                    android.content.SharedPreferences prefs = activity.getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE);
        // A non-empty stored URL wins. Otherwise the static ServerUrls.supportUrl value is used.
        String configUrl = prefs.getString("telegram_support_url", "");
        if (configUrl == null) configUrl = "";

                    String finalUrl = configUrl.length() > 0 ? configUrl : ServerUrls.supportUrl;
                    if(finalUrl.length() > 0){
        // A non-empty result is written back to the static field, so other readers of
        // ServerUrls.supportUrl see the stored preference once this dialog has been opened; an
        // empty result leaves the field unchanged.
        ServerUrls.supportUrl = finalUrl;
    }

                    // The QR base comes from "qr_service_url" with a built-in default and must end
                    // with a slash, because the path is appended with no separator. The link is
                    // URL-encoded as UTF-8, so a space becomes "+" and "&" becomes "%26", and the
                    // whole link stays one data value.
                    String qrImageUrl = prefs.getString("qr_service_url", "https://api.qrserver.com/") + "v1/create-qr-code/?size=400x400&data="+ java.net.URLEncoder.encode(finalUrl, "UTF-8");

                    // ۶. لود عکس و نمایش دیالوگ
                    com.bumptech.glide.b_2.b(activity)
                            .c(activity)
                            .m(qrImageUrl)
                            .B(qrImageView);

                    dialog.show();
    }
    catch (Exception e) {
                    // The exception is only printed, so a failure leaves the click with no visible
                    // effect.
                    e.printStackTrace();
    }
                break;
            default:
                activity.startActivity(new Intent(activity, VipWebViewActivity.class));
                break;

        }
    }
}
