// Stands for com.bumptech.glide.request.RequestOptions: x() = circleCropTransform().
package b3;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    public static RequestOptions x() {
        return RequestOptions.circleCropTransform();
    }
}
