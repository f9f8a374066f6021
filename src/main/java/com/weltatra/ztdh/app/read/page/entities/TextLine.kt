package com.weltatra.ztdh.app.read.page.entities

/**
 * A line of a page: its text, the characters start..end of the chapter it shows, and where it is
 * drawn (lineTop..lineBottom, text on lineBase).
 */
class TextLine(
    val text: String,
    val start: Int,
    val end: Int,
    val isTitle: Boolean,
    val lineTop: Float,
    val lineBase: Float,
    val lineBottom: Float,
) {
    /** Being read aloud now. */
    var isReadAloud = false
}
