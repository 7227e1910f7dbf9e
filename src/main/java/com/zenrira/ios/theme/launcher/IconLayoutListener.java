/*
 * One-shot layout hook for AppGridFragment that sizes the icons after the first global layout and
 * discards any exception, leaving the page as it was built.
 */
package com.zenrira.ios.theme.launcher;

import android.view.ViewTreeObserver;

class IconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AppGridFragment fragment;

    IconLayoutListener(AppGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the view changes made by layoutIcons cannot trigger it again.
        this.fragment.container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        try {
            fragment.layoutIcons();
        } catch (Exception ex) {
        }
    }
}
