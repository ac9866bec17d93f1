/*
 * Feeds a ListView with one row per AdnConfig in the public items list. getView inflates a row
 * only when no recycled view is given, keeps the row's child views in an AdnViewHolder stored as
 * the view's tag, and then binds the row's config. Binding asks AdapterApi and AdapterDetector
 * about the config's channel to set the enabled and selected states of three status labels. It
 * also attaches an AdnDetailClickListener that opens the detail screen.
 */
package com.bytedance.mtesttools.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.mtesttools.api.AdapterApi;
import com.bytedance.mtesttools.e.AdnConfig;
import com.bytedance.mtesttools.f.AdapterDetector;
import com.txsw.game.mz.R;

import java.util.ArrayList;
import java.util.List;

public class AdnListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Starts empty, and nothing in this class adds to it, so rows appear only once outside code
     * fills it.
     */
    public List<AdnConfig> items = new ArrayList<>();

    public AdnListAdapter(Context context) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdnViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // looked up once. A recycled row brings its holder back through getTag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing parent with attachToRoot false keeps the row's layout params without adding
            // the row to the list yet.
            convertView = inflater.inflate(R.layout.ttt_adn_list_item, parent, false);
            viewHolder = new AdnViewHolder();
            viewHolder.adapter = this;
            // These ids come from com.mobile.auth.R, while the status ids below come from the
            // app's R; all are searched inside the inflated row.
            viewHolder.container = convertView.findViewById(com.mobile.auth.R.id.action_bar_container);
            viewHolder.icon = convertView.findViewById(com.mobile.auth.R.id.action_bar);
            viewHolder.titleText = convertView.findViewById(com.mobile.auth.R.id.action_bar_spinner);
            viewHolder.checkText = convertView.findViewById(com.mobile.auth.R.id.accessibility_custom_action_7);
            viewHolder.sdkStatusText = convertView.findViewById(R.id.sdk_status);
            viewHolder.manifestStatusText = convertView.findViewById(R.id.manifest_status);
            // The tag is what lets the else branch recover this holder when the row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdnViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so each state set in bindData has to be
        // set in both branches or an earlier row's state shows through.
        final AdnConfig adnConfig = items.get(position);
        viewHolder.bindData(adnConfig);
        return convertView;
    }

    public class AdnViewHolder {
        /**
         * Set when the holder is created; the click listener uses it for the context that starts
         * the detail screen, and hasProvider uses it for its context.
         */
        public AdnListAdapter adapter;
        public RelativeLayout container;
        public ImageView icon;
        public TextView titleText;
        public TextView checkText;
        public TextView sdkStatusText;
        public TextView manifestStatusText;

        void bindData(AdnConfig adnConfig) {
            // iconId holds a drawable resource id. With 0 or less, none of the status views are
            // touched and only the click listener is set.
            if (adnConfig.iconId > 0) {
                icon.setImageResource(adnConfig.iconId);
                titleText.setText(adnConfig.name);

                // Read before the adapter and SDK checks but used only for the manifest label.
                boolean manifestCheckUnsupported = AdapterApi.isManifestCheckUnsupported(adnConfig.channel);

                if (!AdapterDetector.isAdapterReady(adnConfig.channel)) {
                    // A failed adapter check disables the label. A pass enables it and clears
                    // selected so a recycled row cannot keep a selected state.
                    checkText.setEnabled(false);
                } else {
                    checkText.setEnabled(true);
                    checkText.setSelected(false);
                }

                if (!AdapterDetector.isSdkReady(adnConfig.channel)) {
                    sdkStatusText.setEnabled(false);
                } else {
                    sdkStatusText.setEnabled(true);
                    sdkStatusText.setSelected(false);
                }

                // Unsupported manifest checking reads 不支持检测 and is both enabled and selected. That
                // is a third state, apart from pass (enabled, not selected) and fail (disabled).
                if (manifestCheckUnsupported) {
                    manifestStatusText.setEnabled(true);
                    manifestStatusText.setSelected(true);
                    manifestStatusText.setText("不支持检测");
                } else {
                    boolean hasProvider = AdapterDetector.hasProvider(adapter.context,
                                                                      adnConfig.channel);
                    // The text goes back to Manifest because a recycled row may still show the
                    // unsupported text.
                    manifestStatusText.setText("Manifest");
                    if (hasProvider) {
                        manifestStatusText.setEnabled(true);
                        manifestStatusText.setSelected(false);
                    } else {
                        manifestStatusText.setEnabled(false);
                        manifestStatusText.setSelected(false);
                    }
                }
            }

            // Set on every bind, even when iconId is 0, so each row stays clickable.
            container.setOnClickListener(new AdnDetailClickListener(this, adnConfig));
        }
    }
}
