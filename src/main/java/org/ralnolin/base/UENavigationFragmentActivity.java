/*
 * Gives a support FragmentActivity the same navigation wrapping and title forwarding as
 * UENavigationActivity. onCreate runs initializePrepare, then the annotation manager (layout, view
 * binding, navigation config), then initializeFinish. Subclasses can override initializePrepare to
 * change window flags before the content view exists, and can use bound fields in
 * initializeFinish.
 */
package org.ralnolin.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import org.ralnolin.annotation.UEAnnotationManager;
import org.ralnolin.ui.UINavigationView;
import org.ralnolin.utils.UEDevice;

/**
 * 带导航栏的 FragmentActivity，初始化顺序与 UEActivity 相同：预备、注解、成品
 */
public abstract class UENavigationFragmentActivity extends FragmentActivity implements UENavigation,
        View.OnClickListener {

    private UINavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializePrepare();
        // Always enabled here, so @UELayout and @UEConfig on the subclass take effect.
        UEAnnotationManager.getInstance().initialize(this, true);
        initializeFinish();
    }

    /**
     * 预备工作：4.4 起状态栏与导航栏透明
     */
    protected void initializePrepare() {
        if (UEDevice.getOSVersionCode() >= Build.VERSION_CODES.KITKAT) {
            // Translucent flags let content draw under the status bar; on the same API levels
            // UINavigationView adds a strip of status bar height to keep the bar below it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 成品工作
     */
    protected abstract void initializeFinish();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setContentView(int layoutResID) {
        navigationView = new UINavigationView(this, layoutResID);
        super.setContentView(navigationView);
    }

    @Override
    public UINavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (navigationView != null) {
            navigationView.setTitle(title, color);
        }
    }
}
