/*
 * Menu handler that asks for confirmation before refreshing the board list. Only the OK button
 * triggers a reload, through BoardRefreshConfirmListener. No dismisses the dialog without any
 * action.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.AlertDialog;
import android.view.MenuItem;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

final class BoardRefreshMenuListener implements android.view.MenuItem.OnMenuItemClickListener {
    final BoardListActivity activity;

    BoardRefreshMenuListener(BoardListActivity _context)
    {
        activity = _context;
    }

    public final boolean onMenuItemClick(MenuItem i) {
        // ダイアログ表示
        android.app.AlertDialog.Builder dialog_builder = new android.app.AlertDialog.Builder(activity);
        dialog_builder.setPositiveButton(android.R.string.ok, new BoardRefreshConfirmListener(this));
        // A null listener means the No button just closes the dialog.
        dialog_builder.setNegativeButton(android.R.string.no, null);
        dialog_builder.setTitle(R.string.dialog_refresh_board);
        dialog_builder.setMessage(R.string.dialog_refresh_board);
        dialog_builder.setCancelable(true);
        android.app.AlertDialog ad = dialog_builder.create();
        // Back still cancels the dialog, but a stray touch outside it does not, so the choice must
        // be made with a button.
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        // Returning false leaves the click unconsumed; the reload happens later, only if OK is
        // pressed.
        return false;
    }
}
