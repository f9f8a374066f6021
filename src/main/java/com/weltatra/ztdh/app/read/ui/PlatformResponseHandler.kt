package com.weltatra.ztdh.app.read.ui

import com.library.net.bean.BaseResponse
import com.library.net.bean.PlatFormBack
import toast.ToastUtils

/**
 * 平台列表响应回调处理器
 *
 * 处理 getPlateformList 的 API 响应：
 * - 成功（200）：将 PlatFormBack 数据保存到 Activity 属性
 * - 非 200：显示 ToastUtils 错误信息
 * - 网络/业务失败：交给错误管理器统一处理
 *
 * @param activity 阅读页面 Activity，用于更新数据和显示 Toast
 */
class PlatformResponseHandler(private val activity: ReadBookActivity) : (BaseResponse<PlatFormBack>) -> Unit {

    /**
     * 处理平台列表响应
     *
     * @param it 平台列表响应，包含 code/data/msg 三个字段
     */
    override fun invoke(it: BaseResponse<PlatFormBack>) {
        // There are two checks. The error manager decides success first, then code must be 200. A
        // response that passes the first check with any other code only shows its msg.
        if (helper.ResponseHelper.isSuccess(it)) {
            // 业务成功，检查返回码
            if (it.code == 200) {
                // 将平台列表数据保存到 Activity 属性
                activity.platformData = it.data

            } else {
                // 显示错误信息
                ToastUtils.show(activity,it.msg)
            }
        } else {
            // 业务/网络失败，交给公共错误处理
            helper.ResponseHelper.handleError(it)
        }
    }
}
