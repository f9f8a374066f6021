/*
 * Cancel handler for the charset dialog that only hides the soft keyboard, using the binding's
 * edit view for the context and window token.
 */
package com.weltatra.ztdh.app.read.ui

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.weltatra.ztdh.app.databinding.DialogEditTextBinding

/**
 * Leaves the charset as it is and puts the keyboard away.
 */
class CharsetCancelListener(private val binding: DialogEditTextBinding) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The window token comes from the edit view, so the keyboard is hidden for the window that
        // view is attached to.
        val imm = binding.editView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editView.windowToken, 0)
    }
}
