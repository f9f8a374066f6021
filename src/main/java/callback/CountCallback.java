package callback;

/**
 * Where an episode grid (VideoCountDialog) sends the episode picked; the grid hands the pick to
 * the callback's screen by the callback's kind.
 */
public interface CountCallback {
}
