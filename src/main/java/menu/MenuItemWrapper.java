package menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import internal.SupportMenuItem;

/**
 * A support menu item seen as a framework MenuItem: every call goes to the wrapped item.
 */
public final class MenuItemWrapper implements MenuItem {
    public final SupportMenuItem item;

    public MenuItemWrapper(Context context, SupportMenuItem item) {
        this.item = item;
    }

    @Override
    public int getItemId() {
        return this.item.getItemId();
    }

    @Override
    public int getGroupId() {
        return this.item.getGroupId();
    }

    @Override
    public int getOrder() {
        return this.item.getOrder();
    }

    @Override
    public MenuItem setTitle(CharSequence a0) {
        return this.item.setTitle(a0);
    }

    @Override
    public MenuItem setTitle(int a0) {
        return this.item.setTitle(a0);
    }

    @Override
    public CharSequence getTitle() {
        return this.item.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence a0) {
        return this.item.setTitleCondensed(a0);
    }

    @Override
    public CharSequence getTitleCondensed() {
        return this.item.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable a0) {
        return this.item.setIcon(a0);
    }

    @Override
    public MenuItem setIcon(int a0) {
        return this.item.setIcon(a0);
    }

    @Override
    public Drawable getIcon() {
        return this.item.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent a0) {
        return this.item.setIntent(a0);
    }

    @Override
    public Intent getIntent() {
        return this.item.getIntent();
    }

    @Override
    public MenuItem setShortcut(char a0, char a1) {
        return this.item.setShortcut(a0, a1);
    }

    @Override
    public MenuItem setNumericShortcut(char a0) {
        return this.item.setNumericShortcut(a0);
    }

    @Override
    public char getNumericShortcut() {
        return this.item.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char a0) {
        return this.item.setAlphabeticShortcut(a0);
    }

    @Override
    public char getAlphabeticShortcut() {
        return this.item.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean a0) {
        return this.item.setCheckable(a0);
    }

    @Override
    public boolean isCheckable() {
        return this.item.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean a0) {
        return this.item.setChecked(a0);
    }

    @Override
    public boolean isChecked() {
        return this.item.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean a0) {
        return this.item.setVisible(a0);
    }

    @Override
    public boolean isVisible() {
        return this.item.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean a0) {
        return this.item.setEnabled(a0);
    }

    @Override
    public boolean isEnabled() {
        return this.item.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return this.item.hasSubMenu();
    }

    @Override
    public SubMenu getSubMenu() {
        return this.item.getSubMenu();
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener a0) {
        return this.item.setOnMenuItemClickListener(a0);
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return this.item.getMenuInfo();
    }

    @Override
    public void setShowAsAction(int a0) {
        this.item.setShowAsAction(a0);
    }

    @Override
    public MenuItem setShowAsActionFlags(int a0) {
        return this.item.setShowAsActionFlags(a0);
    }

    @Override
    public MenuItem setActionView(View a0) {
        return this.item.setActionView(a0);
    }

    @Override
    public MenuItem setActionView(int a0) {
        return this.item.setActionView(a0);
    }

    @Override
    public View getActionView() {
        return this.item.getActionView();
    }

    @Override
    public MenuItem setActionProvider(ActionProvider a0) {
        return this.item.setActionProvider(a0);
    }

    @Override
    public ActionProvider getActionProvider() {
        return this.item.getActionProvider();
    }

    @Override
    public boolean expandActionView() {
        return this.item.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return this.item.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return this.item.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener a0) {
        return this.item.setOnActionExpandListener(a0);
    }
}
