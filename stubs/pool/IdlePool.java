// Stands for okhttp3.ConnectionPool (same class as l5.a0_2 in HamdelApp).
package pool;

import java.util.concurrent.TimeUnit;

public class IdlePool extends l5.a0_2 {
    public IdlePool(int maxIdleConnections, TimeUnit unit) {
        super(maxIdleConnections, unit);
    }
}
