/*
 * An immutable pair of lower and upper values, covariant in T, with fields exposed to Java.
 */
package inference

data class ApproximationBounds<out T>(@JvmField val lower: T, @JvmField val upper: T)
