/*
 * Deserializes a list of any element type, taking the type from the target's first type argument
 * and sending each element back through the context. Anything that is not a p_2, and any exception
 * along the way, returns s5.p_2.a instead of a partial list.
 */
package com.example.hamdeltv;

import f6.i_2;

import i5.p_2;
import i5.q_2;
import i5.r_2;
import i5.s_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l5.a0_2;

public final class SafeGeneralListDeserializer<T> implements r_2 {
    @Override
    public List<T> deserialize(s_2 json, Type typeOfT, q_2 context) {
        Type listItemType;
        i_2.e(json, "json");
        i_2.e(typeOfT, "typeOfT");
        i_2.e(context, "context");
        try {
            if (!(json instanceof p_2)) {
                return s5.p_2.a;
            }
            List<T> items = new ArrayList<>();
            p_2 jsonArray = json.b();
            // typeOfT must be a ParameterizedType; for example, List<GenreModel> gives GenreModel
            // as the item type. A raw type fails this cast and ends in the catch.
            Type[] argArray = ((ParameterizedType) typeOfT).getActualTypeArguments();
            listItemType = argArray[0];
            Iterator it = jsonArray.a.iterator();
            while (it.hasNext()) {
                s_2 jsonElement = (s_2) it.next();
                // The context must be an a0_2, or this cast throws. Any failure, even on the last
                // element, discards the items already read.
                a0_2 deserializationContext = (a0_2) context;
                Object deserialize = deserializationContext.w(jsonElement, listItemType);
                items.add((T) deserialize);
            }
            return items;
        } catch (Exception e) {
            return s5.p_2.a;
        }
    }
}
