/*
 * Runs on a worker thread started by BoardListActivity. The whole menu page is read and scanned
 * for board links, and only after the download completes are the stored boards swapped for the
 * found ones.
 */
package info.zalmenex.android.tuboroid.activity;

import android.net.Uri;
import android.preference.PreferenceManager;

import info.zalmenex.android.lib.toast.ToastUtils;
import info.zalmenex.android.tuboroid.data.ThreadRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * Downloads the board menu (PREF_KEY_BBSMENU_URL, Shift_JIS) and stores its boards in place of the
 * old ones. On failure the stored list stays.
 */
final class BoardListLoader implements Runnable {
    private static final Pattern BOARD = Pattern.compile("<A HREF=(http://[^/>]+/[^/>]+/)>([^<]+)</A>", Pattern.CASE_INSENSITIVE);

    final BoardListActivity activity;

    BoardListLoader(BoardListActivity _context)
    {
        activity = _context;
    }

    public final void run() {
        // An unset URL makes new URL throw a MalformedURLException, which is an IOException, so it
        // ends in the failure toast.
        String url = PreferenceManager.getDefaultSharedPreferences(activity).getString("PREF_KEY_BBSMENU_URL", "");
        ArrayList boards = new ArrayList();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "Shift_JIS"))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    Matcher board = BOARD.matcher(line);
                    // find is repeated because one line may hold several board links.
                    while (board.find()) {
                        Uri uri = Uri.parse(board.group(1));
                        boards.add(ThreadRecord.create(0, board.group(2), uri.getPath(), ThreadRecord.keyFromUri(uri)));
                    }
                }
            }
        } catch (IOException e) {
            // Toasts must be shown from the UI thread, hence runOnUiThread.
            activity.runOnUiThread(() -> ToastUtils.show(activity, activity.getString(R.string.toast_board_list_failed)));
            return;
        }
        activity.getAgent().replaceBoards(boards);
        // This runs on the same worker thread, after the database has been written.
        new BoardRefreshRunnable(this).run();
    }
}
