package app.ui;

import com.example.hamdeltv.SeasonModel;

import java.util.List;

/**
 * Type token for a list of seasons.
 */
public final class SeasonListTypeToken extends p5.a_2<List<? extends SeasonModel>> {
}
