package com.weltatra.ztdh.app.read.ui

object PraiseErrorLambda : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
