/*
 * Menu handler that forwards a click to the board list's shared list action,
 * BoardListActivity.handleListAction. It returns false so other menu handling may still run.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;

final class BoardListMenuItemListener
    implements android.view.MenuItem.OnMenuItemClickListener
{
    final BoardListActivity activity;

    BoardListMenuItemListener(BoardListActivity _context)
    {
        activity = _context;
    }

    public final boolean onMenuItemClick(MenuItem i) {
        BoardListActivity.handleListAction(activity);
        return false;
    }
}
