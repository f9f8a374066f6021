/*
 * A predicate that returns true only when the type's n0() result is an inference b instance.
 */
package inference

import kotlin.reflect.jvm.internal.impl.types.F0_2

object InferenceVariableCheck : (F0_2) -> Boolean {
    override fun invoke(type: F0_2) =
        type.n0() is kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b
}
