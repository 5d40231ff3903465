/*
 * Builds a list of GenreModel from a p_2 whose elements may be plain strings or objects with id,
 * name, slug and count. A null or non-p_2 json gives an empty list, and elements of any other kind
 * are skipped without error.
 */
package com.example.hamdeltv;

import f6.i_2;

import i5.p_2;
import i5.q_2;
import i5.r_2;
import i5.s_2;
import i5.v_2;
import i5.w_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k5.n_2;

public final class FlexibleGenreListDeserializer implements r_2 {
    @Override
    public List<GenreModel> deserialize(s_2 json, Type typeOfT, q_2 context) {
        List<GenreModel> items = new ArrayList<>();
        if (json != null && (json instanceof p_2)) {
            Iterator iter = json.b().a.iterator();
            i_2.d(iter, "iterator(...)");
            while (iter.hasNext()) {
                s_2 elem = (s_2) iter.next();
                elem.getClass();
                // A string element becomes a name-only genre. For example, "Drama" gives
                // GenreModel(0, "Drama", null, 0).
                if ((elem instanceof w_2) && elem.c().a instanceof String) {
                    String name = elem.d();
                    i_2.d(name, "getAsString(...)");
                    items.add(new GenreModel(0, name, null, 0));
                } else {
                    if (elem instanceof v_2) {
                        n_2 obj = ((v_2) elem).a;
                        s_2 idElement = (s_2) obj.get("id");
                        // A missing id or count defaults to 0 and a missing name to the empty
                        // string. A missing slug stays null, so users of GenreModel must accept a
                        // null slug.
                        int id = idElement != null ? idElement.a() : 0;
                        s_2 nameElement = (s_2) obj.get("name");
                        String name = nameElement != null ? nameElement.d() : null;
                        if (name == null) name = "";
                        s_2 slugElement = (s_2) obj.get("slug");
                        String slug = slugElement != null ? slugElement.d() : null;
                        s_2 countElement = (s_2) obj.get("count");
                        int count = countElement != null ? countElement.a() : 0;
                        items.add(new GenreModel(id, name, slug, count));
                    }
                }
            }
        }
        return items;
    }
}
