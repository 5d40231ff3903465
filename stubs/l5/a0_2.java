// Stands for three merged classes: okhttp3.ConnectionPool (ctor (int, TimeUnit)), Gson's
// JsonDeserializationContext implementation (w = deserialize) and Room's SupportSQLiteQuery (field b).
package l5;

import com.google.gson.JsonDeserializationContext;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import okhttp3.ConnectionPool;

public class a0_2 implements i5.q_2 {
    public final ConnectionPool pool;
    public final JsonDeserializationContext context;
    /** bindings of the SupportSQLiteQuery */
    public Object b;

    /** ConnectionPool(maxIdleConnections, unit): the keep-alive is the library default of 5 minutes. */
    public a0_2(int maxIdleConnections, TimeUnit unit) {
        // For unit SECONDS, convert gives 300, so the pool gets the five-minute keep-alive in that
        // unit; okhttp3's ConnectionPool has no (int, TimeUnit) constructor.
        pool = new ConnectionPool(maxIdleConnections, unit.convert(5, TimeUnit.MINUTES), unit);
        context = null;
    }

    public a0_2(JsonDeserializationContext context) {
        this.context = context;
        pool = null;
    }

    /** deserialize */
    public Object w(i5.s_2 json, Type typeOfT) {
        return context.deserialize(json == null ? null : json.r, typeOfT);
    }
}
