package com.zalrania.outdoor.ui.activity

import androidx.viewpager2.widget.ViewPager2
import com.zalrania.outdoor.ui.fragment.DeviceAlbumFragment

// 设备相册页面切换回调
class DeviceAlbumPageChangeCallback(
    private val allFragment: DeviceAlbumFragment,
    private val photoFragment: DeviceAlbumFragment,
    private val videoFragment: DeviceAlbumFragment
) : ViewPager2.OnPageChangeCallback() {

    // Every page is marked hidden first, then the selected one records its position (0 all,
    // 1 photo, 2 video), which decides what the page loads, and is marked shown.
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        allFragment.isFragmentShow(false)
        photoFragment.isFragmentShow(false)
        videoFragment.isFragmentShow(false)
        val fragment = when (position) {
            0 -> allFragment
            1 -> photoFragment
            2 -> videoFragment
            else -> return
        }
        fragment.setIsActionSelect(position)
        fragment.isFragmentShow(true)
    }
}
