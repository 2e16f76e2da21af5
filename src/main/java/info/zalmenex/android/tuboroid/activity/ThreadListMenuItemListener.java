/*
 * Menu handler that forwards a click to the thread list's shared list action,
 * ThreadListActivity.handleListAction. It returns false so the click is not consumed.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;

final class ThreadListMenuItemListener implements android.view.MenuItem.OnMenuItemClickListener
    {
        final ThreadListActivity activity;

        ThreadListMenuItemListener(ThreadListActivity _context)
        {
            activity = _context;
        }

        public final boolean onMenuItemClick(MenuItem i)
        {
            ThreadListActivity.handleListAction(activity);
            return false;
        }
    }
