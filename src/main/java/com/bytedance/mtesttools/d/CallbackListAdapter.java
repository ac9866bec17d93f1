/*
 * Lists Config entries as rows that show the config's name and, for some entries, an arrow and an
 * expandable switch area. getView reuses rows through a CallbackViewHolder kept in the view's tag
 * and decides for each row whether the arrow and switch area appear. It then attaches a
 * CallbackToggleListener to the title, which flips the arrow and shows or hides the switch area.
 */
package com.bytedance.mtesttools.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.mtesttools.e.Config;
import com.txsw.game.mz.R;

import java.util.ArrayList;
import java.util.List;

public class CallbackListAdapter extends BaseAdapter {

    public Context context;
    public List<Config> items = new ArrayList<>();

    public CallbackListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallbackViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ttt_callback_list_item, parent, false);
            viewHolder = new CallbackViewHolder();
            viewHolder.titleLayout = convertView.findViewById(com.mobile.auth.R.id.authsdk_title_tv);
            viewHolder.nameText = convertView.findViewById(com.mobile.auth.R.id.authsdk_webview);
            // right_arrow comes from the app's R, while the other lookups use com.mobile.auth.R
            // ids.
            viewHolder.arrow = convertView.findViewById(R.id.right_arrow);
            viewHolder.switchLayout = convertView.findViewById(com.mobile.auth.R.id.authsdk_title_rl);
            viewHolder.switchText = convertView.findViewById(com.mobile.auth.R.id.authsdk_switch_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CallbackViewHolder) convertView.getTag();
        }
        final Config callbackConfig = items.get(position);
        viewHolder.nameText.setText(callbackConfig.name);
        // The name label is disabled on every bind, whatever the config's enabled flag says.
        viewHolder.nameText.setEnabled(false);
        // name must not be null, since equals is called on it. Only exact, case-sensitive matches
        // on these four names count: onVideoStart hides the arrow even when enabled is true, but
        // onvideostart does not.
        boolean isVideo = callbackConfig.name.equals("onVideoStart") ||
                callbackConfig.name.equals("onVideoPause") ||
                callbackConfig.name.equals("onVideoResume") ||
                callbackConfig.name.equals("onVideoCompleted");
        // A row bound here starts expanded: the arrow is shown and selected and the switch area is
        // visible. The toggle listener needs the arrow VISIBLE before it allows collapsing.
        if (!isVideo && callbackConfig.enabled) {
            viewHolder.switchLayout.setVisibility(View.VISIBLE);
            viewHolder.arrow.setVisibility(View.VISIBLE);
            viewHolder.arrow.setSelected(true);
            viewHolder.reset(callbackConfig);
        } else {
            // Hiding the arrow also turns off toggling, because the click listener checks the
            // arrow's visibility first.
            viewHolder.switchLayout.setVisibility(View.GONE);
            viewHolder.arrow.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind so it holds this position's config, replacing
        // the one from the row's earlier use.
        viewHolder.titleLayout.setOnClickListener(new CallbackToggleListener(viewHolder, callbackConfig));
        return convertView;
    }

    public class CallbackViewHolder {
        public LinearLayout titleLayout;
        public TextView nameText;
        public ImageView arrow;
        public RelativeLayout switchLayout;
        public TextView switchText;

        /**
         * Leaves the switch label's text empty, and the result is the same whether or not
         * callbackConfig is null.
         */
        public final void reset(Config callbackConfig) {
            switchText.setText("");
            if (callbackConfig == null) {
                return;
            }
            switchText.setText("");
        }
    }
}
