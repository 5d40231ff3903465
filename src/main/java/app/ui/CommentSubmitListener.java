/*
 * Reads the EditText at click time rather than at construction, so each click submits whatever
 * text is present then, and every click with text launches its own task.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.example.hamdeltv.DetailActivity;

import tasks.Scopes;
import text.Strings;

/**
 * Confirm handler for a text dialog that starts CommentSubmitTask with the trimmed text and itemId.
 */
public final class CommentSubmitListener implements View.OnClickListener {
    public final EditText input;
    public final Dialog dialog;
    public final int itemId;
    public final DetailActivity activity;

    public CommentSubmitListener(EditText editText, DetailActivity detailActivity, Dialog dialog, int i) {
        this.input = editText;
        this.activity = detailActivity;
        this.dialog = dialog;
        this.itemId = i;
    }

    @Override
    public final void onClick(View view) {
        // Trims both ends, so "  hi " becomes "hi". Strings.trim returns a CharSequence, hence the
        // second toString.
        String text = Strings.trim(this.input.getText().toString()).toString();
        // Empty or whitespace-only input does nothing, and nothing here dismisses the dialog.
        if (text.length() > 0) {
            DetailActivity detailActivity = this.activity;
            // Each click builds a new task object, and the dialog reference is handed over with
            // it.
            Scopes.launch(androidx.lifecycle.g0_2.b(detailActivity), null, new CommentSubmitTask(detailActivity, dialog, this.itemId, text, null), 3);
        }
    }
}
