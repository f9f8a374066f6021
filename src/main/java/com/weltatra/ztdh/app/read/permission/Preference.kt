/*
 * Custom preference that swaps in the app's own row layout, reads one extra boolean attribute from
 * XML, and passes the row's views to DeviceIdProvider on every bind.
 */
package com.weltatra.ztdh.app.read.permission

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider

open class Preference(context: Context, attrs: AttributeSet) :
    androidx.preference.Preference(context, attrs) {

    val bottomBackground: Boolean

    init {
        layoutResource = R.layout.view_preference

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Preference)
        // The flag defaults to false when the attribute is absent, and recycle() then releases the
        // TypedArray.
        bottomBackground = typedArray.getBoolean(R.styleable.Preference_isBottomBackground, false)
        typedArray.recycle()
    }

    /**
     * Final, so subclasses cannot skip the shared binding; super runs first and DeviceIdProvider
     * works on the same holder afterwards.
     */
    final override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        DeviceIdProvider.bindPreferenceView(
            context = context,
            holder = holder,
            iconView = icon,
            titleView = title,
            summaryView = summary,
            topBackground = bottomBackground
        )
    }
}
