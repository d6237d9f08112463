// Stand-in for MagicIndicator (not served by the registry): supplies the tabs of a CommonNavigator,
// only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** The number of tabs and the title view of each; the view must be a View. */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
