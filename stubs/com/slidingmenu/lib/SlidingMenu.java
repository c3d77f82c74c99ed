/*
 * Stand-in for the SlidingMenu library's SlidingMenu (not served by any registry): a FrameLayout
 * holding the activity's content with the menu view laid over its left (or right) edge, hidden
 * until toggle(). No sliding animation, shadow drawing or touch dragging; those settings are kept.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private int mode = LEFT;
    private int shadowWidth;
    private int shadowDrawableRes;
    private int behindOffset;
    private int behindWidth;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private float fadeDegree;
    private boolean slidingEnabled = true;

    private View menu;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateMenuLayout();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawableRes = resId;
    }

    /** Space left uncovered beside the menu; used only when no behind width is set. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        updateMenuLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /** The menu's width in pixels. */
    public void setBehindWidth(int width) {
        behindWidth = width;
        updateMenuLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * Moves the children of the activity's android.R.id.content into this view and puts this
     * view in their place. Both slide styles do the same here.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child, 0);
        }
        if (menu != null) {
            bringChildToFront(menu);
        }
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The menu view, laid over the content on top and hidden until toggle(). */
    public void setMenu(View v) {
        if (menu != null) {
            removeView(menu);
        }
        menu = v;
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        addView(v);
        v.setClickable(true); // touches on the menu do not fall through to the content
        updateMenuLayout();
        v.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
    }

    public View getMenu() {
        return menu;
    }

    /** Shows the menu when hidden, hides it when shown. */
    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
            bringChildToFront(menu);
        }
    }

    public void showContent() {
        menuShowing = false;
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public int getBehindWidth() {
        return behindWidth;
    }

    private void updateMenuLayout() {
        if (menu == null) {
            return;
        }
        int gravity = (mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        LayoutParams lp;
        if (behindWidth > 0) {
            lp = new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, gravity);
        } else {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity);
            if (mode == RIGHT) {
                lp.leftMargin = behindOffset;
            } else {
                lp.rightMargin = behindOffset;
            }
        }
        menu.setLayoutParams(lp);
    }
}
