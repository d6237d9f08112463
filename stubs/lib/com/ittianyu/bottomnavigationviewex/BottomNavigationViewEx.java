// Stand-in for BottomNavigationViewEx (not served by the registry): material's BottomNavigationView with
// switches for the label animation and the shifting modes, only the members this app calls.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The animation is the checked item's label growing from the small to the large text size.
     * Switching it off gives every item's large label the size of its small label, so a checked
     * item keeps its label size. Switching it on leaves the sizes as they are (the material default).
     * Applies to the item views built so far, so call it after the menu is inflated.
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        if (!enable) {
            ViewGroup menuView = (ViewGroup) getMenuView();
            for (int i = 0; i < menuView.getChildCount(); i++) {
                List<TextView> labels = new ArrayList<>();
                collectTextViews(menuView.getChildAt(i), labels);
                float smallSize = Float.MAX_VALUE;
                for (TextView label : labels) {
                    smallSize = Math.min(smallSize, label.getTextSize());
                }
                for (TextView label : labels) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                }
            }
        }
        return this;
    }

    /**
     * Shifting mode shows only the checked item's label; off shows every label
     * (material's label visibility modes SELECTED and LABELED).
     */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Whether the items move sideways when one is checked (material's horizontal translation). */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    private static void collectTextViews(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTextViews(group.getChildAt(i), out);
            }
        }
    }
}
