/*
 * Builds a custom action bar from the gh_actionbar_custom_view layout and installs it in place of
 * the standard home and title. The full overload sets the back icon and title, then shows either
 * an image or a text next-step button, or neither. The two short overloads resolve the title and
 * the ic_back drawable themselves, and pass an empty label with no drawable, so their next-step
 * button is always hidden. The caller must supply a non-null ActionBar.
 */
package com.cs.repeater.util;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.repeater.R;

/**
 * ActionBar 工具类
 */

public class ActionBarUtils {

    public static ActionBar wrapCustomActionBar(final Activity ctx, ActionBar actionBar, int titleId) {
        CharSequence title = ctx.getString(titleId);
        Drawable backBtnDrawable = ctx.getResources().getDrawable(R.drawable.ic_back);
        // The empty label and null drawable lead to the final else branch, which hides both
        // next-step views.
        return wrapCustomActionBar(ctx, actionBar, backBtnDrawable, title,"",null);
    }

    public static ActionBar wrapCustomActionBar(final Activity ctx, ActionBar actionBar, CharSequence title) {
        Drawable backBtnDrawable = ctx.getResources().getDrawable(R.drawable.ic_back);
        return wrapCustomActionBar(ctx, actionBar, backBtnDrawable, title, "",null);
    }

    public static ActionBar wrapCustomActionBar(final Activity ctx, ActionBar actionBar, Drawable backBtnDrawable, CharSequence title,String nextBtnString,Drawable nextBtnDrawable) {
        LayoutInflater inflater = ctx.getLayoutInflater();
        View customActionBarView =
                inflater.inflate(R.layout.gh_actionbar_custom_view, null);

        //加载组件对象
        ImageView homeImg = customActionBarView.findViewById(R.id.actionbar_home_btn);
        TextView title_tv = customActionBarView.findViewById(R.id.actionbar_title_layout);
        RelativeLayout rel_next_step = customActionBarView.findViewById(R.id.actionbar_next_step);
        ImageView iv_next_step = customActionBarView.findViewById(R.id.iv_next_step);
        TextView tv_next_step = customActionBarView.findViewById(R.id.tv_next_step);




        // Show the custom view. Hide the other items.
        if(backBtnDrawable != null) {
            homeImg.setImageDrawable(backBtnDrawable);
        }
        // A drawable wins over text: if both are given, the text view is hidden and the label is
        // never applied.
        if (nextBtnDrawable != null){
            tv_next_step.setVisibility(View.GONE);
            iv_next_step.setImageDrawable(nextBtnDrawable);
        } else if (nextBtnString != null && nextBtnString.length() > 0){
            iv_next_step.setVisibility(View.GONE);
            tv_next_step.setText(nextBtnString);
        } else {
            tv_next_step.setVisibility(View.GONE);
            iv_next_step.setVisibility(View.GONE);
            // With neither form given, the container also loses its click listener, so the empty
            // area does not react to taps.
            rel_next_step.setOnClickListener(null);
        }


        // The standard home icon is hidden so that only the custom view's back image appears.
        actionBar.setDisplayShowHomeEnabled(false);


        title_tv.setText(title);

        actionBar.setCustomView(customActionBarView);
        // The built-in title is turned off so it does not duplicate title_tv; without the next
        // call the custom view would not show.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        return actionBar;
    }

}
