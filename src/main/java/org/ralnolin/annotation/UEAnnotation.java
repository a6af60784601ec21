/*
 * Groups four runtime-retained annotations that UEAnnotationManager reads by reflection. On the
 * class they give a layout resource and a navigation config XML; on fields they give a view id and
 * an optional click marker.
 */
package org.ralnolin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * UE 注解：布局、控件、点击与配置，运行时由 UEAnnotationManager 读取
 */
public class UEAnnotation {

    /**
     * 模块布局
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface UELayout {
        /**
         * Layout resource id, passed to setContentView for activities or inflated by UEFragment.
         */
        int value();
    }

    /**
     * 绑定控件 id
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface UEID {
        /**
         * View id looked up with findViewById in the root view being bound.
         */
        int value();
    }

    /**
     * 以模块为控件的点击监听
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface UEOnClick {
    }

    /**
     * 导航栏配置 xml
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface UEConfig {
        int value();
    }
}
