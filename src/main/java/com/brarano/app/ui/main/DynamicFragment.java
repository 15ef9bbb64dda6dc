/*
 * Shows a single list driven by GameCountManager and count events, with an empty view that appears
 * whenever the adapter has no items. The refresh layout is set up only for its header look:
 * pull-down is disabled and both delegate callbacks do nothing. The fragment registers itself as
 * the manager's count listener when its view is created and unregisters by passing null when the
 * view is destroyed. After every count change or qualifying count event it notifies the adapter
 * and updates the empty view.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.logic.CountEvents;
import com.brarano.app.logic.videogame.GameCountManager;
import com.brarano.app.ui.adapter.DynamicAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.SpaceItemDecoration;
import com.brarano.app.util.DensityUtil;
import com.brarano.app.util.ResourceUtil;

import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        GameCountManager.GameCountListener {
    private DynamicAdapter adapter;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_fragment, container, false);
        ButterKnife.bind(this, view);

        // Both the adapter and the decoration are created per view, so a rebuilt view starts with
        // a new adapter.
        adapter = new DynamicAdapter(getActivity());
        recyclerView.addItemDecoration(new SpaceItemDecoration(ContextCompat.getColor(getActivity(), R.color.transparent), 1,
                DensityUtil.dp2px(5f)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        initRefreshLayout();
        // The listener is registered before counts are requested, so a result from requestCounts
        // has somewhere to be delivered.
        GameCountManager.getInstance().registerListener(this);
        GameCountManager.getInstance().requestCounts();
        // Sets the empty view right away from the new adapter's item count, before any count
        // result has arrived.
        updateEmptyView();
        return view;
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder holder = new RefreshViewHolder(getActivity(), true);
        holder.setIdleDrawable(R.drawable.refresh_anim_image_01);
        holder.setPullingDrawable(R.drawable.refresh_anim);
        holder.setRefreshingDrawable(R.drawable.refresh_anim);
        holder.setLoadingText(ResourceUtil.getString(R.string.pull_to_refresh_refreshing_label));
        holder.setInitialScale(0.0f);
        refreshLayout.setRefreshViewHolder(holder);
        // Pull-down is switched off, so the empty onBGARefreshLayoutBeginRefreshing is not reached
        // by a user pull.
        refreshLayout.setPullDownRefreshEnable(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {}

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout not to enter a loading-more state.
        return false;
    }

    @Override
    public void onCountChanged(int accountType) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        adapter.notifyDataSetChanged();
        GameCountManager.getInstance().reloadCounts();
        updateEmptyView();
    }

    @Subscribe
    public void onRecvCount(CountEvents.CountEvent event) {
        // Codes 169, 161 and 164 redraw the list. The empty view is updated for every count event,
        // including codes that do not redraw.
        if (event.getCode() == 169) {
            adapter.notifyDataSetChanged();
        } else if (event.getCode() == 161 || event.getCode() == 164) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Without this guard, a call made before onCreateView has built the adapter and views, or
        // after onDestroyView has cleared them, would hit null.
        if (adapter == null || emptyView == null) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null replaces this fragment as the manager's listener, so count callbacks stop
        // reaching a destroyed view.
        GameCountManager.getInstance().registerListener(null);
        this.emptyView = null;
        // The delegate is detached before the layout reference is dropped, so the layout no longer
        // points back at this fragment.
        this.refreshLayout.setDelegate(null);
        this.refreshLayout = null;
        this.adapter = null;
        this.recyclerView = null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
