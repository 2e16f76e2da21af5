/*
 * Menu handler that asks the board list activity to refresh, returning false so the click is not
 * marked as consumed.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;

final class BoardListRefreshMenuListener implements android.view.MenuItem.OnMenuItemClickListener {
    final BoardListActivity activity;

    BoardListRefreshMenuListener(BoardListActivity _context)
    {
        activity = _context;
    }

    public final boolean onMenuItemClick(MenuItem menuitem) {
        activity.refresh();
        return false;
    }
}
