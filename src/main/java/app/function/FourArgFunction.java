package app.function;

/**
 * Callable with four untyped arguments and an untyped result.
 */
public interface FourArgFunction extends kotlin.a_2 {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
