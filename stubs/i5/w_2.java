// Stands for com.google.gson.JsonPrimitive: field a = the value (Boolean, Number or String).
package i5;

import com.google.gson.JsonPrimitive;
import java.io.Serializable;

public class w_2 extends s_2 {
    public final Serializable a;

    public w_2(JsonPrimitive r) {
        super(r);
        if (r.isBoolean()) {
            a = r.getAsBoolean();
        } else if (r.isNumber()) {
            a = (Serializable) r.getAsNumber();
        } else {
            a = r.getAsString();
        }
    }

    @Override
    public w_2 c() {
        return this;
    }
}
