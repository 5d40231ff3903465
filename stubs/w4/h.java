// Stands for com.google.android.material.textfield.DropdownMenuEndIconDelegate (package-private in Material): l = editTextHasFocus, m = dropdownPopupDirty, o = dropdownPopupActivatedAt; p = refreshIconState, s = setEndIconChecked, t = showHideDropdown. Only library branches no caller takes use it.
package w4;

public abstract class h {
    public boolean l;
    public boolean m;
    public long o;

    public abstract void p();

    public abstract void s(boolean checked);

    public abstract void t();
}
