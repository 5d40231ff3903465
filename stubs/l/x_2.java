// Stands for androidx.appcompat.view.menu.MenuPresenter.Callback: h = onOpenSubMenu, b = onCloseMenu.
package l;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public interface x_2 extends MenuPresenter.Callback {
    boolean h(MenuBuilder menu);

    void b(MenuBuilder menu, boolean allMenusAreClosing);

    @Override
    default boolean onOpenSubMenu(MenuBuilder subMenu) {
        return h(subMenu);
    }

    @Override
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        b(menu, allMenusAreClosing);
    }
}
