/*
 * Declares a Kotlin function type that takes five Object arguments and returns Object.
 */
package app.function;

public interface FiveArgFunction extends kotlin.Function<Object> {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
