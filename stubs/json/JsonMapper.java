// Stands for com.google.gson.Gson (same class as i5.n_2).
package json;

import com.google.gson.Gson;

public class JsonMapper extends i5.n_2 {
    public JsonMapper(Gson gson) {
        super(gson);
    }
}
