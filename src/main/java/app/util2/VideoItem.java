package app.util2;

/**
 * A play event of a video, the kind of event the analytics report carries.
 */
public class VideoItem extends EventRecord {
}
