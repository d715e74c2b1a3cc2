package utils;

import android.view.View;

/**
 * Click listener for title bar buttons and dialog buttons: a second tap within 500 ms of the last
 * handled one is dropped, so one tap acts once.
 */
public abstract class TitleBarClickListener implements View.OnClickListener {
    private long lastClickTime;

    protected abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500L) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }
}
