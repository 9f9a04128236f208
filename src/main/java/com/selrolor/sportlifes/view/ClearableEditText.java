/*
 * Keeps a clear icon in the end compound-drawable slot only while the field holds text. The icon
 * is recomputed on every text change and once at construction. Touches that land on the icon's
 * strip are consumed. A lift there empties the field, and that change hides the icon again through
 * the same watcher.
 */
package com.selrolor.sportlifes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its end, shown while there is text; a tap on it empties the
 * field.
 */
public class ClearableEditText extends EditText {
    private final Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // This covers any text already set from XML attributes, which arrives before the watcher
        // is added.
        updateClearIcon();
    }

    private boolean isClearIconShown() {
        return getCompoundDrawables()[2] != null;
    }

    private void updateClearIcon() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, length() > 0 ? clearIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's intrinsic width just left of the right padding, over the full
        // height. With a 200px view, 10px padding and a 32px icon, any x from 158 upward counts.
        if (isClearIconShown() && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Down and move events on the icon are swallowed too, so no cursor placement or
            // selection starts there.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
