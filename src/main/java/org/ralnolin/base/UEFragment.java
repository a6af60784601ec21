/*
 * Base fragment that inflates its view from the subclass's @UELayout, binds @UEID and @UEOnClick
 * fields against that view, and then calls initializeFinish, so the subclass already sees bound
 * fields there. The default onClick ignores clicks.
 */
package org.ralnolin.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.annotation.UEAnnotationManager;

/**
 * UEFragment 基类：视图来自 @UELayout，@UEID 与 @UEOnClick 同 UEActivity
 */
public abstract class UEFragment extends Fragment implements View.OnClickListener {
    /**
     * 宿主模块
     */
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null until onCreateView runs.
        activity = getActivity();
        // Subclasses must carry @UELayout, because getAnnotation returns null otherwise. With
        // attachToRoot false, container only supplies layout params and the fragment manager
        // attaches the view.
        View view = inflater.inflate(getClass().getAnnotation(UEAnnotation.UELayout.class).value(), container, false);
        UEAnnotationManager.getInstance().initialize(this, view);
        initializeFinish();
        return view;
    }

    /**
     * 成品工作
     */
    protected abstract void initializeFinish();

    @Override
    public void onClick(View v) {

    }
}
