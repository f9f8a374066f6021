/*
 * Declares a Kotlin function type that takes two Object arguments and returns Object.
 */
package app.function;

public interface TwoArgFunction extends kotlin.Function<Object> {
    Object invoke(Object first, Object second);
}
