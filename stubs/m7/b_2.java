// Stands for okio.AsyncTimeout.Watchdog (library code in AppFactory that no caller reaches).
package m7;

public class b_2 extends Thread {
    public b_2(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            c_2 expired;
            c_2.j.lock();
            try {
                expired = app.ui.AppFactory.awaitTimeout();
                if (expired == c_2.i) {
                    c_2.i = null;
                    return;
                }
            } catch (InterruptedException ignored) {
                continue;
            } finally {
                c_2.j.unlock();
            }
            if (expired != null) {
                expired.timedOut();
            }
        }
    }
}
