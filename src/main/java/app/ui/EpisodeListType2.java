/*
 * Names List<? extends EpisodeModel> as p5.a_2's type argument; declares no members.
 */
package app.ui;

import com.example.hamdeltv.EpisodeModel;

import java.util.List;

public final class EpisodeListType2 extends p5.a_2<List<? extends EpisodeModel>> {
}
