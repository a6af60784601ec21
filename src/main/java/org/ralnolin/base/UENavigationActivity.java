/*
 * Extends UEActivity so that a layout set by resource id is wrapped in a UINavigationView, with
 * the layout below the bar. Title changes are forwarded to the bar's title text.
 */
package org.ralnolin.base;

import org.ralnolin.ui.UINavigationView;

/**
 * 带导航栏的 UEActivity：布局显示在导航栏之下，setTitle 与 setTitleColor 显示在导航栏中
 */
public abstract class UENavigationActivity extends UEActivity implements UENavigation {

    private UINavigationView navigationView;

    @Override
    public void setContentView(int layoutResID) {
        navigationView = new UINavigationView(this, layoutResID);
        // Only the int overload is wrapped; the wrapper is passed to the base
        // setContentView(View).
        super.setContentView(navigationView);
    }

    @Override
    public UINavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The null check covers title changes that arrive before setContentView has built the bar.
        if (navigationView != null) {
            navigationView.setTitle(title, color);
        }
    }
}
