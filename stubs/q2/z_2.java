// Stands for com.bumptech.glide.load.model.MultiModelLoaderFactory: a = its entries; an entry added at index 0 is prepended to the real Registry, others appended.
package q2;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.List;

public final class z_2 {
    public final List<y_2> a;

    public z_2(Registry registry) {
        this.a = new ArrayList<y_2>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void add(int index, y_2 entry) {
                super.add(index, entry);
                if (index == 0) {
                    registry.prepend((Class) entry.modelClass, (Class) entry.dataClass, entry.factory);
                } else {
                    registry.append((Class) entry.modelClass, (Class) entry.dataClass, entry.factory);
                }
            }
        };
    }
}
