// Stands for okio.AsyncTimeout.Watchdog (library code in AppFactory that no caller reaches): only what
// AppFactory needs to compile.
package m7;

/**
 * Unlike okio's Watchdog, this thread has no run loop and is not made a daemon.
 */
public class b_2 extends Thread {
    public b_2(String name) {
        super(name);
    }
}
