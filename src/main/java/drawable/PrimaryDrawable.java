package drawable;

/**
 * Marks the drawable that actually draws an image, as opposed to one that wraps or layers others.
 */
public interface PrimaryDrawable {
}
