package app.ui;

import com.example.hamdeltv.MovieModel;

import java.util.List;

/**
 * Names List<? extends MovieModel> as p5.a_2's type argument; declares no members.
 */
public final class MovieResultListType extends p5.a_2<List<? extends MovieModel>> {
}
