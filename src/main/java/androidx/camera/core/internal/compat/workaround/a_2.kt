/*
 * A Comparator whose integer a picks the comparison on every call: 0 hands both values, as
 * OutputConfig, to SurfaceSorter.a with b as the sorter; 1 hands them to BoundedPriorityQueue.c
 * with b as the comparator; any other value compares keys drawn by b's selector array.
 */
package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig
import cn.hutool.core.collection.BoundedPriorityQueue
import apm.util.LoadingDialog
import java.util.Comparator

class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (a) {
            0 -> {
                val c = b as SurfaceSorter
                val p1 = o1 as SessionConfig.OutputConfig?
                val p2 = o2 as SessionConfig.OutputConfig?
                SurfaceSorter.a(c, p1, p2)
            }
            
            1 -> {
                val cmp = b as Comparator<Any?>
                BoundedPriorityQueue.c(o1, o2, cmp)
            }
            
            else -> {
                // 依次按各个选择器比较，取第一个不相等的结果
                val cmps = b as Array<(Any?) -> Comparable<*>?>
                // Stays 0 when the selector array is empty or every selector ties; otherwise the
                // first nonzero comparison wins, so keys (1, 5) against (1, 3) are decided by the
                // second selector alone.
                var result = 0
                for (s in cmps) {
                    val c = LoadingDialog.compareValues(s(o1), s(o2))
                    if (c != 0) {
                        result = c
                        break
                    }
                }
                result
            }
        }
    }

}
