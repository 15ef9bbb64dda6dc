/*
 * Lists cards where the first roomCount positions use the host layout and later ones the user
 * layout; getSpanSize gives a host one column and a user the whole row, for a grid span lookup
 * with spanCount columns. Both layouts bind through one Holder, so each must contain ivHeader and
 * tvNickName.
 */
package com.brarano.app.ui.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Find lists: the first roomCount items are host cards, one column each; the rest are user
 * rows across the full width.
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.Holder> {
    private static final int TYPE_HOST = 0;
    private static final int TYPE_USER = 1;

    private final Context context;
    private final int spanCount;
    private int roomCount;
    private List<CardInfo> rooms = new ArrayList<CardInfo>();

    public FindAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    public void setRoomCount(int roomCount) {
        // Takes effect on the next bind; unlike setRooms it does not refresh the list, so call it
        // before setRooms.
        this.roomCount = roomCount;
    }

    public void setRooms(List<CardInfo> rooms) {
        // The list is copied, so later changes to the caller's list reach the adapter only through
        // another setRooms.
        this.rooms = rooms == null ? new ArrayList<CardInfo>() : new ArrayList<CardInfo>(rooms);
        notifyDataSetChanged();
    }

    public int getSpanSize(int position) {
        // E.g. spanCount 2, roomCount 4: positions 0-3 fill two rows of two cards, and position 4
        // onward take a full row each.
        return getItemViewType(position) == TYPE_HOST ? 1 : spanCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position < roomCount ? TYPE_HOST : TYPE_USER;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(
                viewType == TYPE_HOST ? R.layout.item_find_host : R.layout.item_find_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CardInfo card = rooms.get(position);
        holder.tvNickName.setText(card.getNickname());
        ImageLoader.getInstance().load(holder.ivHeader, card.getAvatar());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivHeader;
        final TextView tvNickName;

        Holder(View itemView) {
            super(itemView);
            ivHeader = (ImageView) itemView.findViewById(R.id.ivHeader);
            tvNickName = (TextView) itemView.findViewById(R.id.tvNickName);
        }
    }
}
