package app.callback

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity
import com.weltatra.ztdh.app.activity.setting.AboutusActivity
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity
import com.weltatra.ztdh.app.activity.setting.SettingActivity
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity
import com.weltatra.ztdh.app.permission.AppCallback
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.databinding.AcEditcollectBinding
import com.weltatra.ztdh.app.databinding.FmCollectBinding
import com.weltatra.ztdh.app.fragment.collect.CollectHomement
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.tencent.mmkv.MMKV
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Converter
import app.ui.u_2
import java.io.IOException
import java.lang.reflect.Type
import java.util.Optional
import kotlin.reflect.jvm.internal.impl.builtins.jvm.A_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.Z_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b0_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c0_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.i_2
import kotlin.reflect.jvm.internal.impl.types.D0_2
import kotlin.reflect.jvm.internal.impl.types.F0_2
import kotlin.reflect.jvm.internal.impl.types.J_2
import kotlin.reflect.jvm.internal.impl.types.N
import kotlin.reflect.jvm.internal.impl.types.x_2

/**
 * Shared callback whose behaviour is chosen by [mode]; [target] is the object it works on.
 */
class MultiCallback(var target: Any?, var mode: Int) : OnRefreshLoadMoreListener, AppCallback, UPushSettingCallback, v4.b,
    K0.s_2<Unit>, UPushRegisterCallback, i4.h_2, M4.f_2, K4.d, device.identifier.H_2, e6.a_2<Any?>, retrofit2.CallAdapter<Any?, Any?>,
    Converter<Any?, Any?> {

    /**
     * A HashSet target always selects mode 19.
     */
    constructor(target: HashSet<*>) : this(target, 19)

    constructor() : this(HashSet<Any>())

    /**
     * The target is null here, so any method that casts target throws.
     */
    constructor(mode: Int) : this(null, mode)

    /**
     * The marker is ignored. The target is fixed to lazy.d.a with mode 18.
     */
    constructor(marker: EnhancementMarker) : this(kotlin.reflect.jvm.internal.impl.load.java.lazy.d.a, 18)

    companion object {
        /** Splits a string into the number up to its last digit and the text after it. */
        @JvmStatic
        fun parseValueWithUnit(s: String?): g5.f_2? {
            // isEmpty covers both null and "", so the s!! below cannot fail.
            if (TextUtils.isEmpty(s)) {
                return null
            }
            val text = s!!
            val length = text.length
            val last = length - 1
            var i = last
            // Scans from the end for the last digit. Everything up to it is the number, and
            // everything after it is the unit.
            while (i > -1) {
                if (Character.isDigit(text[i])) {
                    val end = i + 1
                    return try {
                        val value = java.lang.Float.parseFloat(text.substring(0, end))
                        // Example: "12.5px" gives 12.5 and "px". "42" gives 42 with a null unit.
                        // "abc" has no digit and gives null.
                        val unit = if (i == last) null else text.substring(end, length)
                        g5.f_2(value, unit)
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
                i--
            }
            return null
        }
    }

    override fun h() {
        // Every mode other than 2 is treated as u_2. A mismatched target throws
        // ClassCastException.
        when(mode){
            2 -> a0.a_2.S(FeedBackActivity.getActivityContext((target as h4.h_2).c))
            else -> {a0.a_2.S((target as u_2).w)}
        }
    }

    override fun onRefresh(layout: RefreshLayout){
        when(mode){
            0 -> {
                (EditCollectActivity.getBinding(target as EditCollectActivity) as AcEditcollectBinding).refreshLayout.setEnableLoadMore(true)
                (target as EditCollectActivity).resetPageIndex()
                (target as EditCollectActivity).loadData()
            }
            1 -> {
                (target as AboutusActivity).refreshData()
            }
            10 -> {
                (target as CollectHomement).adapter.removeFooterView((target as CollectHomement).footView)
                (((target as CollectHomement).binding as FmCollectBinding)).refreshLayout.setNoMoreData(false)
                (((target as CollectHomement).binding as FmCollectBinding)).refreshLayout.setEnableLoadMore(true)
                (target as CollectHomement).pageIndex = 1
                (target as CollectHomement).loadData()
            }
            else -> {
                (target as HistoryHomement).adapter.removeFooterView((target as HistoryHomement).footView)
                (((target as HistoryHomement).binding as FmCollectBinding)).refreshLayout.setNoMoreData(false)
                (((target as HistoryHomement).binding as FmCollectBinding)).refreshLayout.setEnableLoadMore(true)
                (target as HistoryHomement).pageIndex = 1
                (target as HistoryHomement).loadData()
            }
        }
    }

    override fun onLoadMore(layout: RefreshLayout){
        when(mode){
            3 -> {
                (target as HelpFeedBackActivity).pageIndexPlus()
                // Handler() binds to the calling thread's Looper, which that thread must have. The
                // follow-up runs 1000 ms later.
                Handler().postDelayed(o3.b(this, 8), 1000)
            }
            7 -> {
                (target as VideoTypeListActivity).pageIndexPlus()
                (target as VideoTypeListActivity).loadData()
            }
            10 -> {
                (target as CollectHomement).pageIndexPlus()
                (target as CollectHomement).loadData()
            }
            else -> {
                (target as HistoryHomement).pageIndexPlus()
                (target as HistoryHomement).loadData()
            }
        }
    }

    override fun responseType(): Type {
       return target as Type
    }

    override fun onSuccess() {
        when(mode){
            4 -> {
                // The flag is written before the UI update is posted.
                MMKV.defaultMMKV().putBoolean("pushEnable", false)
                ((target as d4.i_2).b as SettingActivity).runOnUiThread(androidx.camera.core.impl.d(this, 27))
            }
            else -> {
                (target as LocalVipShortVideoActivity).onPaySuccess()
                (target as LocalVipShortVideoActivity).payDialog.b()
                (target as LocalVipShortVideoActivity).vipDialog.b()
                a0.a_2.T(LocalVipShortVideoActivity.getHostContext(target as LocalVipShortVideoActivity),"支付成功")
            }
        }
    }

    override fun f():String?{
        // The target must be an Exception. The result is null when it has no message.
        return (target as Exception).message
    }

    override fun a() {
        if((target as VideoDetailActivity).job != null){
            // A null job is skipped. The same cancellation runs from a() and onSuccess(Unit).
            J0.b.c((target as VideoDetailActivity).job)
        }
    }

    override fun onSuccess(o: Unit) {
        if((target as VideoDetailActivity).job != null){
            J0.b.c((target as VideoDetailActivity).job)
        }
    }

    override fun onError(s: String?) {
        a0.a_2.T(LocalVipShortVideoActivity.getActivityContext(target as LocalVipShortVideoActivity),"支付失败")
    }

    override fun onSuccess(s: String?) {

    }

    override fun onFailure(s: String?, s1: String?) {
        when(mode){
            // Only mode 4 handles failures. It passes s1 on to the UI thread.
            4 -> {
               ((target as d4.i_2).b as SettingActivity).runOnUiThread(androidx.constraintlayout.motion.widget.a_2(24, this, s1))
            }
            else -> {
            }
        }
    }

    override fun onGranted() {
        when(mode){
            2 -> FeedBackActivity.onPermissionGranted((target as h4.h_2).c)
            else -> {
                val map= HashMap<String, Any>()
                map["typeId"] = (target as u_2).v.e
                // This throws if h is not a String.
                map["movieId"] = (target as u_2).v.h as String
                // No observeOn is applied, so both result callbacks run on an io thread. The
                // subscription is not kept and cannot be cancelled.
                AppHolder.instance
                    .getApi()
                    .addShare(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(v4.f_2(7), v4.f_2(8)).isDisposed

                // The image is saved right away, without waiting for the share request.
                kotlin.jvm.internal.h_2.I((target as u_2).w, (target as u_2).p((target as u_2).r), Bitmap.CompressFormat.PNG)
                a0.a_2.T((target as u_2).w, "已保存")
            }
        }
    }

    override fun e(i: Int) {
        m0.a_2.t()
        // An i of 1 selects the first message. Every other value selects the second.
        if (i == 1) a0.a_2.T((target as app.handler.K_2).d.mContext, "获取广告失败！")
        else  a0.a_2.T((target as app.handler.K_2).d.mContext, "获取奖励失败！")
    }

    override fun adapt(f: retrofit2.Call<Any?>): Any {
        val m = retrofit2.m_2<Any?>(f)
        f.enqueue(retrofit2.l_2(0, this, m))
        // The wrapper is returned at once. The callback registered on f reaches it through l_2.
        return m
    }

    @Throws(IOException::class)
    override fun convert(o: Any?): Any? {
        val body = o as ResponseBody
        // A null result from the wrapped converter becomes Optional.empty() rather than null.
        return Optional.ofNullable((target as Converter<ResponseBody, *>).convert(body))
    }

    override fun d(){
        AppHolder.instance
            .getApi()
            .finishWelfareNewUserSeven()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(d4.g_2(7,this,(target as app.handler.K_2).c), b4.a_2(this, 9)).isDisposed
    }

    override fun e(): Boolean {
        return true
    }

    override fun g(o: Any?): Iterable<*>{
        val customizer = target as A_2
        val descriptor = o as kotlin.reflect.jvm.internal.impl.descriptors.g_2
        // Supertypes whose classifier is not a g_2 are dropped. The order is preserved.
        val supertypes = descriptor.b().getSupertypes()
        val list = ArrayList<Any>()
        for (supertype in supertypes) {
            val classifier = supertype.n0().b()
            val original = classifier?.original as? kotlin.reflect.jvm.internal.impl.descriptors.g_2
            // The customizer's replacement is used when it returns one, otherwise the original
            // descriptor.
            val mapped = original?.let { customizer.f(it) ?: it }
            if (mapped != null) list.add(mapped)
        }
        return list
    }

    fun animateOffset(`val`: Int): ValueAnimator {
        return (target as SmartRefreshLayout).g(`val`, 0, (target as SmartRefreshLayout).z, (target as SmartRefreshLayout).f)
    }

    fun enhanceSimpleType(
        type: N,
        qualifiers: kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b,
        index: Int,
        position: Z_2,
        isLazyFlexible: Boolean,
        suppressArguments: Boolean
    ): kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2 {
        // arguments are left as they are only when both flags are set
        val enhanceArguments = !(suppressArguments && isLazyFlexible)
        // An inflexible type with no arguments has nothing to enhance and takes one slot.
        if (position == Z_2.INFLEXIBLE && type.l0().isEmpty()) {
            return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2(null, 1, false)
        }
        val descriptor = type.n0().b()
            ?: return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2(null, 1, false)
        val typeQualifiers = qualifiers.invoke(index) as i_2

        // swap the collection class for its read-only or mutable counterpart when the qualifiers ask for it
        var mappedClass: kotlin.reflect.jvm.internal.impl.descriptors.j_2? = null
        // Collection mapping applies only to flexible bounds. Only the lower bound can become
        // read-only, and only the upper bound can become mutable.
        if (position != Z_2.INFLEXIBLE && descriptor is kotlin.reflect.jvm.internal.impl.descriptors.g_2) {
            if (typeQualifiers.b == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2.READ_ONLY
                && position == Z_2.FLEXIBLE_LOWER
                && kotlin.reflect.jvm.internal.impl.builtins.jvm.d.j.containsKey(
                    kotlin.reflect.jvm.internal.impl.resolve.g_2.g(descriptor))
            ) {
                val readOnlyName = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.j[
                    kotlin.reflect.jvm.internal.impl.resolve.g_2.g(descriptor)] as R5.c_2?
                    ?: throw IllegalArgumentException("Given class $descriptor is not a mutable collection")
                mappedClass = T5.d.e(descriptor).i(readOnlyName)
            } else if (typeQualifiers.b == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2.MUTABLE
                && position == Z_2.FLEXIBLE_UPPER
                && kotlin.reflect.jvm.internal.impl.builtins.jvm.d.k.containsKey(
                    kotlin.reflect.jvm.internal.impl.resolve.g_2.g(descriptor))
            ) {
                mappedClass = kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2.a(descriptor)
            }
        }

        // switch-map slot 1 marks the type nullable, slot 2 not nullable
        var enhancedNullability: Boolean? = null
        // Inflexible types never get a nullability change. Any slot other than 1 or 2, including
        // -1 for no qualifier, leaves nullability as it was.
        if (position != Z_2.INFLEXIBLE) {
            val nullability = typeQualifiers.a
            val slot = if (nullability == null) -1
                else b0_2.`$SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$l_2`[nullability.ordinal]
            if (slot == 1) {
                enhancedNullability = true
            } else if (slot == 2) {
                enhancedNullability = false
            }
        }

        // When the class was swapped, arguments are paired with the mapped class's parameters, not
        // the original ones.
        val typeConstructor = mappedClass?.b() ?: type.n0()
        // Argument slots start right after this type's own slot, and each argument moves the index
        // past its whole subtree. For Map<String, List<Int>> at index 0, String is at 1, List at
        // 2, Int at 3, and the subtree size is 4.
        var argumentIndex = index + 1
        val enhancedArguments = type.l0().zip(typeConstructor.getParameters()) { argument, parameter ->
            val result = if (!enhanceArguments) {
                // A result of size 0 consumes no slot, so with argument enhancement off the whole
                // type counts as a single slot.
                kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2(null, 0)
            } else if (!argument.a()) {
                enhanceType(argument.getType().q0(), qualifiers, argumentIndex, suppressArguments)
            } else if ((qualifiers.invoke(argumentIndex) as i_2).a
                == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l_2.FORCE_FLEXIBILITY) {
                val unwrapped = argument.getType().q0()
                kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2(
                    J_2.a(A6.f_2.u(unwrapped).u0_3(false), A6.f_2.F(unwrapped).u0_3(true)), 1)
            } else {
                kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2(null, 1)
            }
            // This must run for every argument, even unchanged ones, or later siblings would read
            // their qualifiers from the wrong index.
            argumentIndex += result.b
            if (result.getType() != null) {
                com.bumptech.glide.d.i(result.getType(), argument.b(), parameter)
            } else if (mappedClass != null && !argument.a()) {
                com.bumptech.glide.d.i(argument.getType(), argument.b(), parameter)
            } else {
                // A null entry means the original argument is kept.
                if (mappedClass != null) D0_2.k(parameter) else null
            }
        }
        val subtreeSize = argumentIndex - index
        // Even when nothing changed, the full subtree size is returned so the caller's index stays
        // aligned.
        if (mappedClass == null && enhancedNullability == null && enhancedArguments.all { it == null }) {
            return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2(null, subtreeSize, false)
        }

        val annotationsList = listOfNotNull(
            type.getAnnotations(),
            if (mappedClass == null) null else c0_2.b,
            if (enhancedNullability != null) c0_2.a else null
        )
        val size = annotationsList.size
        // This can only happen when getAnnotations() yields null while the class and nullability
        // are unchanged but some argument changed.
        if (size == 0) {
            throw IllegalStateException("At least one Annotations object expected")
        }
        val attributes = m0.d.w(
            if (size != 1) kotlin.reflect.jvm.internal.impl.descriptors.annotations.k_2(annotationsList.toList(), 1)
            else annotationsList.single()
        )
        val newArguments = enhancedArguments.zip(type.l0()) { enhanced, original -> enhanced ?: original }
        // Without a nullability change, the type keeps its own nullability from o0().
        var enhancedType = J_2.d(attributes, typeConstructor, newArguments, enhancedNullability ?: type.o0())
        if (typeQualifiers.c) {
            enhancedType = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.k_2(enhancedType)
        }
        return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2(
            enhancedType, subtreeSize, enhancedNullability != null && typeQualifiers.d)
    }

    fun enhanceType(
        type: F0_2,
        qualifiers: kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b,
        index: Int,
        suppressArguments: Boolean
    ): kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2 {
        // Types for which L() is true are left unchanged and take one slot.
        if (a0.a_2.L(type)) {
            return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2(null, 1)
        }
        if (type is x_2) {
            val isLazyFlexible = type is kotlin.reflect.jvm.internal.impl.load.java.lazy.types.j_2
            // Both bounds are enhanced from the same index. Only the lower bound's size is
            // reported, so both bounds are expected to span the same number of slots.
            val lowerResult = enhanceSimpleType(type.b, qualifiers, index, Z_2.FLEXIBLE_LOWER, isLazyFlexible, suppressArguments)
            val upperResult = enhanceSimpleType(type.c, qualifiers, index, Z_2.FLEXIBLE_UPPER, isLazyFlexible, suppressArguments)
            var enhanced: F0_2? = null
            if (lowerResult.getType() != null || upperResult.getType() != null) {
                // The flexible pair is rebuilt only when neither bound set its flag. A bound left
                // unenhanced falls back to the original bound.
                if (!lowerResult.c && !upperResult.c) {
                    val lower = lowerResult.getType() ?: type.b
                    val upper = upperResult.getType() ?: type.c
                    enhanced = if (isLazyFlexible) {
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.types.j_2(lower, upper)
                    } else {
                        J_2.a(lower, upper)
                    }
                } else {
                    // When a flag is set, the upper result is preferred and also stands in for a
                    // missing lower one. Otherwise the lower result is used alone.
                    val flexible = upperResult.getType()?.let { J_2.a(lowerResult.getType() ?: it, it) }
                        ?: lowerResult.getType()!!
                    enhanced = m0.g_2.a0(type, flexible)
                }
            }
            return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2(enhanced, lowerResult.b)
        }
        if (type !is N) {
            // Only x_2 (flexible) and N (simple) types are expected here. Anything else throws.
            throw NoWhenBranchMatchedException()
        }
        val result = enhanceSimpleType(type, qualifiers, index, Z_2.INFLEXIBLE, false, suppressArguments)
        return kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2(
            if (result.c) m0.g_2.a0(type, result.getType()) else result.getType(), result.b)
    }

    fun moveSpinner(spinner: Int, isDragging: Boolean): MultiCallback {
        val layout = target as SmartRefreshLayout
        // An unchanged offset is skipped, unless the header or footer takes horizontal drags and
        // still needs onHorizontalDrag calls.
        if (layout.b_3 == spinner
            && (layout.B0 == null || !layout.B0.isSupportHorizontalDrag)
            && (layout.C0 == null || !(layout.C0 as SimpleComponent).isSupportHorizontalDrag)) {
            return this
        }
        val oldTransitionY = layout.b_3
        layout.b_3 = spinner
        if (isDragging) {
            val viceState = layout.I0
            if (viceState.isDragging || viceState.isOpening) {
                // A threshold below 10 is a ratio of the header height, otherwise it is in pixels.
                // With y0 = 1.2 and q0 = 100, the trigger is 120; with y0 = 150, it is 150.
                if (spinner > (if (layout.y0 < 10f) layout.y0 * layout.q0 else layout.y0)) {
                    // A pending two-level release is not downgraded to an ordinary refresh
                    // release.
                    if (layout.H0 != L4.b.ReleaseToTwoLevel) {
                        layout.G0.applyRefreshState(L4.b.ReleaseToRefresh)
                    }
                } else if (-spinner > (if (layout.z0 < 10f) layout.z0 * layout.s0 else layout.z0) && !layout.T) {
                    layout.G0.applyRefreshState(L4.b.ReleaseToLoad)
                } else if (spinner < 0 && !layout.T) {
                    layout.G0.applyRefreshState(L4.b.PullUpToLoad)
                } else if (spinner > 0) {
                    layout.G0.applyRefreshState(L4.b.PullDownToRefresh)
                }
            }
        }
        val style = L4.c_2.d
        if (layout.D0 != null) {
            var contentOffset = 0
            var callbackInvoked = false
            // An offset of 0 passes both checks. Crossing back over zero still fires the callback
            // so the content is reset.
            if (spinner >= 0) {
                if (layout.p(layout.B0, layout.F)) {
                    contentOffset = spinner
                    callbackInvoked = true
                } else if (oldTransitionY < 0) {
                    callbackInvoked = true
                }
            }
            if (spinner <= 0) {
                if (layout.p(layout.C0, layout.G)) {
                    contentOffset = spinner
                    callbackInvoked = true
                } else if (oldTransitionY > 0) {
                    contentOffset = 0
                    callbackInvoked = true
                }
            }
            if (callbackInvoked) {
                layout.D0.d(contentOffset, layout.s, layout.t)
                if (layout.T && layout.U && layout.H && layout.C0 is K4.b
                    && layout.C0.getSpinnerStyle() === style && layout.o(layout.C)) {
                    // The footer translation is clamped to 0 or more, so a pull-down never moves
                    // it.
                    layout.C0.getView().translationY = Math.max(0, contentOffset).toFloat()
                }
                val translation = layout.D && layout.B0 != null && layout.B0.getSpinnerStyle() === L4.c_2.e || layout.K0 != 0
                val translationContent = layout.E && layout.C0 != null && layout.C0.getSpinnerStyle() === L4.c_2.e || layout.L0 != 0
                if (translation && (contentOffset >= 0 || oldTransitionY > 0)
                    || translationContent && (contentOffset <= 0 || oldTransitionY < 0)) {
                    layout.invalidate()
                }
            }
        }
        // The header is also updated on the move from positive back to zero or below, so it
        // receives its final resting value.
        if ((spinner >= 0 || oldTransitionY > 0) && layout.B0 != null) {
            val max = Math.max(spinner, 0)
            val headerHeight = layout.q0
            // Same ratio-or-pixels rule as the threshold, truncated to an int.
            val maxDragHeight = (if (layout.w0 < 10f) layout.w0 * headerHeight else layout.w0).toInt()
            // Example: spinner 60, header 100 and y0 = 1.2 give 60 / 120 = 0.5.
            val percent = max * 1f / (if (layout.y0 < 10f) layout.y0 * headerHeight else layout.y0)
            // The header gets updates while it is enabled, or during RefreshFinish when the move
            // is not a drag.
            if (layout.o(layout.B) || layout.H0 == L4.b.RefreshFinish && !isDragging) {
                if (oldTransitionY != layout.b_3) {
                    if (layout.B0.getSpinnerStyle() === style) {
                        layout.B0.getView().translationY = layout.b_3.toFloat()
                        if (layout.K0 != 0 && layout.E0 != null && !layout.p(layout.B0, layout.F)) {
                            layout.invalidate()
                        }
                    } else if (layout.B0.getSpinnerStyle().c) {
                        val headerView = layout.B0.getView()
                        var  headerParams: ViewGroup.MarginLayoutParams = if(headerView.layoutParams is ViewGroup.MarginLayoutParams) headerView.layoutParams as ViewGroup.MarginLayoutParams else SmartRefreshLayout.R0
                        // The header is measured to the visible offset minus its vertical margins,
                        // clamped at 0.
                        headerView.measure(View.MeasureSpec.makeMeasureSpec(headerView.measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Math.max(layout.b_3 - headerParams.bottomMargin - headerParams.topMargin, 0), View.MeasureSpec.EXACTLY))
                        val left = headerParams.leftMargin
                        val top = headerParams.topMargin + layout.u0
                        headerView.layout(left, top, headerView.measuredWidth + left, headerView.measuredHeight + top)
                    }
                    layout.B0.onMoving(isDragging, percent, max, headerHeight, maxDragHeight)
                }
                if (isDragging && layout.B0.isSupportHorizontalDrag) {
                    val offset = layout.j.toInt()
                    val width = layout.width
                    // A layout that is not yet measured has a width of 0. Dividing by 1 instead
                    // avoids division by zero.
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    layout.B0.onHorizontalDrag(percentX, offset, width)
                }
            }
        }
        if ((spinner <= 0 || oldTransitionY < 0) && layout.C0 != null) {
            // The footer distance is positive: a spinner of -80 gives 80.
            val max = -Math.min(spinner, 0)
            val footerHeight = layout.s0
            val maxDragHeight = (if (layout.x0 < 10f) layout.x0 * footerHeight else layout.x0).toInt()
            val percent = max * 1f / (if (layout.z0 < 10f) layout.z0 * footerHeight else layout.z0)
            if (layout.o(layout.C) || layout.H0 == L4.b.LoadFinish && !isDragging) {
                if (oldTransitionY != layout.b_3) {
                    if (layout.C0.getSpinnerStyle() === style) {
                        layout.C0.getView().translationY = layout.b_3.toFloat()
                        if (layout.L0 != 0 && layout.E0 != null && !layout.p(layout.C0, layout.G)) {
                            layout.invalidate()
                        }
                    } else if (layout.C0.getSpinnerStyle().c) {
                        val footerView = layout.C0.getView()
                        var  footerParams: ViewGroup.MarginLayoutParams = if(footerView.layoutParams is ViewGroup.MarginLayoutParams) footerView.layoutParams as ViewGroup.MarginLayoutParams else SmartRefreshLayout.R0
                        footerView.measure(View.MeasureSpec.makeMeasureSpec(footerView.measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Math.max(-layout.b_3 - footerParams.bottomMargin - footerParams.topMargin, 0), View.MeasureSpec.EXACTLY))
                        val left = footerParams.leftMargin
                        // The footer's bottom edge is anchored to the layout's bottom, less v0.
                        val bottom = layout.measuredHeight + footerParams.topMargin - layout.v0
                        footerView.layout(left, bottom - footerView.measuredHeight, footerView.measuredWidth + left, bottom)
                    }
                    (layout.C0 as SimpleComponent).onMoving(isDragging, percent, max, footerHeight, maxDragHeight)
                }
                if (isDragging && (layout.C0 as SimpleComponent).isSupportHorizontalDrag) {
                    val offset = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    (layout.C0 as SimpleComponent).onHorizontalDrag(percentX, offset, width)
                }
            }
        }
        return this
    }

    fun setComponentOffset(component: K4.a_2, offset: Int): MultiCallback {
        // The Paint is created on the first non-zero offset and kept afterwards.
        if ((target as SmartRefreshLayout).E0 == null && offset != 0) {
            (target as SmartRefreshLayout).E0 = Paint()
        }
        // A component that is neither the header nor the footer changes no offset.
        if (component == (target as SmartRefreshLayout).B0) {
            (target as SmartRefreshLayout).K0 = offset
        } else if (component == (target as SmartRefreshLayout).C0) {
            (target as SmartRefreshLayout).L0 = offset
        }
        return this
    }

    fun applyRefreshState(state: L4.b) {
        when (state) {
            L4.b.None -> {
                // At rest with a different state, the state is set directly. With a non-zero
                // offset, the layout animates back to 0 instead.
                if ((target as SmartRefreshLayout).H0 !== state && (target as SmartRefreshLayout).b_3 == 0) {
                    (target as SmartRefreshLayout).r(L4.b.None)
                } else if ((target as SmartRefreshLayout).b_3 != 0) {
                    animateOffset(0)
                }
            }
            // Header states apply directly only when the header is enabled and the layout is not
            // already opening. Otherwise they are kept as the vice state.
            L4.b.PullDownToRefresh -> if (!(target as SmartRefreshLayout).H0.isOpening && (target as SmartRefreshLayout).o((target as SmartRefreshLayout).B)) {
                (target as SmartRefreshLayout).r(L4.b.PullDownToRefresh)
            } else {
                (target as SmartRefreshLayout).setViceState(L4.b.PullDownToRefresh)
            }
            // Footer states are also deferred while the layout is finishing, or when T, H and U
            // are all set.
            L4.b.PullUpToLoad -> if (!(target as SmartRefreshLayout).o((target as SmartRefreshLayout).C) || (target as SmartRefreshLayout).H0.isOpening || (target as SmartRefreshLayout).H0.isFinishing || (target as SmartRefreshLayout).T && (target as SmartRefreshLayout).H && (target as SmartRefreshLayout).U) {
                (target as SmartRefreshLayout).setViceState(L4.b.PullUpToLoad)
            } else {
                (target as SmartRefreshLayout).r(L4.b.PullUpToLoad)
            }
            L4.b.PullDownCanceled -> {
                if (!(target as SmartRefreshLayout).H0.isOpening && (target as SmartRefreshLayout).o((target as SmartRefreshLayout).B)) {
                    (target as SmartRefreshLayout).r(L4.b.PullDownCanceled)
                    // The canceled state is followed straight away by None, which resets the
                    // layout or animates it back to 0.
                    applyRefreshState(L4.b.None)
                } else {
                    (target as SmartRefreshLayout).setViceState(L4.b.PullDownCanceled)
                }
            }
            L4.b.PullUpCanceled -> {
                if (!(target as SmartRefreshLayout).o((target as SmartRefreshLayout).C) || (target as SmartRefreshLayout).H0.isOpening || (target as SmartRefreshLayout).T && (target as SmartRefreshLayout).H && (target as SmartRefreshLayout).U) {
                    (target as SmartRefreshLayout).setViceState(L4.b.PullUpCanceled)
                } else {
                    (target as SmartRefreshLayout).r(L4.b.PullUpCanceled)
                    applyRefreshState(L4.b.None)
                }
            }
            L4.b.ReleaseToRefresh -> if (!(target as SmartRefreshLayout).H0.isOpening && (target as SmartRefreshLayout).o((target as SmartRefreshLayout).B)) {
                (target as SmartRefreshLayout).r(L4.b.ReleaseToRefresh)
            } else {
                (target as SmartRefreshLayout).setViceState(L4.b.ReleaseToRefresh)
            }
            L4.b.ReleaseToLoad -> if (!(target as SmartRefreshLayout).o((target as SmartRefreshLayout).C) || (target as SmartRefreshLayout).H0.isOpening || (target as SmartRefreshLayout).H0.isFinishing || (target as SmartRefreshLayout).T && (target as SmartRefreshLayout).H && (target as SmartRefreshLayout).U) {
                (target as SmartRefreshLayout).setViceState(L4.b.ReleaseToLoad)
            } else {
                (target as SmartRefreshLayout).r(L4.b.ReleaseToLoad)
            }
            L4.b.ReleaseToTwoLevel -> if (!(target as SmartRefreshLayout).H0.isOpening && (target as SmartRefreshLayout).o((target as SmartRefreshLayout).B)) {
                (target as SmartRefreshLayout).r(L4.b.ReleaseToTwoLevel)
            } else {
                (target as SmartRefreshLayout).setViceState(L4.b.ReleaseToTwoLevel)
            }
            L4.b.RefreshReleased -> if (!(target as SmartRefreshLayout).H0.isOpening && (target as SmartRefreshLayout).o((target as SmartRefreshLayout).B)) {
                (target as SmartRefreshLayout).r(L4.b.RefreshReleased)
            } else {
                (target as SmartRefreshLayout).setViceState(L4.b.RefreshReleased)
            }
            L4.b.LoadReleased -> if (!(target as SmartRefreshLayout).H0.isOpening && (target as SmartRefreshLayout).o((target as SmartRefreshLayout).C)) {
                (target as SmartRefreshLayout).r(L4.b.LoadReleased)
            } else {
                (target as SmartRefreshLayout).setViceState(L4.b.LoadReleased)
            }
            // Refreshing and Loading go through their own setters rather than r().
            L4.b.Refreshing -> (target as SmartRefreshLayout).setStateRefreshing(true)
            L4.b.Loading -> (target as SmartRefreshLayout).setStateLoading(true)
            else -> (target as SmartRefreshLayout).r(state)
        }
    }
}
