/*
 * Implements an appcompat action mode on top of an ActionBarContextView. Title, subtitle and
 * title-optional calls go straight to that view, while the mode owns its own MenuBuilder. The menu
 * calls back into this object, which passes item clicks and menu-mode changes on to the supplied
 * ActionMode.Callback. The callback's prepare step runs again on each invalidate, and its destroy
 * step runs once, when the mode is finished.
 */
package app.shared;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    public ActionMode.Callback callback;
    public MenuBuilder menu;
    /**
     * Set by the first finish call and never cleared, so later finish calls skip both the
     * accessibility event and the destroy callback.
     */
    public boolean finished;
    /**
     * Held weakly so the mode does not keep a removed custom view alive; getCustomView returns
     * null once the view has been collected.
     */
    public WeakReference<View> customViewRef;

    public ActionModeImpl(Context context, ActionBarContextView view, ActionMode.Callback callback, boolean focusable) {
        this.context = context;
        this.contextView = view;
        this.callback = callback;
        // The menu uses the context view's own context rather than the passed-in one. Registering
        // this object as its callback routes item selections to onMenuItemSelected.
        final MenuBuilder menuBuilder = new MenuBuilder(view.getContext());
        menuBuilder.setDefaultShowAsAction(1);
        this.menu = menuBuilder;
        menuBuilder.setCallback(this);
    }

    @Override
    public void setSubtitle(int resId) {
        this.contextView.setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        this.contextView.setTitle(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public void finish() {
        if (!this.finished) {
            this.finished = true;
            this.contextView.sendAccessibilityEvent(32);
            this.callback.onDestroyActionMode(this);
        }

    }

    @Override
    public View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Asks the callback to refresh the same menu instance, so it can add, remove or toggle
        // items in place.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        this.invalidate();
        this.contextView.showOverflowMenu();

    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }
}
