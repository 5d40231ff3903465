// Stands for kotlin.io.FilesKt (O = walkBottomUp).
package b6;

import java.io.File;

import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;

public final class i_2 {
    public static FileTreeWalk O(File file) {
        return FilesKt.walkBottomUp(file);
    }
}
