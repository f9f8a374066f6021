package com.weltatra.ztdh.app.read.ui

import android.content.DialogInterface
import com.weltatra.ztdh.app.databinding.DialogEditTextBinding
import com.weltatra.ztdh.app.read.ReadState

/**
 * Reads the book again with the charset typed (empty: found out again).
 */
class CharsetConfirmListener(private val binding: DialogEditTextBinding) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        ReadState.setCharset(binding.editView.text.toString())
    }
}
