/*
 * Menu handler that opens HelpActivity from the board list, passing the intent through
 * IntentUtils.prepare first. It returns false so the click is not consumed and other menu handling
 * can still run.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.view.MenuItem;

final class BoardListHelpMenuListener implements android.view.MenuItem.OnMenuItemClickListener {
    final BoardListActivity activity;

    BoardListHelpMenuListener(BoardListActivity _context)
    {
        activity = _context;
    }

    public final boolean onMenuItemClick(MenuItem menuitem) {
        Intent intent = new Intent(activity, HelpActivity.class);
        info.zalmenex.android.lib.intent.IntentUtils.prepare(intent);
        activity.startActivity(intent);
        return false;
    }
}
