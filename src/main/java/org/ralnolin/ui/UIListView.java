/*
 * List view that wraps the caller's adapter so each row can show colored menu buttons at its right
 * after a left swipe. setAdapter installs a MenuAdapter that wraps each item view in a Row whose
 * buttons come from the ItemControl. track detects a leftward swipe past the touch slop, stores
 * the swiped position in openPosition and rebinds the visible rows so that only that row shows its
 * buttons. Clicking a button passes the position and button index to OnMenuClickListener. With no
 * ItemControl, the wrapper returns the caller's views unwrapped.
 */
package org.ralnolin.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表控件，左滑行显示菜单
 */
public class UIListView extends ListView {

    /**
     * 为每一行创建菜单
     */
    public interface ItemControl {
        /**
         * Called once for each new Row to fill its menu; Rows are reused across positions, so the
         * menu cannot depend on a particular item.
         */
        void createMenu(Menu menu);
    }

    /**
     * 菜单点击监听，返回 false 时关闭菜单
     */
    public interface OnMenuClickListener {
        /**
         * Return true to keep the menu open; false closes it and rebinds the visible rows.
         */
        boolean onMenuClick(int position, Menu menu, int index);
    }

    /**
     * 一行的菜单
     */
    public static class Menu {
        private final List<Item> items = new ArrayList<Item>();

        /**
         * 添加菜单项
         */
        public void addMenuItem(Item item) {
            items.add(item);
        }
    }

    /**
     * 菜单项
     */
    public static class Item {
        /**
         * Opaque ARGB colors, ready for setBackgroundColor.
         */
        public static final int COLOR_BLUE = 0xFF3A8EE6;
        public static final int COLOR_RED = 0xFFE64340;
        private final String text;
        /**
         * Background used when none is set.
         */
        private int color = Color.GRAY;

        /**
         * 以文字创建菜单项
         */
        public Item(String text) {
            this.text = text;
        }

        /**
         * 设置背景颜色
         */
        public void setBackgroundColor(int color) {
            this.color = color;
        }
    }

    private ItemControl itemControl;
    private OnMenuClickListener menuListener;
    private MenuAdapter menuAdapter;
    /**
     * Width of each menu button in dp, converted by dp() in Row.bind.
     */
    private int type = 92;
    /**
     * Adapter position (headers excluded) whose row shows its menu, or INVALID_POSITION when none
     * does.
     */
    private int openPosition = INVALID_POSITION;
    private final int touchSlop;
    /**
     * Coordinates of the last ACTION_DOWN, compared on each move.
     */
    private float downX, downY;
    /**
     * ListView position under the finger at down, headers included.
     */
    private int downPosition = INVALID_POSITION;
    /**
     * True from the moment a swipe opens a menu until the gesture ends, so the rest of that
     * gesture is consumed.
     */
    private boolean swiping;

    /**
     * 布局创建
     */
    public UIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's minimum drag distance, in pixels.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置菜单创建者
     */
    public void setItemControl(ItemControl itemControl) {
        this.itemControl = itemControl;
        // Existing Rows were built by the old control, so getView makes new Rows because
        // old.control no longer matches.
        openPosition = INVALID_POSITION;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置菜单点击监听
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuListener = listener;
    }

    /**
     * 设置每个菜单项宽度(dp)
     */
    public void setType(int type) {
        this.type = type;
        // Resizes attached rows at once; rows bound later get the width in bind.
        refreshRows();
    }

    /**
     * 设置适配器，外包一层以放置菜单
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (menuAdapter != null) {
            // Unhooks the previous wrapper from its inner adapter so it stops relaying change
            // events.
            menuAdapter.inner.unregisterDataSetObserver(menuAdapter.observer);
        }
        menuAdapter = new MenuAdapter(adapter);
        // Positions from the old data no longer apply.
        openPosition = INVALID_POSITION;
        super.setAdapter(menuAdapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the list take the gesture away from child views once a swipe is recognized.
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (track(ev)) {
            return true;
        }
        // After a swipe has opened a menu, the remaining events are eaten so the list neither
        // scrolls nor clicks; the flag clears on up or cancel.
        if (swiping) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 记录按下位置，左滑超过阈值时打开菜单并返回 true */
    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // INVALID_POSITION when the touch misses every row, which disables swiping for this
            // gesture.
            downPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
        } else if (action == MotionEvent.ACTION_MOVE && !swiping && itemControl != null
                && downPosition != INVALID_POSITION) {
            float dx = downX - ev.getX();
            // Needs a leftward move beyond the slop that is also larger than the vertical move.
            // With a slop of 16 px, 30 px left and 10 px down opens the menu, while 30 px left and
            // 40 px down leaves the list to scroll.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                swiping = true;
                // Header rows shift list positions; subtracting them gives the adapter position
                // that Row.bind compares with.
                openPosition = downPosition - getHeaderViewsCount();
                refreshRows();
                // Feeds a cancel to the ListView's own handling so any pending press or scroll on
                // the row is dropped.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds only the attached Row children, so visibility and width follow openPosition and type
     * without a full adapter refresh.
     */
    private void refreshRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Row) {
                ((Row) child).bind(((Row) child).position);
            }
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void detach(View view) {
        // A view can have only one parent; removing it from an old Row lets it be returned bare or
        // placed in another Row.
        if (view.getParent() instanceof Row) {
            ((Row) view.getParent()).removeView(view);
        }
    }

    /** 行：调用者的行视图加右侧菜单 */
    private class Row extends LinearLayout {
        /**
         * The control that built this row's menu; getView reuses a Row only while this matches the
         * list's current control.
         */
        final ItemControl control;
        final Menu menu = new Menu();
        final List<View> menuViews = new ArrayList<View>();
        View content;
        /**
         * Adapter position from the last bind, used for menu clicks and rebinding.
         */
        int position;

        Row(Context context, ItemControl control) {
            super(context);
            this.control = control;
            // The menu is built once per Row and kept through reuse.
            control.createMenu(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                // Final copy, so each click listener reports its own button's index.
                final int index = i;
                Item item = menu.items.get(i);
                TextView view = new TextView(context);
                view.setText(item.text);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(item.color);
                view.setGravity(Gravity.CENTER);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is read at click time, so it reflects the row's latest binding;
                        // menuListener must be set before any button is clicked.
                        if (!menuListener.onMenuClick(position, menu, index)) {
                            openPosition = INVALID_POSITION;
                            refreshRows();
                        }
                    }
                });
                menuViews.add(view);
                addView(view);
            }
        }

        void setContent(View view) {
            // The inner adapter handed back the same view, so there is nothing to swap.
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            detach(view);
            ViewGroup.LayoutParams p = view.getLayoutParams();
            // Keeps a fixed item height; a height of 120 px stays 120, while MATCH_PARENT or
            // missing params become WRAP_CONTENT.
            int h = p == null || p.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : p.height;
            // Index 0 puts the content left of the buttons; zero width with weight 1 gives it
            // whatever width the visible buttons leave.
            addView(view, 0, new LinearLayout.LayoutParams(0, h, 1));
            content = view;
        }

        void bind(int position) {
            this.position = position;
            for (View view : menuViews) {
                // Only the open row shows its buttons, so opening one row hides the buttons of
                // every other row on the next rebind.
                view.setVisibility(position == openPosition ? VISIBLE : GONE);
                view.setLayoutParams(new LinearLayout.LayoutParams(dp(type),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** 外包适配器，把调用者自己的旧行视图还给它 */
    private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {
        /**
         * The caller's adapter; data, ids, enabled state and view types are forwarded to it
         * unchanged.
         */
        final ListAdapter inner;
        /**
         * Relays the inner adapter's change events so the ListView refreshes.
         */
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled Row keeps the caller's old item view in content, and that view is handed
            // back for the caller to reuse.
            Row old = convertView instanceof Row ? (Row) convertView : null;
            View view = inner.getView(position, old != null ? old.content : convertView, parent);
            // Without a control, the caller's view is returned bare after being taken out of any
            // old Row.
            if (itemControl == null) {
                detach(view);
                return view;
            }
            // A Row built for a different control has a stale menu, so a new Row is made.
            Row row = old != null && old.control == itemControl ? old : new Row(getContext(), itemControl);
            row.setContent(view);
            row.bind(position);
            return row;
        }
    }
}
