/*
 * Error callback that prints the stack trace and closes the loading dialog, showing the user
 * nothing.
 */
package com.weltatra.ztdh.app.activity.video

import apm.util.LoadingDialog
import kotlin.jvm.internal.Lambda

object ErrorLogOnlyHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        LoadingDialog.dismiss()
    }
}
