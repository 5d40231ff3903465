// Stands for androidx.appcompat.app.AlertDialog.Builder: a = its AlertParams, handed to the real builder on create().
package g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class f_2 extends AlertDialog.Builder {
    public final b_2 a = new b_2();

    public f_2(Context context) {
        super(context);
    }

    @Override
    public f_2 setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialog create() {
        // The fields of a reach the real builder only here, when the dialog is created.
        if (a.k != null) {
            if (a.o) {
                setSingleChoiceItems(a.k, a.p, a.m);
            } else {
                setItems(a.k, a.m);
            }
        }
        return super.create();
    }
}
