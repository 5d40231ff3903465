/*
 * Registers the app's list deserializers on a JsonMapperBuilder, so model list fields of Int,
 * String, seasons, episodes, movies and genres are all read through them rather than Gson's
 * default list handling.
 */
package com.example.hamdeltv;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import json.JsonMapperBuilder;

/**
 * Gson set-up shared by the API clients: the lenient list readers (Safe*ListDeserializer
 * and FlexibleGenreListDeserializer), registered under the list types exactly as the models
 * declare them. A Kotlin model field List<X> has the generic type List<X>, without the wildcard
 * that the List<? extends X> type tokens carry, and Gson matches registered types exactly.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /**
     * Mutates and returns the same builder, so it can be chained.
     */
    public static JsonMapperBuilder registerListAdapters(JsonMapperBuilder builder) {
        builder.typeAdapter(listOf(Integer.class), new SafeIntListDeserializer());
        builder.typeAdapter(listOf(String.class), new SafeStringListDeserializer());
        // Each list type gets its own SafeGeneralListDeserializer instance.
        builder.typeAdapter(listOf(SeasonModel.class), new SafeGeneralListDeserializer<>());
        builder.typeAdapter(listOf(EpisodeModel.class), new SafeGeneralListDeserializer<>());
        builder.typeAdapter(listOf(MovieModel.class), new SafeGeneralListDeserializer<>());
        builder.typeAdapter(listOf(GenreModel.class), new FlexibleGenreListDeserializer());
        return builder;
    }

    /**
     * listOf(Integer.class) builds the parameterized type List<Integer>.
     */
    private static Type listOf(Class<?> item) {
        return TypeToken.getParameterized(List.class, item).getType();
    }
}
