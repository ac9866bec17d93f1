/*
 * Shows the stored rit values as a list. When the view is created, it reads every row of the
 * setting_rit table in ascending rit order, wraps each value in a RitEntry for the RitListAdapter,
 * and copies the same values into the shared RitCache list. When there are no rows, the list's
 * empty view is shown instead.
 */
package com.bytedance.tools.ui.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.tools.model.RitEntry;
import com.bytedance.tools.util.DbHelper;
import com.bytedance.tools.util.RitCache;
import com.bytedance.tools.ui.adapter.RitListAdapter;
import com.mobile.auth.R;

import java.util.ArrayList;
import java.util.List;

public class RitListFragment extends Fragment {


    public View rootView;
    public ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(com.txsw.game.mz.R.layout.fragment_base, container, false);
        listView = rootView.findViewById(R.id.activity_chooser_view_content);
        List<RitEntry> entries = getData();
        RitListAdapter adapter = new RitListAdapter(getContext(), entries);
        listView.setAdapter(adapter);
        // The empty view is looked up inside this fragment's own layout, so that layout must
        // contain a view with the android empty id.
        listView.setEmptyView(rootView.findViewById(android.R.id.empty));
        listView.setDivider(null);
        return rootView;
    }

    /**
     * Runs on every onCreateView, so the cache is rebuilt each time the list is recreated, and it
     * mirrors the table order because rows are appended in query order.
     */
    private List<RitEntry> getData(){
        List<RitEntry> result = new ArrayList<>();
        Cursor c = null;
        try {
            c = DbHelper.query(getContext(),
                    "setting_rit", new String[]{"rit"}, null,null,"rit ASC");
            // A null cursor returns the empty list straight away, and because of that early return
            // RitCache keeps whatever it held before. The finally block still runs, but it has
            // nothing to close.
            if (c == null) {
                return result;
            }
            while (c.moveToNext()) {
                RitEntry entry = new RitEntry();
                int columnIndex = c.getColumnIndex("rit");
                entry.rit = c.getString(columnIndex);
                result.add(entry);
            }
        }finally {
            if (c != null) {
                c.close();
            }
        }
        // Mirror the stored rits into the shared cache
        RitCache.rits.clear();
        for (int i = 0; i < result.size(); i++) {
            RitCache.rits.add(result.get(i).rit);
        }
        return result;
    }
}
