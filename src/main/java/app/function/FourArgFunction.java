/*
 * Declares a Kotlin function type that takes four Object arguments and returns Object.
 */
package app.function;

public interface FourArgFunction extends kotlin.Function<Object> {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
