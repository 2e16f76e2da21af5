/*
 * Handles the thread copy dialog by copying the chosen text to the clipboard. The options are the
 * thread title, its URL, or both on two lines. A toast then confirms the copy and shows a preview
 * of what was copied.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import info.zalmenex.android.lib.toast.ToastUtils;
import info.zalmenex.android.tuboroid.data.ThreadData;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

final class ThreadCopyDialogListener implements android.content.DialogInterface.OnClickListener
    {
        final ThreadListActivity activity;
        final ThreadData thread;

        ThreadCopyDialogListener(ThreadListActivity _context, ThreadData _thread)
        {
            activity = _context;
            thread = _thread;
        }

        public final void onClick(DialogInterface dialog, int which)
        {
            String text_to_copy;
            // Indexes follow the dialog's item order: 0 is title, 1 is URL, 2 is title then URL.
            switch(which) {
            case 0: // スレタイコピー
                text_to_copy = thread.title;
                break;

            case 1: // スレURLコピー
                text_to_copy = thread.getUrl();
                break;

            case 2: // スレタイURLコピー
                text_to_copy = thread.title + "\n" + thread.getUrl();
                break;

            // Any other index leaves the clipboard untouched and shows no toast.
            default:
                return;
            }
            ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text_to_copy);

            // The preview keeps at most 96 characters, so a 200-character title and URL shows only
            // its first 96 while a 40-character one shows in full.
            ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.toast_copied) + "\n" + text_to_copy.substring(0, Math.min(96, text_to_copy.length())));
        }
    }
