/*
 * Handles the sort order dialog. It saves the chosen index under PREF_KEY_THREAD_SORT_ORDER in the
 * default shared preferences, then applies that order to the thread list.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ThreadSortOrderDialogListener implements android.content.DialogInterface.OnClickListener
    {
        final ThreadListActivity activity;

        ThreadSortOrderDialogListener(ThreadListActivity _context)
        {
            activity = _context;
        }

        public final void onClick(DialogInterface dialog, int which)
        {
            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            // Stores the raw dialog index, so the dialog's item order and the applySortOrder codes
            // must stay aligned.
            ed.putInt("PREF_KEY_THREAD_SORT_ORDER", which);
            // Commits synchronously, so the saved order is written before the list is re-sorted.
            ed.commit();
            ThreadListActivity.applySortOrder(activity, which);
        }
    }
