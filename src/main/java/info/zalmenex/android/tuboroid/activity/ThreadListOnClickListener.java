/*
 * Click handler that runs the thread list's shared list action,
 * ThreadListActivity.handleListAction, on a view tap.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.View;

final class ThreadListOnClickListener implements View.OnClickListener {
    final ThreadListActivity activity;

    ThreadListOnClickListener(ThreadListActivity _context)
    {
        activity = _context;
    }

    public final void onClick(View v) {
        ThreadListActivity.handleListAction(activity);
    }
}
