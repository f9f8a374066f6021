package cache;

/**
 * Fresco's Supplier under the name the app's merged code implements it by.
 */
public interface Supplier<T> extends com.facebook.common.internal.Supplier<T> {
}
