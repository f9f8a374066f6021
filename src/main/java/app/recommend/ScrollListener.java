package app.recommend;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

/**
 * Pauses the list's image loads while it flings and resumes them once it is dragged slowly or
 * stops, so covers load for the rows the user stops on.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public ScrollListener(HomeRecommendFragment fragment) {
    }

    protected ScrollListener() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(recyclerView.getContext()).pauseRequests();
        } else {
            Glide.with(recyclerView.getContext()).resumeRequests();
        }
    }
}
