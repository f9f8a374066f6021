package app.video.click;

/**
 * Hears the film player's progress, as the player's control bar reports it (see
 * activity.video.VideoDetailProgressListener).
 */
public interface CoinCountdownTimer {
}
