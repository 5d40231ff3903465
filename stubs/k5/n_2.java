// Stands for com.google.gson.internal.LinkedTreeMap (a JsonObject's members): get wraps the member.
package k5;

import com.google.gson.JsonObject;

public class n_2 {
    public final JsonObject r;

    public n_2(JsonObject r) {
        this.r = r;
    }

    public i5.s_2 get(String key) {
        return i5.s_2.wrap(r.get(key));
    }
}
