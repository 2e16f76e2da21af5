/*
 * Positive-button handler for the refresh confirmation dialog built by BoardRefreshMenuListener.
 * It reaches the activity through that parent listener and reloads the board list.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class BoardRefreshConfirmListener implements android.content.DialogInterface.OnClickListener {
    final BoardRefreshMenuListener parent;

    BoardRefreshConfirmListener(BoardRefreshMenuListener _parent)
    {
        parent = _parent;
    }

    /**
     * Ignores which button and the dialog, because it is only attached to the OK button.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // 更新する
        parent.activity.reloadBoardList(true, true);
    }
}
