/*
 * An AppCompatButton with pass-through constructors and no behaviour of its own; the two-argument
 * one lets layout XML declare it.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's plain button.
 */
public class NormalButton extends AppCompatButton {
    public NormalButton(Context context) {
        super(context);
    }

    public NormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
