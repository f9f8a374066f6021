// Stand-in for the DJX short-drama SDK's data service: dramas by id, from the app's backend.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;

public interface IDJXService {
    /** Answers on the main thread with the dramas the backend knows among ids. */
    void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback);

    interface IDJXCallback<T> {
        void onSuccess(T data);

        void onError(int code, String msg);
    }
}
