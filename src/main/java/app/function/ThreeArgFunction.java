/*
 * Declares a Kotlin function type that takes three Object arguments and returns Object.
 */
package app.function;

public interface ThreeArgFunction extends kotlin.Function<Object> {
    Object invoke(Object first, Object second, Object third);
}
