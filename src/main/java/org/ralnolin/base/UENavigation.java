/*
 * Gives any class that can return a UINavigationView the navigation bar operations as default
 * methods, each forwarding to that view. Implementers supply only getNavigationView, which must
 * return a non-null view before any of these methods are called.
 */
package org.ralnolin.base;

import android.view.View;

import org.ralnolin.ui.UINavigationView;

/**
 * 带导航栏的模块：UENavigationActivity 与 UENavigationFragmentActivity 共用的导航栏操作
 */
public interface UENavigation {

    UINavigationView getNavigationView();

    default void setBackgroundColor(int color) {
        getNavigationView().setNavigationColor(color);
    }

    /**
     * Takes a color, such as UINavigationView.STATUSBAR_LIGHT or STATUSBAR_DARK, for the strip
     * behind the status bar.
     */
    default void setStatusType(int color) {
        getNavigationView().setStatusType(color);
    }

    default void setNavigationTextColor(int color) {
        getNavigationView().setTextColor(color);
    }

    default void setLeftImageResource(int resId) {
        getNavigationView().setLeftImageResource(resId);
    }

    /**
     * Same effect as setLeftOnClickListener: both set the listener on the left image.
     */
    default void setLeftImageOnClickListener(View.OnClickListener listener) {
        getNavigationView().setLeftOnClickListener(listener);
    }

    default void setLeftOnClickListener(View.OnClickListener listener) {
        getNavigationView().setLeftOnClickListener(listener);
    }

    default void setRightText(String text) {
        getNavigationView().setRightText(text);
    }

    default void setRightImageResource(int resId) {
        getNavigationView().setRightImageResource(resId);
    }

    /**
     * One listener serves both the right text and the right image.
     */
    default void setRightOnClickListener(View.OnClickListener listener) {
        getNavigationView().setRightOnClickListener(listener);
    }
}
