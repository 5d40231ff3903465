package app.ui;

import com.example.hamdeltv.MovieModel;

import java.util.List;

import reflect.GenericType;

/**
 * Fixes GenericType's argument to a list of MovieModel.
 */
public final class MovieListType2 extends GenericType<List<? extends MovieModel>> {
}
