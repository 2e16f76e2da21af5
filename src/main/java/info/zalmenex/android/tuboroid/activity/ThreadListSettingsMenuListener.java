/*
 * Menu handler that opens SettingsActivity from the thread list. The intent goes through
 * IntentUtils.prepare before it is started. It returns false so the click is not consumed.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.view.MenuItem;

final class ThreadListSettingsMenuListener implements android.view.MenuItem.OnMenuItemClickListener
    {
        final ThreadListActivity activity;

        ThreadListSettingsMenuListener(ThreadListActivity _context)
        {
            activity = _context;
        }

        public final boolean onMenuItemClick(MenuItem i)
        {
            Intent intent = new Intent(activity, SettingsActivity.class);
            info.zalmenex.android.lib.intent.IntentUtils.prepare(intent);
            activity.startActivity(intent);
            return false;
        }
    }
