package player;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * A player listener that hears the play states only (VideoView.STATE_*: -1 error, 1 preparing,
 * 3 playing, 5 completed, ...); the screen-mode changes are left out.
 */
public abstract class PlayerEventListener implements BaseVideoView.OnStateChangeListener {

    /** Called with each new play state. */
    public abstract void onPlayerEvent(int playState);

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        onPlayerEvent(playState);
    }
}
