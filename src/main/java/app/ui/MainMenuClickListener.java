/*
 * A click listener for MainActivity whose action code picks the response. The codes dismiss the
 * update dialog, open the search, notification, VIP web view or device management screen, open the
 * navigation drawer, log out, or show a support dialog built in code. Any other code behaves like
 * 3.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.hamdeltv.DeviceManagementActivity;
import com.example.hamdeltv.MainActivity;
import com.example.hamdeltv.NotificationActivity;
import com.example.hamdeltv.SearchActivity;
import com.example.hamdeltv.VipWebViewActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                Dialog updateDialog = activity.updateDialog;
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                return;
            }
            case 1: {
                activity.startActivity(new Intent(activity, SearchActivity.class));
                return;
            }
            case 2: {
                // The badge view must already exist; it is hidden before the notification screen
                // opens.
                View view2 = activity.badgeText;
                if (view2 == null) {
                    f6.i_2.h("txtBadge");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                activity.startActivity(new Intent(activity, NotificationActivity.class));
                return;
            }
            case 3: {
                activity.startActivity(new Intent(activity, VipWebViewActivity.class));
                return;
            }
            case 4: {
                DrawerLayout drawerLayout = activity.drawerLayout;
                if (drawerLayout == null) {
                    f6.i_2.h("drawerLayout");
                    throw null;
                }
                // START is used only in the error text. The drawer is found by the navView id, and
                // a missing view throws.
                int gravity = Gravity.START;
                View drawerView = drawerLayout.findViewById(com.example.hamdeltv.R.id.navView);
                if (drawerView != null) {
                    drawerLayout.openDrawer(drawerView);
                } else {
                    throw new IllegalArgumentException("No drawer view found with gravity " + Integer.toHexString(gravity));
                }
                return;
            }
            case 5: {
                // The session is cleared before a new MainActivity starts, so the new instance
                // sees the emptied state; finish then removes the current one.
                SessionManager session = new SessionManager(activity);
                session.clearSession();
                Intent it = new Intent(activity, MainActivity.class);
                activity.startActivity(it);
                activity.finish();
                return;
            }
            case 6: {
                activity.startActivity(new Intent(activity, DeviceManagementActivity.class));
                return;
            }
            case 7: {
                // Any exception while building or showing the support dialog is printed, and the
                // click does nothing more.
                try {
                    final Dialog dialog = new Dialog(activity);
                    // The dialog has no title bar, so the custom panel is all it shows.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setPadding(50, 50, 50, 50);
                    // The panel supplies the dark background, while the window is made transparent
                    // below so only this panel's color shows.
                    linearLayout.setBackgroundColor(Color.parseColor("#1A1F2B"));

                    TextView textView = new TextView(activity);
                    textView.setText("پشتیبانی تلگرام");
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(18.0f);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(null, Typeface.BOLD);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 30-pixel bottom margin separates the title from the button.
                    layoutParams.bottomMargin = 30;
                    textView.setLayoutParams(layoutParams);

                    final Button button = new Button(activity);
                    button.setText("ارتباط با پشتیبانی");
                    button.setBackgroundColor(Color.parseColor("#2196F3"));
                    button.setTextColor(Color.WHITE);
                    button.setPadding(30, 0, 30, 0);

                    linearLayout.addView(textView);
                    linearLayout.addView(button);

                    dialog.setContentView(linearLayout);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // The button is handled by ClickHandler kind 4, given the activity and this
                    // dialog; the listener is attached before the dialog is shown.
                    button.setOnClickListener(new ClickHandler(activity, 4, dialog));
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                activity.startActivity(new Intent(activity, VipWebViewActivity.class));
                return;
            }
        }
    }
}
