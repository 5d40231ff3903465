// Stands for com.bumptech.glide.Registry: a = its model loader registry.
package com.bumptech.glide;

public final class l_2 {
    public final q2.w_2 a;

    public l_2(Registry registry) {
        this.a = new q2.w_2(registry);
    }
}
