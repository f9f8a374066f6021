package shortvideo;

import app.video.click.PlayerControls;

/**
 * The overlay actions as the short-drama player screen names them: the same as PlayerControls.
 */
public interface ShortVideoViewInterface extends PlayerControls {
}
