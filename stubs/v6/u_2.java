// Stands for okhttp3.Interceptor: the app's a(chain) runs as the real intercept(chain).
package v6;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface u_2 extends Interceptor {
    f0_2 a(a7.i_2 chain);

    @Override
    default Response intercept(Interceptor.Chain chain) {
        return a(new a7.i_2(chain)).r;
    }
}
