// Stand-in for RangersAppLog's IDBindCallback: the answer to an id binding request.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
    void onFail(int code, String message);
}
