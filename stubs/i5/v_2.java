// Stands for com.google.gson.JsonObject: field a = the members.
package i5;

import com.google.gson.JsonObject;

public class v_2 extends s_2 {
    public final k5.n_2 a;

    public v_2(JsonObject r) {
        super(r);
        a = new k5.n_2(r);
    }
}
