package factory;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/**
 * The player engine the film player falls back to after repeated errors: the system MediaPlayer.
 */
public class DefaultPlayerFactory extends AndroidMediaPlayerFactory {
}
