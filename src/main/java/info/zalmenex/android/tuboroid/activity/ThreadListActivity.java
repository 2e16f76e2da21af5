/*
 * Shows one board's threads, each row holding the title, post count, growth since the previous
 * fetch and speed. A fetch runs the task from boardData.toFetchTask on a new thread and parks its
 * result in fetched. reloadThreadList(false) then merges that result into threads, works out the
 * growth and rebuilds the adapter in the stored sort order. Taps open a thread popup and long
 * presses open a copy menu, both finding the thread by its list position.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import info.zalmenex.android.lib.toast.ToastUtils;
import info.zalmenex.android.tuboroid.agent.ThreadFetchRequest;
import info.zalmenex.android.tuboroid.data.ResCountStyles;
import info.zalmenex.android.tuboroid.data.ThreadData;
import info.zalmenex.android.tuboroid.data.ThreadRecord;
import info.zalmenex.android.tuboroid.dialog.ThreadPopupDialog;

import java.util.ArrayList;
import java.util.HashMap;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * The threads of the board whose URL is the intent's data.
 */
public final class ThreadListActivity extends ListActivity {
    /**
     * Built from the intent URL with an empty name; only the path and key are taken from the URL.
     */
    ThreadRecord boardData;
    /**
     * Kept in the same order as the adapter's rows, so row i shows threads.get(i); applySortOrder
     * keeps the two in step.
     */
    ArrayList threads = new ArrayList();
    /** The list a fetch brought, until the UI thread takes it. */
    volatile ArrayList fetched;
    ArrayAdapter adapter;
    ResCountStyles styles;

    static void handleListAction(ThreadListActivity activity) {
        activity.reloadThreadList(true);
    }

    /**
     * Sorts threads in place and rebuilds every adapter row from it, so it must run again whenever
     * threads is replaced.
     */
    static void applySortOrder(ThreadListActivity activity, int order) {
        ThreadData.sort(activity.threads, order);
        activity.adapter.clear();
        for (Object i : activity.threads) {
            ThreadData thread = (ThreadData) i;
            // Example row: title "Foo" with 120 posts, 5 new and speed 12.34 gives "Foo" and then
            // a line "120 +5 12.3", each number with its own span from styles.
            SpannableStringBuilder row = new SpannableStringBuilder(thread.title).append("\n");
            row.append(String.valueOf(thread.resCount), activity.styles.countSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ");
            row.append("+" + thread.resCountDiff, activity.styles.diffSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ");
            row.append(String.format("%.1f", thread.speed), activity.styles.speedSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.adapter.add(row);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thread_list);
        findViewById(R.id.button_reload).setOnClickListener(new ThreadListOnClickListener(this));
        Uri data = getIntent().getData();
        boardData = ThreadRecord.create(0, "", data.getPath(), ThreadRecord.keyFromUri(data));
        styles = new ResCountStyles(this);
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(this).setItems(R.array.thread_copy_items, new ThreadCopyDialogListener(this, (ThreadData) threads.get(position))).show();
            return true;
        });
        // The list is fetched on every creation, and nothing stored is shown first.
        reloadThreadList(true);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        new ThreadPopupDialog(this, (ThreadData) threads.get(position)).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.menu_reload).setOnMenuItemClickListener(new ThreadListMenuItemListener(this));
        menu.add(0, 2, 0, R.string.menu_new_thread).setOnMenuItemClickListener(new ThreadListNewThreadMenuListener(this));
        // The chosen sort order goes to ThreadSortOrderDialogListener; returning false leaves the
        // click unconsumed for other handlers.
        menu.add(0, 3, 0, R.string.menu_sort).setOnMenuItemClickListener(item -> {
            new AlertDialog.Builder(this).setItems(R.array.thread_sort_orders, new ThreadSortOrderDialogListener(this)).show();
            return false;
        });
        menu.add(0, 4, 0, R.string.menu_settings).setOnMenuItemClickListener(new ThreadListSettingsMenuListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new thread was posted.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            reloadThreadList(true);
        }
    }

    /**
     * fetch downloads the list on a thread; else a fetched list is taken in, with each thread's
     * growth since the last one, and shown in the stored sort order.
     */
    void reloadThreadList(boolean fetch) {
        if (fetch) {
            // The callbacks hand work over through the volatile field or runOnUiThread instead of
            // touching views directly.
            new Thread(boardData.toFetchTask(new ThreadFetchRequest() {
                public void onFetched(ArrayList list) {
                    // Because the field is volatile, this write is visible to the UI thread that
                    // later reads fetched.
                    fetched = list;
                    new ThreadListReloadRunnable(ThreadListActivity.this).run();
                }

                public void onFailed() {
                    runOnUiThread(() -> ToastUtils.show(ThreadListActivity.this, getString(R.string.toast_thread_list_failed)));
                }
            })).start();
            return;
        }
        // When nothing has been fetched since the last merge, the current list is only re-sorted.
        if (fetched != null) {
            // Growth per thread: the old list's post counts are keyed by thread key. For example,
            // if key 100 had 10 posts and now has 15, its diff is 5, while a key not seen before
            // gets 0.
            HashMap counts = new HashMap();
            for (Object i : threads) {
                ThreadData thread = (ThreadData) i;
                counts.put(thread.boardKey.key, thread.resCount);
            }
            for (Object i : fetched) {
                ThreadData thread = (ThreadData) i;
                Integer before = (Integer) counts.get(thread.boardKey.key);
                thread.resCountDiff = before == null ? 0 : thread.resCount - before;
            }
            // fetched is cleared so that a second call does not merge the same list again and
            // reset every growth to zero.
            threads = fetched;
            fetched = null;
        }
        // Sort order 0 is used until one has been stored.
        applySortOrder(this, PreferenceManager.getDefaultSharedPreferences(this).getInt("PREF_KEY_THREAD_SORT_ORDER", 0));
    }
}
