// Stands for okhttp3.Dispatcher: wraps the real dispatcher; a = maxRequests, handed on by i().
package n2;

import okhttp3.Dispatcher;

public class f_2 {
    public final Dispatcher r = new Dispatcher();
    /** maxRequests */
    public int a = r.getMaxRequests();

    /** The tail of setMaxRequests: hands the new limit to the real dispatcher, which promotes waiting calls. */
    public static void i(f_2 dispatcher, Object unused1, Object unused2, Object unused3, int mask) {
        dispatcher.r.setMaxRequests(dispatcher.a);
    }

    /** setMaxRequestsPerHost */
    public void k(int max) {
        r.setMaxRequestsPerHost(max);
    }
}
