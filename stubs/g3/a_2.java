// Stands for com.bumptech.glide.util.pool.FactoryPools.Factory: g = create.
package g3;

import com.bumptech.glide.util.pool.FactoryPools;

public interface a_2 extends FactoryPools.Factory<Object> {
    Object g();

    @Override
    default Object create() {
        return g();
    }
}
