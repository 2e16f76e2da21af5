/*
 * Lists the boards stored by DataAgent under two group headers and opens a board's thread list on
 * tap. At start the stored boards are shown at once, and when none exist yet the menu is
 * downloaded by BoardListLoader on a worker thread. A long press renames a board through a text
 * dialog, and the options menu hands each action to its own listener object.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import info.zalmenex.android.lib.dialog.TextInputDialog;
import info.zalmenex.android.lib.intent.IntentUtils;
import info.zalmenex.android.tuboroid.ThreadViewSettings;
import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.agent.DataAgent;
import info.zalmenex.android.tuboroid.data.ThreadRecord;

import java.util.ArrayList;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * The start: the stored boards, grouped by favourite level.
 */
public final class BoardListActivity extends ListActivity {
    ThreadViewSettings settings;
    BoardListAdapter adapter;

    /**
     * Re-reads the stored boards without downloading.
     */
    static void handleListAction(BoardListActivity activity) {
        activity.reloadBoardList(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new ThreadViewSettings(this);
        adapter = new BoardListAdapter(this, settings.boardListFontSize);
        // Group 0 has an empty label and group 1 has the favourite label; which items fall into
        // each is decided by the adapter's isInGroup.
        ArrayList groups = new ArrayList();
        groups.add("");
        groups.add(getString(R.string.text_board_category_favorite));
        adapter.setGroupList(groups);
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener((parent, view, position, id) -> {
            // The board's current name fills the dialog, and BoardTitleInputListener gets the
            // board together with the typed text.
            ThreadRecord board = (ThreadRecord) adapter.getItem(position);
            TextInputDialog.show(this, R.string.dialog_board_title, board.name, new BoardTitleInputListener(this, board));
            return true;
        });
        ArrayList boards = getAgent().loadBoards();
        adapter.setItemList(boards);
        // With no board stored yet, the list comes from the server.
        reloadBoardList(false, boards.isEmpty());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on return from SettingsActivity, so a changed font size shows without a
        // restart.
        refresh();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, ThreadListActivity.class);
        // ThreadListActivity reads the path and the board key back from this URL.
        intent.setData(Uri.parse(((ThreadRecord) adapter.getItem(position)).getUrl()));
        IntentUtils.prepare(intent);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.menu_board_update).setOnMenuItemClickListener(new BoardRefreshMenuListener(this));
        menu.add(0, 2, 0, R.string.menu_refresh).setOnMenuItemClickListener(new BoardListRefreshMenuListener(this));
        menu.add(0, 3, 0, R.string.menu_reload).setOnMenuItemClickListener(new BoardListMenuItemListener(this));
        menu.add(0, 4, 0, R.string.menu_settings).setOnMenuItemClickListener(new BoardListSettingsMenuListener(this));
        menu.add(0, 5, 0, R.string.menu_help).setOnMenuItemClickListener(new BoardListHelpMenuListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    DataAgent getAgent() {
        return ((TuboroidApplication) getApplication()).getAgent();
    }

    /**
     * download fetches the list from the server on a thread; else reload re-reads the stored boards.
     */
    void reloadBoardList(boolean reload, boolean download) {
        if (download) {
            new Thread(new BoardListLoader(this)).start();
        } else if (reload) {
            adapter.setItemList(getAgent().loadBoards());
        }
        refresh();
    }

    /**
     * Applies the current settings to the list.
     */
    void refresh() {
        // A new ThreadViewSettings is made each time because one instance holds only the values
        // read when it was built.
        settings = new ThreadViewSettings(this);
        adapter.setLabelSize(settings.boardListFontSize);
    }
}
