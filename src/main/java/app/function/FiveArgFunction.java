package app.function;

/**
 * Callable with five untyped arguments and an untyped result.
 */
public interface FiveArgFunction extends kotlin.a_2 {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
