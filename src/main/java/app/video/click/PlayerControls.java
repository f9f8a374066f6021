package app.video.click;

/**
 * The actions of a short-video overlay (TikTokView), carried out by the screen that plays it.
 * TikTokClickHandler calls one per control: 0 like, 1 collect, 2 share, 3 ranking, 4 more
 * (episodes or detail) and any other the title.
 */
public interface PlayerControls {
    /** Likes the current episode, or takes the like back. */
    void onPraiseClick();

    /** Collects the current drama, or takes it out of the collects. */
    void onCollectClick();

    /** Shares the current drama. */
    void share();

    /** Goes to the ranking. */
    void openRankPage();

    /** Opens the episodes, or the drama's detail. */
    void onMoreClick();

    /** Answers a tap on the title. */
    void onDetailClick();
}
