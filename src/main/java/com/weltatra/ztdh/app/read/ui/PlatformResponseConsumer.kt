/*
 * Rx consumer whose action code picks the role of the value it receives. Codes 0 and anything
 * other than 1 treat it as a Throwable, print it and toast a network error, and only 0 also
 * dismisses the loading dialog. Code 1 treats the value as a platform response.
 */
package com.weltatra.ztdh.app.read.ui

import com.library.net.bean.BaseResponse
import com.library.net.bean.PlatFormBack
import io.reactivex.functions.Consumer
import apm.util.LoadingDialog
import toast.ToastUtils

/**
 * 处理平台信息请求的结果与异常
 */
class PlatformResponseConsumer constructor(val activity: ReadComicActivity,
                                           val action:Int) : Consumer<Any> {
    /**
     * Declared so Java callers see the Exception that Consumer.accept may throw.
     */
    @Throws(Exception::class)
    override fun accept(o: Any) {
        when(action){
            0->{
                val throwable = o as Throwable
                throwable.printStackTrace()
                ToastUtils.show(activity, "网络异常，请稍后再试")
                LoadingDialog.dismiss()
            }
            1->{
                val platFormBaseResponse = o as BaseResponse<*>
                with(activity) {
                    // Responses rejected by isSuccess go to handleError; accepted ones read data
                    // as PlatFormBack on code 200 and otherwise toast the server msg.
                    if (helper.ResponseHelper.isSuccess(platFormBaseResponse)) {
                        if (platFormBaseResponse.code == 200) {
                            val platFormBack = platFormBaseResponse.data as PlatFormBack?
                        } else {
                            ToastUtils.show(activity, platFormBaseResponse.msg)
                        }
                    } else {
                        helper.ResponseHelper.handleError(platFormBaseResponse)
                    }
                }
            }
            else->{
                val throwable = o as Throwable
                throwable.printStackTrace()
                ToastUtils.show(activity, "网络异常，请稍后再试")
            }
        }
    }

}
