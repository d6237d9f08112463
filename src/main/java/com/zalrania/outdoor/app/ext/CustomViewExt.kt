package com.zalrania.outdoor.app.ext

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.navigation.NavigationBarMenuView
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.weight.recyclerview.DefineLoadMoreView
import com.zalrania.outdoor.ui.fragment.EditorFragment
import com.zalrania.outdoor.ui.fragment.EquipmentFragment
import com.zalrania.outdoor.ui.fragment.GuideFragment
import com.zalrania.outdoor.ui.fragment.ProfileFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Sets the layout manager and the adapter. [isScroll] false turns nested scrolling off, for a
 * list inside another scrolling view. Returns the list itself, so a SwipeRecyclerView stays one.
 */
fun <T : RecyclerView> T.init(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): T {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * Adds the load-more footer and runs [loadmoreListener] when the list is scrolled to its end
 * while more pages are reported (see loadListData).
 */
fun SwipeRecyclerView.initFooter(loadmoreListener: () -> Unit): DefineLoadMoreView {
    val footerView = DefineLoadMoreView(context)
    addFooterView(footerView)
    setLoadMoreView(footerView)
    setLoadMoreListener { loadmoreListener.invoke() }
    return footerView
}

/**
 * Runs [onRefreshListener] on a pull-to-refresh.
 */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setOnRefreshListener { onRefreshListener.invoke() }
}

/**
 * Shows [fragments] as the pages, in list order. The adapter reads the list itself, so after
 * changing it call notifyDataSetChanged.
 */
fun ViewPager2.init(activity: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * Shows [fragments] as child pages of [fragment], see the activity form.
 */
fun ViewPager2.init(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * The four main pages, in the order of the bottom menu: equipment, editor, guide, profile.
 * Pages change only through the menu, so swiping is off; a page, once built, is kept while the
 * others are shown.
 */
fun ViewPager2.initMain(activity: AppCompatActivity): ViewPager2 {
    isUserInputEnabled = false
    // The pager's own list: a larger view cache keeps all four pages' fragments once created.
    (getChildAt(0) as RecyclerView).setItemViewCacheSize(4)
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> EquipmentFragment()
                1 -> EditorFragment()
                2 -> GuideFragment()
                else -> ProfileFragment()
            }
        }

        override fun getItemCount() = 4
    }
    return this
}

/**
 * Runs [navigationItemSelectedAction] with the menu item id when an item is tapped, and selects
 * that item.
 */
fun BottomNavigationViewEx.init(navigationItemSelectedAction: (Int) -> Unit): BottomNavigationViewEx {
    setOnItemSelectedListener {
        navigationItemSelectedAction.invoke(it.itemId)
        true
    }
    return this
}

/**
 * A long press on the menu items with these [ids] does nothing (no tooltip with the title).
 */
fun BottomNavigationViewEx.interceptLongClick(vararg ids: Int) {
    val itemsView = menuView as NavigationBarMenuView
    for (id in ids) {
        itemsView.findItemView(id)?.setOnLongClickListener { true }
    }
}

/**
 * Tabs with the titles [mStringList], as wide as their text and scrolling when they don't fit,
 * following [viewPager]: a tap on a tab shows its page, a page change selects its tab.
 */
fun MagicIndicator.bindViewPager2(viewPager: ViewPager2, mStringList: List<String>) {
    bindTitles(viewPager, mStringList, false)
}

/**
 * The album tabs (all, photo, video) over [viewPager], sharing the width equally.
 */
fun MagicIndicator.bindViewPager2ToAlbum(viewPager: ViewPager2, mStringList: List<String>) {
    bindTitles(viewPager, mStringList, true)
}

/**
 * The connection tabs (Wi-Fi, hotspot) over [viewPager], sharing the width equally.
 */
fun MagicIndicator.bindViewPager2ToDeviceConnect(viewPager: ViewPager2, mStringList: List<String>) {
    bindTitles(viewPager, mStringList, true)
}

/**
 * Builds one tab per title (in [titles] order, so title i labels page i) and links them to
 * [viewPager] both ways. Binding again replaces the tabs. [adjustMode] true splits the width
 * equally among the tabs.
 */
private fun MagicIndicator.bindTitles(viewPager: ViewPager2, titles: List<String>, adjustMode: Boolean) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.setAdjustMode(adjustMode)
    commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            titleView.text = titles[index]
            titleView.textSize = 16f
            titleView.setNormalColor(ContextCompat.getColor(context, R.color.magic_indicator_text_normal))
            titleView.setSelectedColor(ContextCompat.getColor(context, R.color.magic_indicator_text_select))
            titleView.setOnClickListener { viewPager.currentItem = index }
            return titleView
        }
    })
    setNavigator(commonNavigator)
    onPageSelected(viewPager.currentItem)
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@bindTitles.onPageSelected(position)
        }
    })
}

/**
 * Turns the list's item animation on or off: [mode] 0 is off, 1 to 5 pick BRVAH's animation
 * (alpha in, scale in, slide in from the bottom, from the left, from the right).
 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(mode: Int) {
    if (mode == 0) {
        animationEnable = false
    } else {
        animationEnable = true
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[mode - 1])
    }
}

/**
 * Sets the item animation of [adapter], see the extension form.
 */
@JvmName("setAdapterAnimationOf")
fun setAdapterAnimation(adapter: BaseQuickAdapter<*, *>, mode: Int) {
    adapter.setAdapterAnimation(mode)
}
