package app.adapter;

/**
 * The screen behind an episode list popup, which its rows tell the episode picked.
 */
public interface EpisodeDialogCallback {
}
