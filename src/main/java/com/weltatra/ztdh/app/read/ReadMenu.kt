/*
 * A frame view that shows and hides itself and passes user actions on. Background taps hide it and
 * notify the host. Brightness drags go to the host through CallBack, while the chapter buttons and
 * the page seek bar move ReadState. The host must be the Context and must implement CallBack;
 * otherwise those calls are dropped.
 */
package com.weltatra.ztdh.app.read

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.databinding.ViewReadMenuBinding

/**
 * The reader's menu over the page: title bar, chapter name, brightness, the chapter's pages with
 * the chapters before and after, and the actions the screen wires to its buttons.
 */
class ReadMenu(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** What the reader screen does when the menu goes. */
    interface CallBack {
        fun onMenuHide()

        fun setScreenBrightness(value: Int)
    }

    val binding: ViewReadMenuBinding = ViewReadMenuBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Tapping the shade outside the panels closes the menu, the same as hideMenu.
        binding.vwMenuBg.setOnClickListener { runMenuOut() }
        binding.titleBar.setNavigationIcon(R.drawable.comm_ic_toolbar_head_back)
        binding.titleBar.setNavigationOnClickListener { (context as? Activity)?.onBackPressed() }
        binding.titleBar.setTitleTextColor(0xFFFFFFFF.toInt())
        // Starts at the reader's own brightness, or the system's when the reader has none set.
        binding.seekBrightness.progress = DebugSwitch.brightness()
        binding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags reach the host, so setting progress from code, as above, sends
                // nothing.
                if (fromUser) (context as? CallBack)?.setScreenBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        binding.tvPre.setOnClickListener { ReadState.moveToPrevChapter(false) }
        binding.tvNext.setOnClickListener { ReadState.moveToNextChapter() }
        binding.seekReadPage.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            // Turns the page only when the drag ends, so the page moves once per drag rather than
            // at every step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                ReadState.skipToPage(seekBar.progress)
            }
        })
    }

    fun runMenuIn() {
        visible()
    }

    fun runMenuOut() {
        // Hiding a menu that is already hidden does nothing, so onMenuHide fires once per close.
        if (visibility == VISIBLE) {
            gone()
            (context as? CallBack)?.onMenuHide()
        }
    }

    fun hideMenu() = runMenuOut()

    /** Sets the page seek bar to the pages of the chapter read. */
    fun upSeekBar() {
        val chapter = ReadState.curTextChapter
        // Max is the last page index; a missing chapter or one with zero pages gives 0.
        binding.seekReadPage.max = ((chapter?.pageSize ?: 1) - 1).coerceAtLeast(0)
        binding.seekReadPage.progress = ReadState.durPageIndex()
    }

    fun upProgress() = upSeekBar()

    fun setCollect(collected: Boolean) {
        binding.tvCollect.text = if (collected) "已收藏" else "收藏"
        binding.tvCollect.isSelected = collected
    }

    fun setPraise(praised: Boolean, total: Int) {
        // Shows the label followed by the count, e.g. praised with 12 gives "已赞 12".
        binding.tvLike.text = (if (praised) "已赞 " else "点赞 ") + total
        binding.tvLike.isSelected = praised
    }

    fun setText(title: String) {
        binding.titleBar.title = title
    }
}
