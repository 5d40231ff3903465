// Stands for okio's Base64 helpers (library code in AppFactory that no caller reaches).
package m7;

public final class a_2 {
    /** BASE64 alphabet */
    public static final byte[] a = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .getBytes(java.nio.charset.StandardCharsets.US_ASCII);
}
