/*
 * Lets the user drag ivChild vertically with touch events, configures a seekbar and wires a few
 * click handlers. MetTouchLeftClick saves the raw pointer position on ACTION_DOWN. On each
 * ACTION_MOVE it moves the view by the delta since the last event and then saves the new position.
 * imageHight is measured after layout and limits how far down the view may go. isInChangeImageZone
 * moves a view's drawing rectangle into screen coordinates so raw touch points can be hit-tested
 * against it.
 */
package com.zalrania.outdoor.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.data.model.RequestLoginRegisterViewModel
import com.zalrania.outdoor.databinding.ActivityTestBinding
import java.util.HashMap

class TestActivity() : BaseActivity<BaseViewModel, ActivityTestBinding>() {

    /**
     * Stays 0 until the post in initView runs after layout.
     */
    var imageHight: Int = 0
    var dX = 0
    var newX = 0
    var dY = 0
    var newY = 0
    /**
     * Last raw pointer position. It is updated after every move, so each delta is relative to the
     * previous event.
     */
    var x1 = 0
    var y1 = 0
    private var isConnected = false
    /**
     * Created once and reused by each hit test.
     */
    private var mChangeImageBackgroundRect: Rect? = null // 定义控件所在矩形区域（长方形）

    /**
     * 判断是否为需要改变颜色的控件所在位置
     *
     * @param x 当前所触摸到的x轴位置
     * @param y 当前所触摸到在y轴的位置
     * @return true：在该控件矩形位置之内，false：在该控件矩形位置之外
     */
    private fun isInChangeImageZone(view: View, x: Int, y: Int): Boolean {
        var x = x
        var y = y
        var location = IntArray(2)

        // 加载矩形区域
        if (mChangeImageBackgroundRect == null) {
            mChangeImageBackgroundRect = Rect()
        }

        // 获取该控件的矩形区域
        view.getDrawingRect(mChangeImageBackgroundRect)

        // 获取该控件在屏幕中的位置
        view.getLocationOnScreen(location)

        // 将矩形区域移到屏幕当中该控件对应的位置
        mChangeImageBackgroundRect!!.left = location[0]
        mChangeImageBackgroundRect!!.top = location[1]
        // Example: drawing rect (0,0,100,50) with screen location (20,300) becomes
        // (20,300,120,350).
        mChangeImageBackgroundRect!!.right += location[0]
        mChangeImageBackgroundRect!!.bottom += location[1]

        // 判断所点击的位置是否在矩形区域中
        return mChangeImageBackgroundRect!!.contains(x.also { x = it }, y.also { y = it })
    }

    val viewModel: RequestLoginRegisterViewModel by viewModels()

    private fun MetTouchLeftClick(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                newY = event.rawY.toInt()
                newX = event.rawX.toInt()
                // Example: previous rawY 500 and current 520 give dY 20, so the view moves 20 px
                // down.
                dX = newX - x1
                dY = newY - y1

                // 更新ivChild的位置
                val left = mDatabind.ivChild.left + dX
                val top = mDatabind.ivChild.top + dY
                val right = left + mDatabind.ivChild.width
                val bottom = top + mDatabind.ivChild.height
                Log.e("移动", "是是是==$top")
                // A move is applied only if the new top stays strictly between 0 and llGroup.top
                // minus imageHight. x1 and y1 still advance on a rejected move, so that delta is
                // dropped rather than saved up.
                if (top > 0 && top < mDatabind.llGroup.top - imageHight) {
                    mDatabind.ivChild.layout(left, top, right, bottom)
                }

                x1 = newX
                y1 = newY
            }

            MotionEvent.ACTION_DOWN -> {
                x1 = event.rawX.toInt()
                y1 = event.rawY.toInt()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Posting waits until the view is laid out, so its height is measured.
        mDatabind.ivChild.post { imageHight = mDatabind.ivChild.height }
        mDatabind.ivChild.setOnTouchListener { _, event ->
            MetTouchLeftClick(event)
            // Returning true consumes the DOWN event, so this listener keeps receiving the MOVE
            // events.
            true
        }
        mDatabind.click = ProxyClick()
        addLoadingObserve(viewModel)
        // Seekbar set to 30 steps over the range 1 to 4, starting at 2.1.
        mDatabind.seekbar.steps=30
        mDatabind.seekbar.setRange(1f,4f)
        mDatabind.seekbar.setProgress(2.1f)
    }

    inner class ProxyClick {
        fun clickXuanZhuang() {
            // Animates to an absolute rotation of 90 degrees, so repeated clicks do not turn it
            // further.
            mDatabind.iv.animate().rotation(90f)
        }

        fun clickUmeng() {
            val map = HashMap<String, Any>()
            map["params1"] = "1"
            map["params2"] = "2"
            map["params3"] = "3"
            map["params4"] = 4
        }

        fun clickPing() {
        }

        fun clickConnect() {
        }

        fun clickSendMsg() {
        }

        fun clickSendCallMsg() {
        }

        fun clickGetLanguage() {
            // Logs the system language serialized as JSON.
            Log.e("tag30", "${GsonUtils.toJson(LanguageUtils.getSystemLanguage())}")
        }

        fun clickDiscover() {
        }

        fun clickColorMode() {
        }

        fun clickUmeng1() {
        }

    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createObserver() {
    }

}
