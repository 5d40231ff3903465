package app.ui;

import com.example.hamdeltv.GenreModel;

import java.util.List;

/**
 * Subclasses p5.a_2 with the type argument List<? extends GenreModel> and adds no members.
 */
public final class GenreListType extends p5.a_2<List<? extends GenreModel>> {
}
