package com.weltatra.ztdh.app.read

/**
 * Values the reader offers to pick from.
 */
object AppInfoHolder {

    /** The charsets a .txt book may be read with. */
    @JvmField
    val filterValues = arrayListOf("UTF-8", "GBK", "GB2312", "GB18030", "Big5", "UTF-16", "UTF-16LE", "UTF-16BE")
}
