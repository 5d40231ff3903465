// Stands for com.google.gson.JsonElement: wraps the real element; wrap() gives p_2, v_2 or w_2 by kind.
package i5;

import com.google.gson.JsonElement;

public class s_2 {
    public final JsonElement r;

    public s_2(JsonElement r) {
        this.r = r;
    }

    public static s_2 wrap(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonArray()) {
            return new p_2(e.getAsJsonArray());
        }
        if (e.isJsonObject()) {
            return new v_2(e.getAsJsonObject());
        }
        if (e.isJsonPrimitive()) {
            return new w_2(e.getAsJsonPrimitive());
        }
        return new s_2(e);
    }

    /** getAsInt */
    public int a() {
        return r.getAsInt();
    }

    /** getAsJsonArray */
    public p_2 b() {
        // Each call builds a new p_2, unlike Gson's getAsJsonArray, which returns the same array
        // object.
        return new p_2(r.getAsJsonArray());
    }

    /** getAsJsonPrimitive */
    public w_2 c() {
        return new w_2(r.getAsJsonPrimitive());
    }

    /** getAsString */
    public String d() {
        return r.getAsString();
    }

    @Override
    public String toString() {
        return r.toString();
    }
}
