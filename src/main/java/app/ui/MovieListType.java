/*
 * Subclasses p5.a_2 with the type argument List<? extends MovieModel> and adds no members.
 */
package app.ui;

import com.example.hamdeltv.MovieModel;

import java.util.List;

public final class MovieListType extends p5.a_2<List<? extends MovieModel>> {
}
