/*
 * A title bar view that inflates its own layout into itself, falls back to a default background
 * colour, and then caches the five child views that the setters edit. Callers build the bar by
 * chaining setters that each change one child and return this. Taps are caught on the whole left
 * and right areas (header_left, header_right), not on the image or text inside them. Both setBack
 * and setOnBtnClickListener set the left area's click listener, so whichever is called last
 * decides what a left tap does.
 */
package com.ralnoren.khbnew.widget.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * The screens' title bar: a title, an optional back image or text on the left and an optional
 * text or image on the right, whose taps go to an OnBtnClickListener. Setters chain.
 */
public class HeaderView extends RelativeLayout {
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightImage;

    public interface OnBtnClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's children directly under this view, so the
        // findViewById calls below can only find them after this line.
        LayoutInflater.from(context).inflate(R.layout.header_view, this, true);
        // The default colour applies only when the XML gave no background, so a background set in
        // layout attributes is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.color.util_header_bg);
        }
        leftImage = findViewById(R.id.header_left_image);
        leftText = findViewById(R.id.header_left_text);
        title = findViewById(R.id.header_title);
        rightText = findViewById(R.id.header_right_text);
        rightImage = findViewById(R.id.header_right_image);
    }

    public HeaderView setHeader(String header) {
        title.setText(header);
        return this;
    }

    public HeaderView setLeftImage(boolean show) {
        leftImage.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows the back image; a tap on it runs back.
     */
    public HeaderView setBack(Runnable back) {
        setLeftImage(true);
        // This replaces any left handler that setOnBtnClickListener installed; back is run at tap
        // time, so it must not be null.
        findViewById(R.id.header_left).setOnClickListener(v -> back.run());
        return this;
    }

    /**
     * Setting text also makes the view visible; setLeftImage and setRightImage only change the
     * images.
     */
    public HeaderView setLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        return this;
    }

    public HeaderView setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        return this;
    }

    public HeaderView setRightImage(boolean show) {
        rightImage.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public HeaderView setRightImageRes(int resId) {
        rightImage.setImageResource(resId);
        return this;
    }

    /**
     * The listener is called directly on each tap, so it must not be null. Its left handler
     * replaces one that setBack set earlier, and a later setBack replaces it in turn.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        findViewById(R.id.header_left).setOnClickListener(v -> listener.onLeftClick());
        findViewById(R.id.header_right).setOnClickListener(v -> listener.onRightClick());
    }
}
