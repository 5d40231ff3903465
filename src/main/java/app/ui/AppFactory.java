/*
 * Gathers many library callbacks and static helpers in one class. Instances implement codec
 * selection, a ViewModel factory, ProfileInstaller diagnostics, a Glide object factory, bitmap
 * pool and disk cache, mostly with empty or pass-through bodies. The variant field chooses the
 * behavior of the two logging callbacks and of create(). getDatabase lazily builds the shared
 * CacheDatabase. The static methods decode and encode m7.j_2 byte strings, binary-search sorted
 * newline-separated entries, run the watchdog queue where enter adds timeouts and awaitTimeout
 * waits on the entry in slot 1, and turn strings and files into m7.y_2 paths.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.profileinstaller.ProfileInstaller;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.example.hamdeltv.data.CacheDatabase;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlin.text.Charsets;

import okio.Buffer;

public class AppFactory implements MediaCodecSelector, ViewModelProvider.Factory, ProfileInstaller.DiagnosticsCallback,
        Option.CacheKeyUpdater<Object>, MenuPresenter.Callback, CoroutineContext.Key<CoroutineContext.Element>,
        FactoryPools.Factory<Object>, BitmapPool, DiskCache {
    /**
     * Variant 7 silences both ProfileInstaller callbacks, and variant 18 makes create() return an
     * m2.z_2; any other value logs from those callbacks and makes create() build an o2.i_2 around
     * a SHA-256 digest.
     */
    public final int variant;

    public AppFactory(int variant) {
        this.variant = variant;
    }

    private final void ignoreDiagnostic() {
    }

    private final void ignoreResult(int code, Object data) {
    }

    @Override
    public ViewModel create(Class modelClass) {
        // modelClass is ignored: every request gets a new j1.a_2, whatever class was asked for.
        return new j1.a_2();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // No pooling takes place: each call allocates a fresh bitmap, and getDirty below does the
        // same.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // Bitmaps handed back are recycled at once, so a caller must not draw or read a bitmap
        // after returning it here.
        bitmap.recycle();
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        // Code and data are ignored; any variant other than 7 logs the same compressed-profile
        // message for every diagnostic.
        switch (this.variant) {
            case 7:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                return;
        }
    }

    @Override
    public File get(Key entry) {
        // Every lookup misses, and put below drops the writer without calling it, so nothing is
        // ever written to disk through this cache.
        return null;
    }

    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        switch (this.variant) {
            case 7:
                break;
            default:
                // Codes map to result names; 9 and any code not listed log an empty message.
                switch (code) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        message = "";
                        break;
                }
                // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for those
                // codes data must be a Throwable or null; other codes log at debug level and
                // ignore data.
                if (code == 6 || code == 7 || code == 8) {
                    Log.e("ProfileInstaller", message, (Throwable) data);
                    return;
                } else {
                    Log.d("ProfileInstaller", message);
                    return;
                }
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closing) {
    }

    @Override
    public void put(Key entry, DiskCache.Writer result) {
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float multiplier) {
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }

    /**
     * Both arguments are ignored; the ratio is always 1.0.
     */
    public float aspectRatio(float first, float second) {
        return 1.0f;
    }

    public CacheDatabase getDatabase(Context context) {
        CacheDatabase cacheDatabase;
        f6.i_2.e(context, "context");
        CacheDatabase existing = CacheDatabase.instance;
        // Once the instance exists it is returned without taking the lock. Inside the lock the
        // field is read again, so two callers that both saw null do not both build a database.
        if (existing != null) {
            return existing;
        }
        synchronized (this) {
            cacheDatabase = CacheDatabase.instance;
            if (cacheDatabase == null) {
                // The application context is used so the long-lived database does not keep the
                // caller's activity or other short-lived context.
                Context applicationContext = context.getApplicationContext();
                f6.i_2.d(applicationContext, "getApplicationContext(...)");
                if (l6.h.I0("hamdel_cache.db")) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                m1.q_2 builder = new m1.q_2(applicationContext);
                builder.n_3 = false;
                builder.o = true;
                builder.p = true;
                m1.t_2 database = builder.a();
                // The static field is set before returning, so later calls take the fast path
                // above.
                CacheDatabase.instance = (CacheDatabase) database;
                cacheDatabase = (CacheDatabase) database;
            }
        }
        return cacheDatabase;
    }

    // MediaCodecSelector; HEVC decoders are reordered when more than one is available
    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        f6.i_2.e(mimeType, "mimeType");
        List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        f6.i_2.d(decoderInfos, "getDecoderInfos(...)");
        ArrayList sorted = s5.j_2.c0(decoderInfos);
        // Only HEVC lists with at least two decoders are reordered, using HardwareDecoderFirst
        // with argument 6; other types keep the order MediaCodecUtil gave. Collections.sort is
        // stable, so decoders the comparator ranks equal keep their relative order.
        if (mimeType.equals("video/hevc") && sorted.size() > 1) {
            HardwareDecoderFirst comparator = new HardwareDecoderFirst(6);
            if (sorted.size() > 1) {
                Collections.sort(sorted, comparator);
            }
        }
        return sorted;
    }

    /**
     * The option value is never fed into the digest, so it has no effect on the cache key.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public Object create() {
        // Outside variant 18, each call builds a new o2.i_2 with its own MessageDigest instance
        // rather than sharing one.
        switch (this.variant) {
            case 18:
                return new m2.z_2();
            default:
                try {
                    return new o2.i_2(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // A missing SHA-256 provider becomes an unchecked RuntimeException, since
                    // create() declares no checked exceptions.
                    throw new RuntimeException(e);
                }
        }
    }

    public static m7.j_2 fromBytes(byte[] bytes) {
        m7.j_2 empty = m7.j_2.d_2;
        int length = bytes.length;
        com.bumptech.glide.e_2.g(bytes.length, 0, length);
        return new m7.j_2(s5.i_2.m0(bytes, 0, length));
    }

    // Binary search over the newline-separated entries of list for the labels
    // starting at labelIndex, joined by '.'.
    public static final String selectOption(m7.j_2 list, m7.j_2[] labels, int labelIndex) {
        m7.j_2 loaded = i7.b_2.b;
        // low and high are byte offsets into list, not entry indexes; low is always the first byte
        // of an entry, while high may fall inside one because it is set to mid.
        int high = list.d();
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the newline before it, or to -1 at the start of
            // list, so start is the first byte of the entry containing mid.
            for (mid = (low + high) / 2; mid > -1 && list.i(mid) != 10; mid--) {
            }
            int start = mid + 1;
            int offset = 1;
            int end;
            // Scans forward for the entry's terminating newline with no bound, so every entry,
            // including the last, must end with byte 10. The scan begins one byte past start, so
            // entries are assumed non-empty.
            while (true) {
                end = start + offset;
                if (list.i(end) == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = end - start;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int lineByte = 0;
            int compare;
            while (true) {
                int labelValue;
                // Between labels a '.' (46) is compared instead of a label byte; labelByte was set
                // to -1 so the increment after the dot brings it to 0 for the next label.
                if (expectDot) {
                    labelValue = 46;
                    expectDot = false;
                } else {
                    byte labelChar = labels[currentLabel].i(labelByte);
                    byte[] table = w6.e_2.a;
                    labelValue = labelChar & 255;
                }
                byte lineChar = list.i(start + lineByte);
                byte[] table = w6.e_2.a;
                // Bytes compare as unsigned values, so entries must be sorted in unsigned byte
                // order; a positive result means the wanted name sorts after this entry.
                compare = labelValue - (lineChar & 255);
                if (compare != 0) {
                    break;
                }
                lineByte++;
                labelByte++;
                if (lineByte == lineLength) {
                    break;
                }
                // Reaching the end of the current label moves to the next one with a dot pending;
                // the loop stops after the last label, or when the entry runs out.
                if (labels[currentLabel].d() != labelByte) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                labelByte = -1;
                expectDot = true;
            }
            if (compare >= 0) {
                if (compare > 0) {
                    low = end + 1;
                    continue;
                }
                // On an equal prefix the lengths decide: the unread part of the current label plus
                // every later label, against the unread entry bytes. More label bytes means the
                // name sorts after the entry, fewer means before, equal is a match. Example: entry
                // "com.x" with labels ["com","x"] and labelIndex 0 matches c, o, m, the dot and x,
                // leaving 0 and 0, so "com.x" is returned.
                int lineRemaining = lineLength - lineByte;
                int labelRemaining = labels[currentLabel].d() - labelByte;
                currentLabel++;
                int length = labels.length;
                for (; currentLabel < length; currentLabel++) {
                    labelRemaining += labels[currentLabel].d();
                }
                if (labelRemaining >= lineRemaining) {
                    if (labelRemaining <= lineRemaining) {
                        return list.o(start, lineLength + start).n(Charsets.UTF_8);
                    }
                    low = end + 1;
                    continue;
                }
            }
            // A negative comparison, or a name shorter than the entry, keeps the search below mid.
            high = mid;
        }
        // null means no entry equals the joined labels.
        return null;
    }

    // Schedules the timeout on the watchdog queue, starting the watchdog thread on first use.
    public static final void enter(m7.c_2 timeout) {
        c0.w_2 queue = m7.c_2.h;
        if (m7.c_2.i == null) {
            m7.c_2.i = new m7.c_2();
            Thread thread = new m7.b_2("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        long timeoutNanos = timeout.c;
        boolean hasDeadline = timeout.a;
        // With both a timeout and a deadline the nearer one wins: a 5 s timeout and a deadline 2 s
        // away give g = now + 2 s.
        if (timeoutNanos != 0L && hasDeadline) {
            timeout.g = Math.min(timeoutNanos, timeout.c() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            timeout.g = nanoTime + timeoutNanos;
        } else {
            // Neither a timeout nor a deadline means nothing should have been scheduled, hence the
            // AssertionError.
            if (!hasDeadline) {
                throw new AssertionError();
            }
            timeout.g = timeout.c();
        }
        c0.w_2 heap = m7.c_2.h;
        // heap.a counts entries stored from index 1 upward, with slot 0 unused, as awaitTimeout
        // reads the head from index 1. The array doubles when the count reaches its length, e.g. a
        // length-8 array grows to 16 when the count hits 8.
        int size = heap.a + 1;
        heap.a = size;
        m7.c_2[] entries = (m7.c_2[]) heap.b;
        if (size == entries.length) {
            m7.c_2[] grown = new m7.c_2[size * 2];
            s5.i_2.l0(0, 0, 14, entries, grown);
            heap.b = grown;
        }
        heap.b(size, timeout);
        // awaitTimeout waits on condition k, so signalling it lets a sleeping watcher recompute
        // its wait; this happens only when timeout.f equals 1 after insertion.
        if (timeout.f == 1) {
            m7.c_2.k.signal();
        }
    }

    // Returns the expired timeout, the idle sentinel after an idle wait, or null.
    public static m7.c_2 awaitTimeout() throws InterruptedException {
        c0.w_2 heap = m7.c_2.h;
        m7.c_2 first = ((m7.c_2[]) heap.b)[1];
        if (first == null) {
            long startNanos = System.nanoTime();
            // An empty queue waits up to l milliseconds; m is compared against elapsed
            // System.nanoTime, so it is in nanoseconds.
            m7.c_2.k.await(m7.c_2.l, TimeUnit.MILLISECONDS);
            if (((m7.c_2[]) heap.b)[1] == null && System.nanoTime() - startNanos >= m7.c_2.m) {
                return m7.c_2.i;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        long waitNanos = first.g - nanoTime;
        // A head that is not yet due is waited on for the remaining nanoseconds and null is
        // returned, so the caller must loop; an early signal from enter also ends in null.
        if (waitNanos > 0L) {
            m7.c_2.k.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        // An expired head is passed to heap.e and its e field is set to 2 before it is handed
        // back.
        heap.e(first);
        first.e = 2;
        return first;
    }

    public static m7.j_2 decodeBase64(String str) {
        f6.i_2.e(str, "<this>");
        byte[] table = m7.a_2.a;
        int length = str.length();
        // Trailing '=' padding and whitespace are stripped before decoding, so padding is
        // optional.
        while (length > 0) {
            char last = str.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Upper bound on the output size, computed in long so large inputs cannot overflow: four
        // characters give 3 bytes, "TQ" gives 1.
        int limit = (int) (length * 6L / 8L);
        byte[] out = new byte[limit];
        int charCount = 0;
        int outPos = 0;
        int word = 0;
        for (int index = 0; index < length; index++) {
            char c = str.charAt(index);
            int bits;
            // Both the standard (+ /) and URL-safe (- _) alphabets are accepted; lowercase maps as
            // c - 'G' ('a' gives 26) and digits as c + 4 ('0' gives 52). Whitespace inside the
            // text is skipped, and any other character makes the result null.
            if ('A' <= c && c < '[') {
                bits = c - 'A';
            } else if ('a' <= c && c < '{') {
                bits = c - 'G';
            } else if ('0' <= c && c < ':') {
                bits = c + 4;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                continue;
            } else {
                return null;
            }
            word = (word << 6) | bits;
            charCount++;
            // Each complete group of four characters holds 24 bits and yields three bytes.
            if (charCount % 4 == 0) {
                out[outPos] = (byte) (word >> 16);
                out[outPos + 1] = (byte) (word >> 8);
                out[outPos + 2] = (byte) word;
                outPos += 3;
            }
        }
        // One leftover character cannot form a byte, so it yields null; two leftovers give one
        // byte and three give two. Example: "TQ==" strips to T (19) and Q (16), word = 1232, and
        // (1232 << 12) >> 16 = 77, a single byte 'M'.
        int remainder = charCount % 4;
        if (remainder != 1) {
            if (remainder != 2) {
                if (remainder == 3) {
                    int shifted = word << 6;
                    out[outPos] = (byte) (shifted >> 16);
                    out[outPos + 1] = (byte) (shifted >> 8);
                    outPos += 2;
                }
            } else {
                out[outPos] = (byte) ((word << 12) >> 16);
                outPos++;
            }
            // The array is trimmed when skipped whitespace or a partial last group left it shorter
            // than the bound.
            if (outPos != limit) {
                out = Arrays.copyOf(out, outPos);
                f6.i_2.d(out, "copyOf(...)");
            }
            return new m7.j_2(out);
        }
        return null;
    }

    public static m7.j_2 decodeHex(String str) {
        // Only even lengths are accepted; for each pair, the value for the first character is
        // shifted into the high four bits and the second's is added. An odd length throws
        // IllegalArgumentException quoting the string.
        if (str.length() % 2 == 0) {
            int length = str.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int charIndex = i * 2;
                int high = n7.b_2.a(str.charAt(charIndex)) << 4;
                bytes[i] = (byte) (n7.b_2.a(str.charAt(charIndex + 1)) + high);
            }
            return new m7.j_2(bytes);
        }
        throw new IllegalArgumentException("Unexpected hex string: ".concat(str).toString());
    }

    public static m7.j_2 encodeUtf8(String str) {
        f6.i_2.e(str, "<this>");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        f6.i_2.d(bytes, "getBytes(...)");
        m7.j_2 byteString = new m7.j_2(bytes);
        byteString.c = str;
        return byteString;
    }

    public static m7.y_2 stringToSource(String str) {
        f6.i_2.e(str, "<this>");
        m7.j_2 separator = n7.c_2.a;
        Buffer buffer = new Buffer();
        buffer.writeUtf8(str);
        return n7.c_2.d(buffer, false);
    }

    public static m7.y_2 fileToSource(File file) {
        String separator = m7.y_2.b;
        // The file's path text is converted, not the file's contents.
        String path = file.toString();
        f6.i_2.d(path, "toString(...)");
        return stringToSource(path);
    }

    public static final boolean isNotClassFile(m7.y_2 path) {
        m7.y_2 loaded = n7.h.e;
        m7.j_2 name = path.a;
        // Falls back to separator n7.c_2.b when n7.c_2.a is not found; with neither found, the
        // whole name is tested, except a two-byte name with non-null f(), which becomes the empty
        // m7.j_2.d_2.
        int k = m7.j_2.k(name, n7.c_2.a);
        if (k == -1) {
            k = m7.j_2.k(path.a, n7.c_2.b);
        }
        if (k != -1) {
            name = m7.j_2.p(name, k + 1, 0, 2);
        } else if (path.f() != null && name.d() == 2) {
            name = m7.j_2.d_2;
        }
        return !l6.o_2.t0(name.r(), ".class", true);
    }
}
