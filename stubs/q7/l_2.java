// Stands for Cronet's engine builder implementation (the ICronetEngineBuilder delegate). Cronet is not
// served here: build() fails as on a device without Cronet.
package q7;

/**
 * The setters store nothing, whereas Cronet's builder keeps each option for the engine.
 */
public class l_2 {
    /** enableQuic */
    public l_2 e() {
        return this;
    }

    /** enableHttp2 */
    public l_2 c() {
        return this;
    }

    /** enableBrotli */
    public l_2 b() {
        return this;
    }

    /** setStoragePath */
    public l_2 i(String path) {
        return this;
    }

    /** enableHttpCache */
    public l_2 d() {
        return this;
    }

    public org.chromium.net.impl.a_2 build() {
        throw new UnsatisfiedLinkError("Cronet native library is not available on this device");
    }
}
