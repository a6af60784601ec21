/*
 * Wires an activity or fragment to its views through the annotations in UEAnnotation, using
 * reflection over the target's class chain. For an activity, initialize sets the content view from
 * @UELayout and binds @UEID fields against the window's decor view. If @UEConfig is present and
 * the activity is a UENavigation, it then applies navigation colors from the XML; this comes last
 * because the navigation bar is built inside setContentView. initializeFont walks the same fields
 * after binding and sets a typeface on those that hold a TextView.
 */
package org.ralnolin.annotation;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.ralnolin.base.UENavigation;
import org.xmlpull.v1.XmlPullParser;

/**
 * 注解管理：布局、控件绑定、点击监听、导航栏配置与字体
 */
public class UEAnnotationManager {

    /**
     * Single shared instance; the class keeps no state, so one instance serves every caller.
     */
    private static final UEAnnotationManager INSTANCE = new UEAnnotationManager();

    public static UEAnnotationManager getInstance() {
        return INSTANCE;
    }

    /**
     * 按模块的注解设置布局、绑定控件和点击监听，并应用 @UEConfig
     *
     * @param isEnabled false 时不做任何事
     */
    public void initialize(Activity activity, boolean isEnabled) {
        if (!isEnabled) {
            return;
        }
        UEAnnotation.UELayout layout = activity.getClass().getAnnotation(UEAnnotation.UELayout.class);
        if (layout != null) {
            activity.setContentView(layout.value());
        }
        // Binding runs after setContentView so that findViewById sees the annotated layout.
        initialize(activity, activity.getWindow().getDecorView());
        UEAnnotation.UEConfig config = activity.getClass().getAnnotation(UEAnnotation.UEConfig.class);
        if (config != null && activity instanceof UENavigation) {
            initializeConfig(activity.getResources(), config.value(), (UENavigation) activity);
        }
    }

    /**
     * 把 root 中的控件绑定到 target 的 @UEID 字段，@UEOnClick 控件以 target 为点击监听
     */
    public void initialize(Object target, View root) {
        // Walks up from the concrete class to just below Object, so @UEID fields declared in
        // superclasses are bound too.
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                UEAnnotation.UEID id = field.getAnnotation(UEAnnotation.UEID.class);
                if (id == null) {
                    continue;
                }
                View view = root.findViewById(id.value());
                set(field, target, view);
                if (field.isAnnotationPresent(UEAnnotation.UEOnClick.class)) {
                    // The cast requires the target to implement View.OnClickListener, as
                    // UEFragment and UENavigationFragmentActivity do.
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
    }

    /**
     * 已绑定的文字控件使用该字体
     */
    public void initializeFont(Activity activity, Typeface typeface) {
        for (Class<?> c = activity.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(UEAnnotation.UEID.class)) {
                    // Makes private fields readable before get is called.
                    field.setAccessible(true);
                    Object view = get(field, activity);
                    if (view instanceof TextView) {
                        ((TextView) view).setTypeface(typeface);
                    }
                }
            }
        }
    }

    /**
     * 读取配置 xml 的 navigation 节点：backgroundColor、titleColor、textColor
     */
    private void initializeConfig(Resources resources, int xmlId, UENavigation navigation) {
        XmlResourceParser parser = resources.getXml(xmlId);
        try {
            // Scans the whole document, and every navigation start tag is applied, so a later tag
            // overrides colors set by an earlier one.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG || !"navigation".equals(parser.getName())) {
                    continue;
                }
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    // A reference attribute such as @color/x gives a nonzero id and is resolved;
                    // any other value is parsed as a color string such as #FF0000. Each attribute
                    // is converted before its name is checked, so every attribute on the node must
                    // hold a color.
                    int resId = parser.getAttributeResourceValue(i, 0);
                    int color = resId != 0 ? resources.getColor(resId) : Color.parseColor(parser.getAttributeValue(i));
                    String name = parser.getAttributeName(i);
                    if ("backgroundColor".equals(name)) {
                        navigation.setBackgroundColor(color);
                    } else if ("titleColor".equals(name)) {
                        navigation.getNavigationView().setTitleColor(color);
                    } else if ("textColor".equals(name)) {
                        navigation.setNavigationTextColor(color);
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors, including a color string that cannot be parsed, surface as an
            // unchecked exception naming the XML resource id.
            throw new IllegalStateException("config xml " + xmlId, e);
        } finally {
            // Closes the parser on success and on failure alike.
            parser.close();
        }
    }

    private static void set(Field field, Object target, View view) {
        field.setAccessible(true);
        try {
            field.set(target, view);
        } catch (IllegalAccessException e) {
            // Wraps the checked reflection exception so that callers need not handle it.
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
