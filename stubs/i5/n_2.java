// Stands for com.google.gson.Gson: wraps a real Gson with the library defaults; NAMES makes every
// Gson the app builds read j5.b_2 and json.JsonName as it reads @SerializedName.
package i5;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.FormattingStyle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class n_2 {
    /** Gson defaults: formatting style, field naming, object and number to-number strategies. */
    public static final FormattingStyle i = FormattingStyle.COMPACT;
    public static final FieldNamingStrategy j = FieldNamingPolicy.IDENTITY;
    public static final ToNumberStrategy k = ToNumberPolicy.DOUBLE;
    public static final ToNumberStrategy l = ToNumberPolicy.LAZILY_PARSED_NUMBER;

    /** The app's JSON names first, then the plain field name. */
    public static final FieldNamingStrategy NAMES = names(FieldNamingPolicy.IDENTITY);

    public final Gson r;

    /** Gson's full constructor as called with the defaults of Gson(). */
    public n_2(Excluder excluder, FieldNamingStrategy fieldNaming, Map<Type, InstanceCreator<?>> instanceCreators,
            boolean htmlSafe, FormattingStyle formattingStyle, int strictness, boolean useJdkUnsafe,
            int longSerializationPolicy, List<TypeAdapterFactory> factories, ToNumberStrategy objectToNumber,
            ToNumberStrategy numberToNumber, List<ReflectionAccessFilter> reflectionFilters) {
        // Only the field naming, formatting style and the two number strategies reach the built
        // Gson. The excluder, instance creators, HTML escaping, strictness, JDK Unsafe flag, long
        // policy, factories and reflection filters passed in are ignored, whereas Gson's own
        // constructor applies every one of them.
        r = new GsonBuilder()
                .setFieldNamingStrategy(names(fieldNaming))
                .setFormattingStyle(formattingStyle)
                .setObjectToNumberStrategy(objectToNumber)
                .setNumberToNumberStrategy(numberToNumber)
                .create();
    }

    public static FieldNamingStrategy names(FieldNamingStrategy fallback) {
        return (Field f) -> {
            j5.b_2 name = f.getAnnotation(j5.b_2.class);
            if (name != null) {
                return name.value();
            }
            json.JsonName jsonName = f.getAnnotation(json.JsonName.class);
            if (jsonName != null) {
                return jsonName.value();
            }
            return fallback.translateName(f);
        };
    }

    public n_2(Gson r) {
        this.r = r;
    }

    /** fromJson */
    public Object b(String json, Type typeOfT) {
        return r.fromJson(json, typeOfT);
    }

    /** toJson */
    public String g(Object src) {
        return r.toJson(src);
    }
}
