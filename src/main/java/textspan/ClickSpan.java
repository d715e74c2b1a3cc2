package textspan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable stretch of text without underline, in its own text and background colors, shown in
 * the pressed colors for a moment after a tap. The TextView needs LinkMovementMethod.
 */
public abstract class ClickSpan extends ClickableSpan {
    private final int textColor;
    private final int pressedTextColor;
    private final int backgroundColor;
    private final int pressedBackgroundColor;
    private boolean pressed;

    public ClickSpan(int textColor, int pressedTextColor, int backgroundColor, int pressedBackgroundColor) {
        this.textColor = textColor;
        this.pressedTextColor = pressedTextColor;
        this.backgroundColor = backgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(final View widget) {
        pressed = true;
        widget.invalidate();
        widget.postDelayed(() -> {
            pressed = false;
            widget.invalidate();
        }, 150);
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : textColor);
        ds.bgColor = pressed ? pressedBackgroundColor : backgroundColor;
        ds.setUnderlineText(false);
    }
}
