/*
 * Menu handler that opens NewThreadEditActivity for the current board, with the board URL passed
 * as the intent data. It does nothing when no board is loaded.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

final class ThreadListNewThreadMenuListener implements android.view.MenuItem.OnMenuItemClickListener
    {
        final ThreadListActivity activity;

        ThreadListNewThreadMenuListener(ThreadListActivity _context)
        {
            activity = _context;
        }

        public final boolean onMenuItemClick(MenuItem i)
        {
            // スレ立てに飛ぶ
            if(activity.boardData == null)
                return false;
            // Checked first because the board URL is needed for the intent data.
            Intent intent = new Intent(activity, NewThreadEditActivity.class);
            intent.setData(Uri.parse(activity.boardData.getUrl()));
            info.zalmenex.android.lib.intent.IntentUtils.prepare(intent);
            // Request code 1 is the code under which the activity will receive the editor's
            // result.
            activity.startActivityForResult(intent, 1);
            return false;
        }
    }
