/*
 * Reads a list of Integer from either a p_2 or a single w_2, dropping what it cannot read rather
 * than throwing. Any other kind of json gives an empty list.
 */
package com.example.hamdeltv;

import f6.i_2;

import i5.p_2;
import i5.q_2;
import i5.r_2;
import i5.s_2;
import i5.w_2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l6.o_2;

public final class SafeIntListDeserializer implements r_2 {
    @Override
    public List<Integer> deserialize(s_2 json, Type typeOfT, q_2 context) {
        i_2.e(json, "json");
        i_2.e(typeOfT, "typeOfT");
        i_2.e(context, "context");
        ArrayList<Integer> ids = new ArrayList<>();
        try {
            if (json instanceof p_2) {
                Iterator it = json.b().a.iterator();
                while (it.hasNext()) {
                    s_2 element = (s_2) it.next();
                    // Each element has its own try, so a failing element is skipped alone. For
                    // example, three elements where the middle one throws give a two-entry list.
                    try {
                        ids.add(element.a());
                    } catch (Exception ignored) {
                    }
                }
            } else if (json instanceof w_2) {
                w_2 primitive = json.c();
                Serializable value = primitive.a;
                // Number and String are mutually exclusive, so at most one of these two branches
                // runs. A scalar number gives a one-entry list.
                if (value instanceof Number) {
                    ids.add(primitive.a());
                }
                if (value instanceof String) {
                    String text = primitive.d();
                    i_2.d(text, "getAsString(...)");
                    // A non-null result is the only entry. A null result returns s5.p_2.a instead
                    // of ids.
                    Integer intOrNull = o_2.y0(text);
                    if (intOrNull != null) {
                        ids.add(intOrNull);
                        return ids;
                    }
                    return s5.p_2.a;
                }
            }
        } catch (Exception ignored) {
        }
        // An exception outside the per-element try still returns the ids gathered so far.
        return ids;
    }
}
