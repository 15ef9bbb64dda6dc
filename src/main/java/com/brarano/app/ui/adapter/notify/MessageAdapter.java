/*
 * Binds a list of ChatMessage objects to rows whose layout each subclass picks through
 * getItemLayout. onCreateViewHolder inflates that layout into a Holder that caches its two text
 * views, and onBindViewHolder fills them from the message at that position. setData replaces the
 * whole list and redraws every row.
 */
package com.brarano.app.ui.adapter.notify;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice list: each message's text and time, in the subclass's item layout.
 */
public abstract class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound before setData is
     * called.
     */
    private List<ChatMessage> data = new ArrayList<>();

    protected abstract int getItemLayout();

    public void setData(List<ChatMessage> data) {
        // The caller's list is kept by reference, so later edits to it show only after another
        // notify call; passing null makes getItemCount throw on size().
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatMessage message = data.get(position);
        holder.tvContent.setText(message.getContent());
        // msgTime must be a decimal string of epoch milliseconds, otherwise Long.parseLong throws
        // NumberFormatException; the time is formatted in the device's time zone as month/day
        // hour:minute, for example 03/07 14:05.
        holder.tvTime.setText(DateFormat.format("MM/dd HH:mm", Long.parseLong(message.getMsgTime())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up both text views once per inflated row, so binding never searches the hierarchy
     * again; every item layout must contain the ids tvContent and tvTime.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final TextView tvTime;

        Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
