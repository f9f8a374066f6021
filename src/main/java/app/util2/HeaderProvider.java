package app.util2;

/**
 * Gives the request header of an analytics instance, as JSON text.
 */
public interface HeaderProvider {
    String getHeader();
}
