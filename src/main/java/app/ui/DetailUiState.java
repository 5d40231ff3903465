/*
 * An immutable snapshot holding an overview, episodes, cast, similar and comment lists, a fallback
 * MovieModel and two flags. Changes are made by building a new instance through copy. Value-based
 * equals and hashCode make two snapshots with the same fields compare and hash equal.
 */
package app.ui;

import com.example.hamdeltv.MediaCastModel;
import com.example.hamdeltv.MediaEpisodesModel;
import com.example.hamdeltv.MediaOverviewModel;
import com.example.hamdeltv.MovieModel;

import java.util.List;

public final class DetailUiState {
    public final MediaOverviewModel overview;
    public final MediaEpisodesModel episodes;
    public final MediaCastModel cast;
    public final List similar;
    public final List comments;
    public final MovieModel fallbackDetail;
    public final boolean layeredUnsupported;
    /**
     * These two flags are compared and hashed like the other fields but are never replaced by
     * copy.
     */
    public final boolean finished;

    public DetailUiState(MediaOverviewModel overview, MediaEpisodesModel episodes, MediaCastModel cast, List similar, List comments, MovieModel fallbackDetail, boolean layeredUnsupported, boolean finished) {
        this.overview = overview;
        this.episodes = episodes;
        this.cast = cast;
        this.similar = similar;
        this.comments = comments;
        this.fallbackDetail = fallbackDetail;
        this.layeredUnsupported = layeredUnsupported;
        this.finished = finished;
    }

    /**
     * Each set bit keeps the receiver's value for one field instead of the argument: 1 overview, 2
     * episodes, 4 cast, 8 similar, 16 comments, 32 fallbackDetail. Mask 9 keeps overview and
     * similar from the receiver and takes the other four from the arguments; mask 0 uses every
     * argument, nulls included.
     */
    public static DetailUiState copy(DetailUiState receiver, MediaOverviewModel overview, MediaEpisodesModel episodes, MediaCastModel cast, List similar, List comments, MovieModel fallbackDetail, int mask) {
        if ((mask & 1) != 0) {
            overview = receiver.overview;
        }
        if ((mask & 2) != 0) {
            episodes = receiver.episodes;
        }
        if ((mask & 4) != 0) {
            cast = receiver.cast;
        }
        if ((mask & 8) != 0) {
            similar = receiver.similar;
        }
        if ((mask & 16) != 0) {
            comments = receiver.comments;
        }
        if ((mask & 32) != 0) {
            fallbackDetail = receiver.fallbackDetail;
        }
        // Neither flag has an argument, so both keep the receiver's values whatever bits 64 and
        // 128 say.
        boolean currentLayered = receiver.layeredUnsupported;
        boolean currentFinished = receiver.finished;
        receiver.getClass();
        return new DetailUiState(overview, episodes, cast, similar, comments, fallbackDetail, currentLayered, currentFinished);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailUiState)) {
            return false;
        }
        DetailUiState that = (DetailUiState)other;
        // Object fields are compared pairwise through f6.i_2.a and the flags with !=; the first
        // difference returns false.
        if (!f6.i_2.a(this.overview, that.overview)) {
            return false;
        }
        if (!f6.i_2.a(this.episodes, that.episodes)) {
            return false;
        }
        if (!f6.i_2.a(this.cast, that.cast)) {
            return false;
        }
        if (!f6.i_2.a(this.similar, that.similar)) {
            return false;
        }
        if (!f6.i_2.a(this.comments, that.comments)) {
            return false;
        }
        if (!f6.i_2.a(this.fallbackDetail, that.fallbackDetail)) {
            return false;
        }
        if (this.layeredUnsupported != that.layeredUnsupported) {
            return false;
        }
        if (this.finished != that.finished) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are folded in declaration order as result*31 + hash, with null counting as 0. A
        // snapshot with every object null and both flags false hashes to 1237*31+1237 = 39584.
        int result = this.overview == null ? 0 : this.overview.hashCode();
        result = result * 31 + (this.episodes == null ? 0 : this.episodes.hashCode());
        result = result * 31 + (this.cast == null ? 0 : this.cast.hashCode());
        result = result * 31 + (this.similar == null ? 0 : this.similar.hashCode());
        result = result * 31 + (this.comments == null ? 0 : this.comments.hashCode());
        result = result * 31 + (this.fallbackDetail == null ? 0 : this.fallbackDetail.hashCode());
        result = result * 31 + Boolean.hashCode(this.layeredUnsupported);
        result = result * 31 + Boolean.hashCode(this.finished);
        return result;
    }

    public String toString() {
        // The output lists every field as name=value in declaration order inside
        // DetailUiState(...).
        StringBuilder sb = new StringBuilder("DetailUiState(overview=");
        sb.append(this.overview);
        sb.append(", episodes=");
        sb.append(this.episodes);
        sb.append(", cast=");
        sb.append(this.cast);
        sb.append(", similar=");
        sb.append(this.similar);
        sb.append(", comments=");
        sb.append(this.comments);
        sb.append(", fallbackDetail=");
        sb.append(this.fallbackDetail);
        sb.append(", layeredUnsupported=");
        sb.append(this.layeredUnsupported);
        sb.append(", finished=");
        sb.append(this.finished);
        sb.append(')');
        return sb.toString();
    }
}
