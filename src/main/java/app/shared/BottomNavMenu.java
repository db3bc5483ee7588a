/*
 * Menu for a bottom navigation bar that caps its size at five items, makes each added item
 * exclusively checkable within its group, and refuses submenus.
 */
package app.shared;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class BottomNavMenu extends MenuBuilder {
    @Override
    public MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // Checked before adding: with five items already present, 5 + 1 > 5, so the sixth add
        // throws.
        if (this.size() + 1 > 5) {
            throw new IllegalArgumentException("Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
        } else {
            // Change dispatch is paused so listeners see the new item only after it has been made
            // exclusive-checkable.
            stopDispatchingItemsChanged();
            MenuItem item = super.addInternal(group, id, categoryOrder, title);
            ((MenuItemImpl) item).setExclusiveCheckable(true);

            startDispatchingItemsChanged();
            return item;
        }
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }

    public BottomNavMenu(Context context) {
        super(context);
    }
}
