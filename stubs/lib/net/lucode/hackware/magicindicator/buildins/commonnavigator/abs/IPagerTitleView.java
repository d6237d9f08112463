// Stand-in for MagicIndicator (not served by the registry): one tab title, told when it is selected,
// only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Implemented by the View that shows one tab. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
