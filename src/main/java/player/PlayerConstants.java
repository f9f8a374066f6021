package player;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Player state values read by the short-video screens.
 */
public final class PlayerConstants {
    /** The state of a player that has nothing loaded. */
    public static final int state = VideoView.STATE_IDLE;

    private PlayerConstants() {
    }
}
