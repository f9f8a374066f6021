package app.function;

/**
 * Callable with two untyped arguments and an untyped result.
 */
public interface TwoArgFunction extends kotlin.a_2 {
    Object invoke(Object first, Object second);
}
