package shared;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.TeamLevelActivity;

import io.reactivex.functions.Function;

/**
 * Chains the VIP page of the team-level screen (kind 2) into its team-level request.
 */
public final class ResponseMapper implements Function {
    public final TeamLevelActivity activity;
    public final int kind;

    public ResponseMapper(TeamLevelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object response) {
        return TeamLevelActivity.requestTeamLevel(this.activity, (BaseResponse) response);
    }
}
