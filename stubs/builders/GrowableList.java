// Stands for kotlin.collections.builders.ListBuilder (internal and final, so an ArrayList here).
package builders;

import java.util.ArrayList;

public final class GrowableList extends ArrayList<Object> {
}
