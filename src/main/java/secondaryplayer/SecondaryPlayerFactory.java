package secondaryplayer;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/**
 * The engine the film player switches to when the first one fails. The system MediaPlayer is the
 * one engine served here, so it plays on that too; the kind marks the caller.
 */
public class SecondaryPlayerFactory extends AndroidMediaPlayerFactory {
    public final int kind;

    public SecondaryPlayerFactory(int kind) {
        this.kind = kind;
    }
}
