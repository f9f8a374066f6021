/*
 * Saves the clicked index minus one as the book's pageAnim (item 0 gives -1, item 2 gives 1), then
 * calls success.
 */
package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface
import com.weltatra.ztdh.app.read.ReadState

class DialogPageAnimLambda(private val success: () -> Unit) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, which: Int) {
        // With no open book nothing is stored, yet success still runs.
        ReadState.book?.pageAnim = which - 1
        success.invoke()
    }
}
