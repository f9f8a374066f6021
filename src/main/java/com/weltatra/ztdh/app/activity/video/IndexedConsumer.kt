package com.weltatra.ztdh.app.activity.video

import io.reactivex.functions.Consumer

/**
 * An Rx consumer that hands each value to block; index tells the call sites' consumers apart.
 */
class IndexedConsumer<T>(val index: Int, private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        block(t)
    }
}
