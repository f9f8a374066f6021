package com.weltatra.ztdh.app.read

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * A text field that offers every one of its values in a drop-down when touched, not only those
 * matching what is typed.
 */
class AutoCompleteTextView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {

    override fun enoughToFilter(): Boolean = true

    fun setFilterValues(values: List<String>?) {
        setAdapter(values?.let { ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, it) })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && adapter != null && !isPopupShowing) {
            performFiltering("", 0)
            showDropDown()
        }
        return super.onTouchEvent(event)
    }
}
