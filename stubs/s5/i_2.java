// Stands for kotlin.collections.ArraysKt (m0 = copyOfRange, l0 = copyInto with defaults).
package s5;

import kotlin.collections.ArraysKt;

public final class i_2 {
    public static byte[] m0(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    // Mask bits 2 and 4 default the destination offset and start index to 0; bit 8 the end index to source.length.
    public static <T> T[] l0(int destinationOffset, int startIndex, int mask, T[] source, T[] destination) {
        // There is no end index parameter: the copy always ends at source.length, whereas copyInto
        // honours a given end index.
        return ArraysKt.copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset,
                (mask & 4) != 0 ? 0 : startIndex, source.length);
    }
}
