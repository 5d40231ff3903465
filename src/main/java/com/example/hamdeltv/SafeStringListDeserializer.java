/*
 * Reads a list of String from either a p_2 or a single non-Boolean w_2, returning what was
 * collected when reading fails.
 */
package com.example.hamdeltv;

import f6.i_2;

import i5.p_2;
import i5.q_2;
import i5.r_2;
import i5.s_2;
import i5.w_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SafeStringListDeserializer implements r_2 {
    @Override
    public List<String> deserialize(s_2 json, Type typeOfT, q_2 context) {
        i_2.e(json, "json");
        i_2.e(typeOfT, "typeOfT");
        i_2.e(context, "context");
        ArrayList<String> items = new ArrayList<>();
        try {
            if (json instanceof p_2) {
                Iterator iterator = json.b().a.iterator();
                while (iterator.hasNext()) {
                    // Unlike the int version, there is no per-element try. The first element whose
                    // d() throws ends the loop, and the entries before it are kept.
                    String value = ((s_2) iterator.next()).d();
                    i_2.d(value, "getAsString(...)");
                    items.add(value);
                }
            } else {
                if (json instanceof w_2) {
                    w_2 primitive = json.c();
                    // Boolean scalars are dropped, so true gives an empty list, while any other
                    // scalar gives one entry from d().
                    if (!(primitive.a instanceof Boolean)) {
                        String text = json.d();
                        i_2.d(text, "getAsString(...)");
                        items.add(text);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return items;
    }
}
