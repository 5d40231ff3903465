// Stands for okhttp3.ResponseBody: wraps the real body.
package v6;

import java.io.IOException;
import okhttp3.ResponseBody;

public class i0_2 {
    public final ResponseBody r;

    public i0_2(ResponseBody r) {
        this.r = r;
    }

    /** string; an IOException passes through undeclared, as from Kotlin. */
    public String n() {
        try {
            return r.string();
        } catch (IOException e) {
            throw f0_2.<RuntimeException>sneaky(e);
        }
    }
}
