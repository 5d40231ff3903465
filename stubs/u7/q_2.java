// Stands for retrofit2.HttpException. CALLS makes the API's calls fail with this class on a non-2xx
// response, as the app's error handlers test for it.
package u7;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class q_2 extends retrofit2.HttpException {
    /** code */
    public final int a;
    /** response */
    public final s0_2 b;

    public q_2(Response<?> response) {
        super(response);
        a = response.code();
        b = new s0_2(response);
    }

    public static final CallAdapter.Factory CALLS = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Call<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Call<Object> adapt(Call<Object> call) {
                    return new Checked<>(call);
                }
            };
        }
    };

    /** Hands every call on; a non-2xx response arrives as a failure with q_2. */
    static final class Checked<T> implements Call<T> {
        final Call<T> call;

        Checked(Call<T> call) {
            this.call = call;
        }

        @Override
        public Response<T> execute() throws IOException {
            return call.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    // Retrofit's own Call gives a non-2xx response to onResponse; here it reaches
                    // onFailure as q_2, while execute still returns it unchanged.
                    if (response.isSuccessful()) {
                        callback.onResponse(Checked.this, response);
                    } else {
                        callback.onFailure(Checked.this, new q_2(response));
                    }
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    callback.onFailure(Checked.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new Checked<>(call.clone());
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}
