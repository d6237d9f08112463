// Stand-in for MagicIndicator (not served by the registry): a frame that hosts a tab navigator and
// passes the selected page on to it, only the members this app calls.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/** Shows the navigator given to {@link #setNavigator}; the navigator must be a View. */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the tab at {@code position}; does nothing before a navigator is set. */
    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    /** Replaces the shown navigator with {@code navigator} and lets it build its tabs. */
    public void setNavigator(IPagerNavigator navigator) {
        if (mNavigator == navigator) {
            return;
        }
        removeAllViews();
        mNavigator = navigator;
        if (mNavigator != null) {
            addView((View) mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
