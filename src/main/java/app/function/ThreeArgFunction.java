package app.function;

/**
 * Callable with three untyped arguments and an untyped result.
 */
public interface ThreeArgFunction extends kotlin.a_2 {
    Object invoke(Object first, Object second, Object third);
}
