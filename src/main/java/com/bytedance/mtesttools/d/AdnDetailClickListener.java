/*
 * Opens AdnDetailActivity for one row of the ad network list, passing that row's AdnConfig as the
 * adn_config extra.
 */
package com.bytedance.mtesttools.d;

import android.content.Intent;
import android.view.View;

import com.bytedance.mtesttools.act.AdnDetailActivity;
import com.bytedance.mtesttools.e.AdnConfig;

public class AdnDetailClickListener implements View.OnClickListener {

    public final AdnListAdapter.AdnViewHolder holder;
    public final AdnConfig adnConfig;

    public AdnDetailClickListener(AdnListAdapter.AdnViewHolder holder, AdnConfig adnConfig) {
        this.holder = holder;
        this.adnConfig = adnConfig;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, AdnDetailActivity.class);
        // putExtra takes the object only because AdnConfig is Serializable or Parcelable; the
        // detail screen reads it under the same key.
        intent.putExtra("adn_config", adnConfig);
        holder.adapter.context.startActivity(intent);
    }
}
