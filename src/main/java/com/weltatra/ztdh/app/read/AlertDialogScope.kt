package com.weltatra.ztdh.app.read

import android.content.DialogInterface

/**
 * What a block building one of the reader's dialogs may set.
 */
interface AlertDialogScope {
    fun setTitle(title: CharSequence?)
    fun setMessage(message: CharSequence?)
    fun items(items: List<CharSequence>, onClick: (DialogInterface, Int) -> Unit)
    fun onPositive(listener: (DialogInterface) -> Unit)
    fun onNegative(listener: (DialogInterface) -> Unit)
    fun onCancelled(listener: (DialogInterface) -> Unit)
}
