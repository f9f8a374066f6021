package app.idle;

import com.library.net.bean.VideoBack;

import java.util.ArrayList;

/**
 * A rank card of the search screen: which ranking it is (1 hot search, 2 real-time hot, 3 new
 * dramas) and its titles.
 */
public final class HistoryResponseHandler {
    public int rankType;
    public final ArrayList<VideoBack> videos = new ArrayList<>();
}
