package org.ralnolin.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import org.ralnolin.annotation.UEAnnotationManager;
import org.ralnolin.utils.UEDevice;

/**
 * UEActivity 基类协议
 */
public abstract class UEActivity extends Activity implements View.OnClickListener {
    /**
     * This is the same object as this, so anonymous classes can reach the activity directly.
     */
    public final Activity activity = this;//源码通用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. Preparation, annotation setup and subclass work then run in
        // this fixed order.
        super.onCreate(savedInstanceState);
        //初始化----->开始
        initializePrepare();//预备工作

        initializeBegin();//基础工作

        initializeFinish();//成品工作
        //初始化----->结束
    }

    /**
     * 预备工作
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initializePrepare() {
        // Older versions skip the translucent bars.
        if (UEDevice.getOSVersionCode() >= Build.VERSION_CODES.KITKAT) {// 设置状态栏透明
            //根据SDK版本，改变状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 基础工作
     * 目前开启了注解功能
     */
    private void initializeBegin() {
        UEAnnotationManager.getInstance().initialize(this, true);
    }

    /**
     * 成品工作
     * 请重写本类来设置UI显示和设置基础类属
     */
    protected abstract void initializeFinish();

    /**
     * 为控件设置自定义字体
     *
     * @param typeface 字体
     * @see Typeface
     */
    protected void initializeFont(Typeface typeface) {
        UEAnnotationManager.getInstance().initializeFont(this.activity, typeface);
    }

    /**
     * Empty by default. Subclasses override it only for views they register.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * 启动模块替代startActivity
     *
     * @param clazz   启动类
     * @param isClose 是否结束现有模块
     * @see Class
     */
    public void startActivity(Class<?> clazz, boolean isClose) {
        // The new activity starts before this one finishes. With false, this one stays on the back
        // stack.
        startActivity(new Intent(this, clazz));
        if (isClose) {
            finish();
        }
    }

    /**
     * 启动模块替代startActivity
     *
     * @param intent  自定义intent
     * @param isClose 是否结束现有模块
     */
    public void startActivity(Intent intent, boolean isClose) {
        startActivity(intent);
        if (isClose) {
            finish();
        }
    }


}
