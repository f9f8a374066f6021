/*
 * Shared error callback: prints the stack trace, then hides the loading dialog.
 */
package com.weltatra.ztdh.app.read.ui

import apm.util.LoadingDialog

object ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        LoadingDialog.hide()
    }
}
