// Stands for com.google.gson.JsonArray: field a = the elements, wrapped.
package i5;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.ArrayList;

public class p_2 extends s_2 {
    /**
     * a is filled once, so later changes to r are not seen.
     */
    public final ArrayList<s_2> a = new ArrayList<>();

    public p_2(JsonArray r) {
        super(r);
        for (JsonElement e : r) {
            a.add(wrap(e));
        }
    }

    @Override
    public p_2 b() {
        return this;
    }
}
