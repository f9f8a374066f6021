/*
 * Stands a normal horizontal seek bar upright. Width and height are swapped when it is sized and
 * measured, and the canvas is rotated when it draws. A touch's y position is turned into progress,
 * with the top giving max and the bottom zero.
 */
package com.weltatra.ztdh.app.read

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar standing upright: the top is the maximum.
 */
class VerticalSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The sizes are passed swapped so the parent lays its track along this view's height.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        // The parent measured with swapped specs, so its result is swapped back.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        // After the -90° rotation the drawing would sit above the view, and shifting by the height
        // brings it back in.
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Example: max 100, height 400, touch at y 100 gives 100 - 25 = 75; coerceIn keeps
                // touches above or below the view inside 0..max.
                val value = max - (max * event.y / height).toInt()
                progress = value.coerceIn(0, max)
                onSizeChanged(width, height, 0, 0)
            }
        }
        return true
    }
}
