// Stands for androidx.appcompat.app.AlertController.AlertParams: k = mItems, m = mOnClickListener, o = mIsSingleChoice, p = mCheckedItem.
package g;

import android.content.DialogInterface;

public final class b_2 {
    public CharSequence[] k;
    public DialogInterface.OnClickListener m;
    public boolean o;
    public int p = -1;
}
