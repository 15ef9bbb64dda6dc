/*
 * Shows pay channels as padded text rows built in code and tracks one selected index; a tap moves
 * the highlight, and getSelectedChannel returns that item or null when nothing valid is chosen.
 */
package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.net.model.ChannelInfo;
import com.brarano.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pay channels; a tap selects one. None is selected until then.
 */
public class VideoCardPayChannelAdapter extends RecyclerView.Adapter<VideoCardPayChannelAdapter.Holder> {
    private List<ChannelInfo.ChannelItem> channels = new ArrayList<>();
    /**
     * -1 means no selection; setChannels resets it to this.
     */
    private int selected = -1;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }

    public void setChannels(List<ChannelInfo.ChannelItem> channels) {
        // Null becomes an empty list; a non-null list is kept as given, not copied.
        this.channels = channels == null ? new ArrayList<ChannelInfo.ChannelItem>() : channels;
        selected = -1;
        notifyDataSetChanged();
    }

    public ChannelInfo.ChannelItem getSelectedChannel() {
        // The bounds check covers -1 and any index past the list's end, e.g. selected 3 with two
        // channels gives null.
        return selected >= 0 && selected < channels.size() ? channels.get(selected) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = DensityUtil.dp2px(12);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(channels.get(position).getName());
        view.setBackgroundResource(position == selected ? R.color.pay_channel_selected : R.color.pay_panel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after inserts; during a
                // pending layout it can be -1, which reads as no selection.
                selected = holder.getAdapterPosition();
                // A full refresh repaints the old row unselected and the new one selected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
