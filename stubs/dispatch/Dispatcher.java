// Stands for okhttp3.Dispatcher (same class as n2.f_2).
package dispatch;

public class Dispatcher extends n2.f_2 {
    public void setMaxRequests(int max) {
        a = max;
        r.setMaxRequests(max);
    }
}
