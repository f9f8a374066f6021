/*
 * Compares items for sorting, and kind picks both the expected item type and the key. Files are
 * ordered by modified time or by directory and name, books by order or chapter times, book sources
 * and their parts by weight, URL, response time, update time or custom order, and search books by
 * origin order. Branches that pass b before a sort descending. Every cast is unchecked, so items
 * of the wrong type for the kind throw ClassCastException. Kind 0 always throws, and kinds outside
 * 0 to 28 fall back to file comparison.
 */
package sorting

import checks.ObjectChecks
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.data.entities.BookSource
import com.weltatra.ztdh.app.data.entities.BookSourcePart
import com.weltatra.ztdh.app.data.entities.SearchBook
import comparison.CompareUtil
import java.io.File

class SortComparator(@JvmField var kind: Int) : Comparator<Any?> {

    /**
     * The no-argument constructor uses kind 1, which orders files by modification time.
     */
    constructor() : this(1)

    /**
     * Only kind 1 compares by modification time, and it needs both files to be non-null. Every
     * other kind that reaches here uses the name ordering below.
     */
    fun compareFiles(f1: File?, f2: File?): Int {
        when (kind) {
            1 -> {
                val a = f1!!.lastModified()
                val b = f2!!.lastModified()
                // Comparing explicitly avoids the overflow that subtracting two long timestamps
                // into an Int could cause, so 1000 against 2000 gives -1.
                return when {
                    a < b -> -1
                    a == b -> 0
                    else -> 1
                }
            }

        }
        // Nulls first, then directories before files, then by name
        if (f1 != null && f2 != null) {
            // The condition is false only when f1 is a directory and f2 is a file, and that case
            // falls through to -1 so the directory sorts first. A file against a directory gives
            // 1, and two files or two directories compare by name ignoring case.
            if (!f1.isDirectory || !f2.isFile) {
                if (f1.isFile && f2.isDirectory) {
                    return 1
                }
                return f1.name.compareTo(f2.name, ignoreCase = true)
            }
        } else if (f1 != null) {
            // A non-null f1 against a null f2 gives 1, while a null f1, including when both are
            // null, gives -1.
            return 1
        }
        return -1
    }

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            // Kind 0 runs the checks on both arguments and then throws NullPointerException even
            // when they pass, so every comparison under it ends in an exception.
            ObjectChecks.check(a)
            ObjectChecks.check(b)
            throw NullPointerException()
        }
        1 -> compareFiles(a as File?, b as File?)
        2 -> CompareUtil.compareValues((a as Book).order, (b as Book).order)
        // The arguments are swapped, so the newest latest chapter time sorts first.
        3 -> CompareUtil.compareValues((b as Book).latestChapterTime, (a as Book).latestChapterTime)
        4 -> CompareUtil.compareValues((b as Book).durChapterTime, (a as Book).durChapterTime)
        5 -> CompareUtil.compareValues((a as BookSourcePart).weight, (b as BookSourcePart).weight)
        6 -> CompareUtil.compareValues((a as BookSourcePart).bookSourceUrl, (b as BookSourcePart).bookSourceUrl)
        7 -> CompareUtil.compareValues((a as BookSourcePart).respondTime, (b as BookSourcePart).respondTime)
        8 -> CompareUtil.compareValues((a as BookSourcePart).lastUpdateTime, (b as BookSourcePart).lastUpdateTime)
        9 -> CompareUtil.compareValues((b as BookSourcePart).lastUpdateTime, (a as BookSourcePart).lastUpdateTime)
        // Kinds 9 to 12 are descending versions of kinds 8, 5, 6 and 7.
        10 -> CompareUtil.compareValues((b as BookSourcePart).weight, (a as BookSourcePart).weight)
        11 -> CompareUtil.compareValues((b as BookSourcePart).bookSourceUrl, (a as BookSourcePart).bookSourceUrl)
        12 -> CompareUtil.compareValues((b as BookSourcePart).respondTime, (a as BookSourcePart).respondTime)
        13 -> CompareUtil.compareValues((a as BookSourcePart).customOrder, (b as BookSourcePart).customOrder)
        14 -> CompareUtil.compareValues((a as BookSource).weight, (b as BookSource).weight)
        15 -> CompareUtil.compareValues((a as BookSource).bookSourceUrl, (b as BookSource).bookSourceUrl)
        16 -> CompareUtil.compareValues((a as BookSource).respondTime, (b as BookSource).respondTime)
        17 -> CompareUtil.compareValues((a as BookSource).lastUpdateTime, (b as BookSource).lastUpdateTime)
        // Kinds 18 to 21 are descending versions of kinds 17, 14, 15 and 16.
        18 -> CompareUtil.compareValues((b as BookSource).lastUpdateTime, (a as BookSource).lastUpdateTime)
        19 -> CompareUtil.compareValues((b as BookSource).weight, (a as BookSource).weight)
        20 -> CompareUtil.compareValues((b as BookSource).bookSourceUrl, (a as BookSource).bookSourceUrl)
        21 -> CompareUtil.compareValues((b as BookSource).respondTime, (a as BookSource).respondTime)
        // Kind 22 repeats kind 13, 23 repeats 2, 24 repeats 3 and 26 repeats 4.
        22 -> CompareUtil.compareValues((a as BookSourcePart).customOrder, (b as BookSourcePart).customOrder)
        23 -> CompareUtil.compareValues((a as Book).order, (b as Book).order)
        24 -> CompareUtil.compareValues((b as Book).latestChapterTime, (a as Book).latestChapterTime)
        25 -> {
            val book = b as Book
            // Each book is keyed by the later of its latest chapter time and durChapterTime,
            // newest first. For example, a = (5, 9) and b = (7, 3) give keys 9 and 7, and
            // compareValues(7, 9) is negative, so a sorts ahead.
            val latest = Math.max(book.latestChapterTime, book.durChapterTime)
            val book1 = a as Book
            CompareUtil.compareValues(latest, Math.max(book1.latestChapterTime, book1.durChapterTime))
        }
        26 -> CompareUtil.compareValues((b as Book).durChapterTime, (a as Book).durChapterTime)
        27 -> CompareUtil.compareValues((a as SearchBook).originOrder, (b as SearchBook).originOrder)
        // Kind 28 repeats kind 27, both ordering search books by ascending originOrder.
        28 -> CompareUtil.compareValues((a as SearchBook).originOrder, (b as SearchBook).originOrder)
        else -> compareFiles(a as File?, b as File?)
    }
}
