package androidx.constraintlayout.motion.widget

import android.widget.Toast

import app.callback.MultiCallback
import app.cash.handlers.TipToggleListener

/**
 * The app's posted message (an R8 class placed in this package). The only kind, 24, tells the
 * setting screen why push could not be switched off.
 */
class ToastRunnable(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val message: String?) : Runnable {

    override fun run() {
        val activity = ((target as MultiCallback).target as TipToggleListener).activity
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
