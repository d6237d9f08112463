/*
 * Highlights the speed label that matches the position of an IndicatorSeekBar while it is dragged.
 * Each seek callback first paints all six labels in one fixed colour and then recolours at most
 * one of them with video_editor_select_color, so only the current stop stands out. Touch start and
 * stop do nothing; the class is open so subclasses can add behaviour.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalrania.outdoor.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

open class VideoEditorSpeedSeekListener(
    private val tvSpeed25: TextView,
    private val tvSpeed50: TextView,
    private val tvSpeed75: TextView,
    private val tvSpeed100: TextView,
    private val tvSpeed200: TextView,
    private val tvSpeed400: TextView,
    private val context: Context) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams?) {
        // A missing seekParams or seekBar counts as progress 0, which highlights tvSpeed25.
        val progress = seekParams?.seekBar?.progress ?: 0
        tvSpeed25.setTextColor(Color.parseColor("#ff525459"))
        tvSpeed50.setTextColor(Color.parseColor("#ff525459"))
        tvSpeed75.setTextColor(Color.parseColor("#ff525459"))
        tvSpeed100.setTextColor(Color.parseColor("#ff525459"))
        tvSpeed200.setTextColor(Color.parseColor("#ff525459"))
        tvSpeed400.setTextColor(Color.parseColor("#ff525459"))

        // Only progress 0, 20, 40, 60, 80 and 100 match a label, mapping in order to tvSpeed25
        // through tvSpeed400; a value such as 50 leaves all six in the default colour.
        when (progress){
            0->{
                tvSpeed25.setTextColor(context.let { ContextCompat.getColor(it,R.color.video_editor_select_color) })
            }
            20->{
                tvSpeed50.setTextColor(context.let { ContextCompat.getColor(it,R.color.video_editor_select_color) })
            }
            40->{
                tvSpeed75.setTextColor(context.let { ContextCompat.getColor(it,R.color.video_editor_select_color) })
            }
            60->{
                tvSpeed100.setTextColor(context.let { ContextCompat.getColor(it,R.color.video_editor_select_color) })
            }
            80->{
                tvSpeed200.setTextColor(context.let { ContextCompat.getColor(it,R.color.video_editor_select_color) })
            }
            100->{
                tvSpeed400.setTextColor(context.let { ContextCompat.getColor(it,R.color.video_editor_select_color) })
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
    }
}
