/*
 * A numeric input that, after every edit, compares the text's length with the code length read
 * from the field's LengthFilter. The listener fires each time an edit makes the lengths equal,
 * including after deleting and retyping. With no listener set, nothing happens.
 */
package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input for a verification code. Once the typed code reaches the field's maximum length
 * (android:maxLength, 6 when none is set) the finish listener receives it.
 */
public class CodeEditText extends AppCompatEditText {
    /**
     * Used when no LengthFilter is among the field's filters.
     */
    private static final int DEFAULT_LENGTH = 6;
    private OnTextFinishListener onTextFinishListener;

    /**
     * Receives the whole code once it has been typed.
     */
    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public CodeEditText(@NonNull Context context) {
        this(context, null);
    }

    public CodeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set after super has applied the XML attributes, so it overrides any inputType given
        // there.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read on every change, so filters set after construction are honoured.
                int length = codeLength();
                // The check is equality: with maxLength 4, typing "123" does nothing and "1234"
                // fires. Deleting back to "123" and typing again fires a second time.
                if (onTextFinishListener != null && s.length() == length) {
                    onTextFinishListener.onTextFinish(s.toString(), length);
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        onTextFinishListener = listener;
    }

    private int codeLength() {
        // The first LengthFilter found decides the length.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_LENGTH;
    }
}
