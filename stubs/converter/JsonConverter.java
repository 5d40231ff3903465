// Stands for retrofit2.converter.gson.GsonConverterFactory (create(gson)): hands on to the real factory.
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonConverter extends Converter.Factory {
    public final GsonConverterFactory r;

    public JsonConverter(json.JsonMapper mapper) {
        r = GsonConverterFactory.create(mapper.r);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return r.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return r.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
