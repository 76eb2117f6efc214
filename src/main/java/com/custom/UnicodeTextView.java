/*
 * Text view for the quiz screens that adds nothing to AppCompatTextView; both constructors only
 * pass their arguments on.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the quiz screens.
 */
public class UnicodeTextView extends AppCompatTextView {

    public UnicodeTextView(Context context) {
        super(context);
    }

    public UnicodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
