/*
 * Forwards a long click from one view to another view that was given when this object was built.
 */
package info.zalmenex.android.tuboroid.data;

import android.view.View;

final class LongClickPerformer implements View.OnLongClickListener {
    LongClickPerformer(final View view) {
        this.view = view;
    }
    
    final View view;
    
    @Override
    public final boolean onLongClick(final View v) {
        // A null or hidden source view gives false, which leaves the event unconsumed.
        if (v == null || !v.isShown()) {
            return false;
        } else {
            // The result is whatever the target view's own long-click handling returns.
            return this.view.performLongClick();
        }
    }
}
