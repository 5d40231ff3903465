// Stands for com.google.gson.JsonDeserializer: the app's deserialize(s_2, Type, q_2) runs as the real one.
package i5;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

public interface r_2 extends JsonDeserializer<Object> {
    Object deserialize(s_2 json, Type typeOfT, q_2 context);

    @Override
    default Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return deserialize(s_2.wrap(json), typeOfT, new l5.a0_2(context));
    }
}
