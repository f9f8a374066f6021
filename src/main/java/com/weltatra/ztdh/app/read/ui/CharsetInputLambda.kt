package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.databinding.DialogEditTextBinding
import com.weltatra.ztdh.app.read.AlertDialogBuilder
import com.weltatra.ztdh.app.read.AlertDialogScope
import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.AppInfoHolder
import com.weltatra.ztdh.app.read.ReadState

/**
 * Builds the charset prompt. The scope is cast to AlertDialogBuilder, so any other
 * AlertDialogScope throws ClassCastException.
 */
class CharsetInputLambda(private val activity: BaseReadBookActivity<*>) : (AlertDialogScope) -> Unit {
    override fun invoke(alert: AlertDialogScope) {
        val binding = DialogEditTextBinding.inflate(activity.layoutInflater)
        binding.editView.hint = "charset"
        binding.editView.setFilterValues(AppInfoHolder.filterValues)
        // Prefills with the open book's charset, or null when no book is loaded.
        binding.editView.setText(ReadState.book?.charset)
        val builder = alert as AlertDialogBuilder
        builder.onPositive(CharsetConfirmListener(binding))
        builder.onNegative(CharsetCancelListener(binding))
        AlertUtils.show(builder)
    }
}
