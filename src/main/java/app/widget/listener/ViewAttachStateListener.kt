/*
 * Reacts to a view attaching to or detaching from its window according to flag. With 0 or 1,
 * target is a TextView whose Markwon state is cleared on detach. With any other value, target is
 * an ItemLogBinding whose cursor is toggled on attach.
 */
package app.widget.listener

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import apm.util.AppLogHelper
import com.weltatra.ztdh.app.databinding.ItemLogBinding
import io.noties.markwon.ext.tables.R

class ViewAttachStateListener(
    val target: Any,
    val flag: Int
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (flag) {
            0, 1 -> {}
            else -> {
                val binding = target as ItemLogBinding
                binding.textView.setCursorVisible(false)
                binding.textView.setCursorVisible(true)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (flag) {
            // On detach, every GridScrollListener span loses its redrawCallback, this listener is
            // unregistered and the tables scheduler tag is cleared.
            0 -> {
                val textView = target as TextView
                val text: CharSequence = textView.getText()
                val spans: Array<out GridScrollListener>? = when {
                    // Empty or non-Spanned text cannot hold spans, so the null result skips the
                    // loop.
                    TextUtils.isEmpty(text) || text !is Spanned -> null
                    else -> text.getSpans(0, text.length, GridScrollListener::class.java)
                }
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        span.redrawCallback = null
                    }
                }
                textView.removeOnAttachStateChangeListener(this)
                textView.setTag(R.id.markwon_tables_scheduler, null)
            }
            1 -> {
                AppLogHelper.clearDrawables(target as TextView)
                // This branch removes the listener from the view that was passed in, not from
                // target.
                view.removeOnAttachStateChangeListener(this)
                view.setTag(io.noties.markwon.R.id.markwon_drawables_scheduler, null)
            }
        }
    }
}
