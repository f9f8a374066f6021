package app.video.geometry;

/**
 * Describes the inner content rectangle of an object.
 */
public interface ContentRect extends Bounds {

  /**
   * Edges of the inner content area, kept apart from the outer Bounds.
   */
  int getContentLeft();

  int getContentTop();

  int getContentRight();

  int getContentBottom();

}
