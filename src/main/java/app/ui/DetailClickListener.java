/*
 * Handles a click on a detail-screen control, choosing what to do by the action code given at
 * construction. Action 0 starts playback at once with the activity's current play link, the stored
 * url and the post id as text. Any other action shows a status text and launches an ActivityTask
 * on the IO dispatcher within a scope obtained from the activity.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.g0_2;

import com.example.hamdeltv.DetailActivity;

import kotlinx.coroutines.Dispatchers;

import launcher.Builders;

public final class DetailClickListener implements View.OnClickListener {

    public final DetailActivity activity;

    public final String url;

    /**
     * 0 selects immediate playback; every other value takes the default branch, which starts
     * background work.
     */
    public final int action;

    public DetailClickListener(DetailActivity activity, String url, int action) {

        this.activity = activity;

        this.url = url;

        this.action = action;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {

            case 0:

                String playLink = activity.playLink;

                // Passes the activity's current play link and content id as they are at click
                // time.
                this.activity.startPlayback(playLink, this.url,

                        String.valueOf(activity.postId),

                        null
                );

                return;

            default:

                // The status text is set before the task is launched, so it is already showing
                // while the task runs.
                TextView txtPlayText = activity.txtPlayText;

                txtPlayText.setText(
                        "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0644\u06cc\u0646\u06a9\u2026"
                );

                LifecycleCoroutineScopeImpl scope = g0_2.b(activity);

                // The task gets the same activity and url; Dispatchers.getIO() keeps its work off
                // the main thread.
                Builders.launch(

                        scope,

                        Dispatchers.getIO(),

                        new ActivityTask(
                                activity,
                                url,
                                null,
                                2
                        ),

                        2
                );

        }

    }

}
