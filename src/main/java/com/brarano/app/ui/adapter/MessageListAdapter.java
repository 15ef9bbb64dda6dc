/*
 * Renders DiamondRecord's message list, fetched from that singleton on every bind and count, so
 * the adapter holds no data and shows changes once it is notified. Each row gives sender,
 * formatted time and text.
 */
package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.chat.ChatMessage;
import com.brarano.app.logic.videogame.DiamondRecord;
import com.brarano.app.util.DateUtils;

/**
 * DiamondRecord's chat messages: who sent it, when, and the text.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvTime;
        final TextView tvContent;

        Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, since RecyclerView attaches the row
        // itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatMessage msg = DiamondRecord.getInstance().getMessages().get(position);
        holder.tvName.setText(msg.getFrom());
        // msgTime must be decimal digits: Long.parseLong throws NumberFormatException on anything
        // else, null included, and the parsed long goes to the formatter with pattern MM/dd HH:mm.
        holder.tvTime.setText(DateUtils.getDateFormat("MM/dd HH:mm").format(Long.parseLong(msg.getMsgTime())));
        holder.tvContent.setText(msg.getContent());
    }

    @Override
    public int getItemCount() {
        return DiamondRecord.getInstance().getMessages().size();
    }
}
