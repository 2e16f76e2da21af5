/*
 * Renders the board list as grouped rows, where each row is one ThreadRecord and each group header
 * is a label. GroupedListAdapter calls back into createRowView/bindRowView and
 * createGroupView/bindGroupView to build and fill views. It calls isInGroup to decide which group
 * levels a record appears under. Row and header text sizes share the labelSize field, which
 * setLabelSize changes and then refreshes. Favorite swatch colors and their on/off switch are read
 * from the owning activity's settings on every bind.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import info.zalmenex.android.lib.adapter.GroupedListAdapter;
import info.zalmenex.android.lib.adapter.ListRowData;
import info.zalmenex.android.lib.view.NLabelView;
import info.zalmenex.android.tuboroid.data.ThreadRecord;

import java.util.ArrayList;

import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * Holds the owning activity so it can inflate layouts and read the current favorite color settings
 * at bind time.
 */
final class BoardListAdapter extends GroupedListAdapter {
    final BoardListActivity activity;
    /**
     * Font size applied to both row and group labels on every bind, so a change shows up after the
     * next rebind.
     */
    float labelSize;

    public BoardListAdapter(BoardListActivity _context, float _labelSize)
    {
        super();
        activity = _context;

        // Starts with empty group and item lists so the adapter can be attached before any data is
        // loaded.
        setGroupList(new ArrayList());
        setItemList(new ArrayList());
        labelSize = _labelSize;
    }

    @Override
    protected final View createRowView() {
        return LayoutInflater.from(activity).inflate(R.layout.board_list_row, null);
    }

    @Override
    protected final View bindRowView(View row_view, ListRowData row_data) {
        ThreadRecord record = (ThreadRecord)row_data;
        NLabelView label = row_view.findViewById(R.id.board_title);
        label.setFontSize(labelSize);
        // Prefixes the board name with a fixed bullet character so every row shows it before the
        // title.
        label.setText("\u30FB" + record.name);
        View favoriteColor = row_view.findViewById(R.id.entry_favolite);
        if(activity.settings.showFavoriteColor) {
            int color = activity.settings.favoriteColorNone;
            // Maps the favorite level onto six color buckets, pairing levels from 2 up; for
            // example favorite 7 gives favoriteColor4, and any level outside 1 to 10, such as 0,
            // gives favoriteColorNone.
            switch(record.favorite) {
			case 10:
				color = activity.settings.favoriteColor6;
				break;

			case 8:
			case 9:
				color = activity.settings.favoriteColor5;
				break;

			case 6:
			case 7:
				color = activity.settings.favoriteColor4;
				break;

			case 4:
			case 5:
				color = activity.settings.favoriteColor3;
				break;

			case 2:
			case 3:
				color = activity.settings.favoriteColor2;
				break;

			case 1:
				color = activity.settings.favoriteColor1;
				break;

			default:
				color = activity.settings.favoriteColorNone;
				break;
            }
            favoriteColor.setBackgroundColor(color);
        } else {
            // The swatch takes no space when favorite colors are off.
            favoriteColor.setVisibility(View.GONE);
        }

        return row_view;
    }

    @Override
    protected final View bindGroupView(View groupview, String label) {
        // A header with an empty label is shown as the "others" category string instead of blank
        // text.
        if(label.length() == 0)
            label = groupview.getResources().getString(R.string.text_board_category_others);
        // Relies on the group layout's root being a LinearLayout whose first child is an
        // NLabelView; any other layout would fail the casts.
        NLabelView label_view = (NLabelView)((LinearLayout)groupview).getChildAt(0);
        label_view.setFontSize(labelSize);
        label_view.setText(label);
        return groupview;
    }

    public final void setLabelSize(float labelsize)
    {
        labelSize = labelsize;
        // Forces the list to rebind so visible rows and headers pick up the new size.
        notifyDataSetChanged();
    }

    // a board belongs to every group level up to its favorite level
    @Override
    protected final boolean isInGroup(ListRowData row_data, int group_level) {
        ThreadRecord record = (ThreadRecord)row_data;
        // For example, a record with favorite 4 is in group levels 0 to 4 and not in level 5 or
        // above.
        return group_level <= record.favorite;
    }

    @Override
    protected final View createGroupView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(R.layout.board_list_group_row, null);
    }
}
