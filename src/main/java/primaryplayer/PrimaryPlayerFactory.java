package primaryplayer;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/**
 * The film player's first engine. The system MediaPlayer is the one engine served here, so it
 * plays on that.
 */
public class PrimaryPlayerFactory extends AndroidMediaPlayerFactory {
}
