/*
 * Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang, not served by any registry
 * here): three wheels (Android's NumberPicker) for year, month and day, kept inside the range set,
 * with the days of the chosen month. Turning a wheel tells the OnDateSelectedListener.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.Date;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue = DateEntity.target(1900, 1, 1);
    private DateEntity endValue = DateEntity.target(new Date());
    /** Public here because the app's code reads it. */
    public OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        setDefaultValue(endValue);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            limitWheels();
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Limits the wheels to these dates and shows the default value, or the start when it is null. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setDefaultValue(defaultValue != null ? defaultValue : startValue);
    }

    public void setDefaultValue(DateEntity defaultValue) {
        yearWheel.setMinValue(startValue.getYear());
        yearWheel.setMaxValue(endValue.getYear());
        yearWheel.setValue(defaultValue.getYear());
        limitWheels();
        monthWheel.setValue(defaultValue.getMonth());
        limitWheels();
        dayWheel.setValue(defaultValue.getDay());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /** Sets the text alignment (a View.TEXT_ALIGNMENT_* value) of the three wheels. */
    public void setTextAlign(int align) {
        yearWheel.setTextAlignment(align);
        monthWheel.setTextAlignment(align);
        dayWheel.setTextAlignment(align);
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    /** Keeps month and day inside the range and the day inside the chosen month. */
    private void limitWheels() {
        int year = yearWheel.getValue();
        monthWheel.setMinValue(year == startValue.getYear() ? startValue.getMonth() : 1);
        monthWheel.setMaxValue(year == endValue.getYear() ? endValue.getMonth() : 12);
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = year == startValue.getYear() && month == startValue.getMonth();
        boolean endMonth = year == endValue.getYear() && month == endValue.getMonth();
        dayWheel.setMinValue(startMonth ? startValue.getDay() : 1);
        dayWheel.setMaxValue(endMonth ? endValue.getDay() : lastDay);
    }
}
