// Stands for com.google.gson.GsonBuilder: a real builder that also reads the app's JSON names (i5.n_2.NAMES).
package json;

import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;
import java.lang.reflect.Type;

public class JsonMapperBuilder {
    public final GsonBuilder r = new GsonBuilder().setFieldNamingStrategy(i5.n_2.NAMES);
    /** Strictness as ordinal + 1 (1 = LENIENT); 0 leaves the default. */
    public int strictness;

    /** registerTypeAdapter */
    public JsonMapperBuilder typeAdapter(Type type, Object typeAdapter) {
        r.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    /** create */
    public JsonMapper build() {
        if (strictness != 0) {
            r.setStrictness(Strictness.values()[strictness - 1]);
        }
        return new JsonMapper(r.create());
    }
}
