/*
 * Overrides h to map a key to its a() value when the key is an inference b instance, and returns
 * null for any other key.
 */
package inference

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.j0_2
import kotlin.reflect.jvm.internal.impl.types.l0_2
import kotlin.reflect.jvm.internal.impl.types.r0_2
import kotlin.reflect.jvm.internal.impl.types.t0_2

class InferenceSubstitutor : l0_2() {
    override fun h(key: j0_2): r0_2? {
        val typeCheckerContext = key as? kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b ?: return null
        // When a().a() is true, a() is not returned directly, and its type is wrapped in a new
        // t0_2 with OUT_VARIANCE instead.
        return if (typeCheckerContext.a().a())
            t0_2(typeCheckerContext.a().type, Variance.OUT_VARIANCE)
        else
            typeCheckerContext.a()
    }
}
