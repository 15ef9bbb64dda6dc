/*
 * Shows one row per group id from GameCountManager.getGroups(), reading that singleton on every
 * count and bind instead of keeping a copy, so rows follow its current lists once the adapter is
 * notified. A row's title comes from a fixed id-to-string mapping, its text from the last message
 * of the group's local history, and its badge from the unread count; a tap clears that count and
 * opens the notice list.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.chat.ChatMessage;
import com.brarano.app.logic.videogame.GameCountManager;
import com.brarano.app.ui.Navigator;

import java.util.List;

/**
 * The notify groups that have messages (GameCountManager's group list): title, latest text and
 * unread count. A tap opens the group's notice list.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.Holder> {
    private final LayoutInflater inflater;

    public DynamicAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvCount;

        Holder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Position indexes getGroups() directly, so getItemCount and this call must see the same
        // list.
        final int groupId = GameCountManager.getInstance().getGroups().get(position);
        List<ChatMessage> messages = GameCountManager.getInstance().getLocalHistoryMessages(groupId);
        holder.tvTitle.setText(getTitle(groupId));
        holder.tvContent.setText(messages.get(messages.size() - 1).getContent());
        int cnt = GameCountManager.getInstance().getUnreadCount(groupId);
        holder.tvCount.setVisibility(cnt > 0 ? View.VISIBLE : View.GONE);
        // E.g. 42 shows "42", 150 shows "99+", and 0 hides the badge.
        holder.tvCount.setText(cnt < 100 ? String.valueOf(cnt) : "99+");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unread is cleared before navigating; this row's badge changes only when the
                // adapter is next notified.
                GameCountManager.getInstance().clearUnread(groupId);
                Navigator.openNotifyList(String.valueOf(groupId));
            }
        });
    }

    @Override
    public int getItemCount() {
        return GameCountManager.getInstance().getGroups().size();
    }

    /**
     * Group ids 105, 106, 108, 109, 110 and 111 each get their own string resource; any other id,
     * 107 included, falls back to the default string.
     */
    private static int getTitle(int groupId) {
        switch (groupId) {
            case 105:
                return R.string.follow;
            case 106:
                return R.string.add_tag_money_jl;
            case 108:
                return R.string.miss_call;
            case 109:
                return R.string.like;
            case 110:
                return R.string.comment;
            case 111:
                return R.string.official_activity;
            default:
                return R.string.system_msg;
        }
    }
}
