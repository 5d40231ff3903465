// Stands for com.google.android.material.textfield.ClearTextEndIconDelegate (package-private in Material): s = animateIcon, t = shouldBeVisible. Only a library branch no caller takes uses it.
package w4;

public abstract class c_2 {
    public abstract void s(boolean show);

    public abstract boolean t();
}
