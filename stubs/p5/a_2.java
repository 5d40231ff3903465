// Stands for com.google.gson.reflect.TypeToken: type = the type argument of the direct subclass.
package p5;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final Type type;

    protected a_2() {
        // A raw subclass fails here with ClassCastException, not with Gson's explanatory
        // exception.
        Type argument = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        type = TypeToken.get(argument).getType();
    }
}
