package com.weltatra.ztdh.app.read.ui

object VideoPraiseErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
