/*
 * Subclass that fixes GenericType's argument to a list of EpisodeModel.
 */
package app.ui;

import com.example.hamdeltv.EpisodeModel;

import java.util.List;

import reflect.GenericType;

public final class EpisodeListType extends GenericType<List<? extends EpisodeModel>> {
}
