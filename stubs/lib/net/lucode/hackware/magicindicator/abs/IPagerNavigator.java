// Stand-in for MagicIndicator (not served by the registry): what MagicIndicator asks of its navigator,
// only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** A View that shows the tabs of a pager. */
public interface IPagerNavigator {
    /** Called once the navigator is added to a MagicIndicator: builds the tabs. */
    void onAttachToMagicIndicator();

    /** Marks the tab at {@code position} as selected and the others as not. */
    void onPageSelected(int position);
}
