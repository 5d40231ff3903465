/*
 * Holds the views of one device row. They are looked up once from the inflated row, so binding
 * code can reach them without repeating findViewById.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final TextView deviceName;
    public final TextView deviceDate;
    public final TextView deviceType;
    public final ImageButton deleteButton;
    public final ImageView deviceIcon;
    public final TextView currentBadge;

    public DeviceViewHolder(View view) {
        super(view);
        // Each cast assumes the view with this id has the named type, otherwise ClassCastException
        // is thrown here. An id missing from the layout leaves the field null.
        View findViewById = view.findViewById(R.id.txtDeviceName);
        this.deviceName = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.txtDeviceDate);
        this.deviceDate = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.txtDeviceType);
        this.deviceType = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.btnDeleteDevice);
        this.deleteButton = (ImageButton) findViewById4;
        View findViewById5 = view.findViewById(R.id.imgDeviceIcon);
        this.deviceIcon = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.badgeCurrentDevice);
        this.currentBadge = (TextView) findViewById6;
    }
}
