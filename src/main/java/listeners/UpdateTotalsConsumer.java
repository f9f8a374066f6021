/*
 * Passes each invite totals response to InviteFriendsActivity.updateTotals for the screen it
 * holds. Kind is stored but never read, so every instance behaves the same.
 */
package listeners;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;

import io.reactivex.functions.Consumer;

/**
 * Invite totals of the invite-friends screen (kind 1, the only one made).
 */
public final class UpdateTotalsConsumer implements Consumer<BaseResponse> {
    public final InviteFriendsActivity activity;
    /**
     * Stored only; accept ignores it.
     */
    public final int kind;

    public UpdateTotalsConsumer(InviteFriendsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(BaseResponse response) {
        InviteFriendsActivity.updateTotals(this.activity, response);
    }
}
