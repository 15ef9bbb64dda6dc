/*
 * Abstract fragment that shows a grid of game rooms for one game type, a banner strip above it and
 * pull-to-refresh with load-more. Subclasses supply getGameType() and getSpanCount(). Refresh and
 * load-more requests go to GameRoomListManager, and the list is redrawn only when that manager
 * posts a RoomEvent back over EventBus. The banner is rebuilt from BannerManager both when the
 * page becomes visible and when a banner event arrives. The first refresh waits for the logged-in
 * user's own profile event.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.data.banner.BannerData;
import com.brarano.app.logic.videogame.BannerManager;
import com.brarano.app.logic.videogame.GameRoomListManager;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.find.FindAdapter;
import com.brarano.app.ui.adapter.find.FindItemDecoration;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.brarano.app.util.ResourceUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFindFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Stays true until the first qualifying profile event starts a refresh. After that,
     * initRefresh also calls refreshLayout.beginRefreshing() whenever the view is rebuilt.
     */
    boolean firstLoad = true;
    /**
     * Bound views are set in onCreateView by ButterKnife.bind, so they are null until the view
     * exists; several methods below check for null because events can arrive before or after that.
     */
    @BindView(R.id.recyclerView)
    CCRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.ibToUp)
    ImageView ibToUp;
    @BindView(R.id.bvBanner)
    BannerView bvBanner;
    /**
     * Created in initRecyclerView and kept between events; updateList and the span lookup skip
     * their work while it is null.
     */
    protected FindAdapter adapter;
    private GridLayoutManager layoutManager;

    public FindAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Scrolls back to the first item; the null check covers a click arriving when no view is
     * bound.
     */
    @OnClick
    void onIbToUpClick() {
        if (this.recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow inflation and come before the two init calls, because both of them
        // use the bound recyclerView and refreshLayout.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        initRefresh();
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Rebuilds the banner every time the page becomes visible, because BannerManager may have
        // loaded banners while this page was hidden.
        refreshBanner();
    }

    /** A page whose view was rebuilt shows what the manager holds for its type. */
    @Override
    protected void loadData() {
        updateList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The load-more request is sent whether or not more rooms exist. The hasMore answer
        // returned afterwards tells the layout whether to enter its loading-more state.
        loadMore();
        return hasMoreData();
    }

    protected void initRefresh() {
        this.refreshLayout.setDelegate(this);
        // Header drawables are identical in DynamicFragment; setInitialScale(0) starts the idle
        // image at zero scale.
        RefreshViewHolder holder = new RefreshViewHolder(getActivity(), true);
        holder.setIdleDrawable(R.drawable.refresh_anim_image_01);
        holder.setPullingDrawable(R.drawable.refresh_anim);
        holder.setRefreshingDrawable(R.drawable.refresh_anim);
        holder.setLoadingText(ResourceUtil.getString(R.string.pull_to_refresh_refreshing_label));
        holder.setInitialScale(0.0f);
        this.refreshLayout.setRefreshViewHolder(holder);
        if (!firstLoad) {
            this.refreshLayout.beginRefreshing();
        }
    }

    protected void initRecyclerView() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A direction of -1 asks whether the list can still scroll up. At the very top the
                // to-top button is hidden, and anywhere below it is shown.
                if (!recyclerView.canScrollVertically(-1)) {
                    BaseFindFragment.this.hideToTopButton();
                } else {
                    BaseFindFragment.this.showToTopButton();
                }
            }
        });
        // Hidden up front because a fresh list starts at the top and no scroll event has fired
        // yet.
        hideToTopButton();
        this.adapter = new FindAdapter(getContext(), getSpanCount());
        this.layoutManager = new CustomGridLayoutManager(getActivity(),
                getSpanCount());
        // Header-like items can span the whole row because the adapter decides each position's
        // width. If the adapter is missing, each cell falls back to one span.
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                return BaseFindFragment.this.adapter != null ? BaseFindFragment.this.adapter.getSpanSize(position) : 1;
            }
        });
        this.recyclerView.setLayoutManager(this.layoutManager);
        // createItemDecoration reads getAdapter(), so this call must stay after the adapter is
        // assigned above, or the decoration would get null.
        this.recyclerView.addItemDecoration(createItemDecoration());
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * A RoomEvent does not say which gesture it answers, so both the refresh header and the
     * load-more footer are closed. The null check covers events that arrive after the view is
     * gone.
     */
    protected void endRefreshing() {
        if (this.refreshLayout != null) {
            this.refreshLayout.endRefreshing();
            this.refreshLayout.endLoadingMore();
        }
    }

    protected void hideToTopButton() {
        this.ibToUp.setVisibility(View.GONE);
    }

    protected void showToTopButton() {
        this.ibToUp.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameRoomListManager.RoomEvent event) {
        if (event != null && event.getCode() >= 0) {
            switch (event.getCode()) {
                case 174:
                case 175:
                    endRefreshing();
                    updateList();
                    return;
                default:
                    return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerEvent(BannerManager.BannerEvent event) {
        // Only code 166 with status 0 rebuilds the banner; every other banner event leaves it as
        // it is.
        if (event != null && event.getCode() >= 0 && event.getCode() == 166
                && event.getStatus() == 0) {
            refreshBanner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserManager.UserProfileEvent event) {
        // Starts the first refresh only once, for profile event 81 about the logged-in user, and
        // only when the login check passes. Clearing firstLoad afterwards keeps later profile
        // events from refreshing again.
        if (event != null && event.getCode() >= 0) {
            if (event.getCode() == 81 && this.firstLoad &&
                    MeowApp.getInstance().getLoginUserId().equals(event.userId)
                    && Navigator.getLoginChecker().checkLogin(getActivity())) {
                beginRefresh();
                this.firstLoad = false;
            }
        }
    }

    protected void refreshBanner() {
        if (this.bvBanner != null) {
            // Banners are read from slot 0 of BannerManager. A null or empty result hides the
            // strip with GONE, so it takes no space above the grid.
            List<BannerData.Banner> banners = BannerManager.getInstance().getBanners(0);
            if (banners == null || banners.size() <= 0) {
                this.bvBanner.setVisibility(View.GONE);
                return;
            }
            this.bvBanner.setVisibility(View.VISIBLE);
            this.bvBanner.setAdapter(new BannerView.Adapter<ImageView, BannerData.Banner>() {
                public void bindView(BannerView banner, ImageView itemView, @Nullable BannerData.Banner model, int position) {
                    ImageLoader.getInstance().load(itemView, model.getImageUrl());
                }
            });
            // Tapping a banner navigates to its jump target, and banners with no jump target do
            // nothing.
            this.bvBanner.setDelegate(new BannerView.Delegate<ImageView, BannerData.Banner>() {
                public void onItemClick(BannerView banner, ImageView itemView, @Nullable BannerData.Banner model, int position) {
                    if (model != null && model.getJumpui() != null) {
                        Navigator.openJumpUi(model.getJumpui());
                    }
                }
            });
            this.bvBanner.setData(banners, null);
        }
    }

    protected void beginRefresh() {
        // Starts the header animation programmatically. The layout then calls
        // onBGARefreshLayoutBeginRefreshing, which sends the refresh request.
        if (this.refreshLayout != null) {
            this.refreshLayout.beginRefreshing();
        }
    }

    public void loadMore() {
        GameRoomListManager.getInstance().loadMore(getGameType());
    }

    public void refreshData() {
        GameRoomListManager.getInstance().refresh(getGameType());
    }

    protected boolean hasMoreData() {
        return GameRoomListManager.getInstance().hasMore(getGameType());
    }

    protected void updateList() {
        // Count and list are both read fresh from the manager for this page's game type. They are
        // handed to the adapter only once it exists.
        List<CardInfo> rooms = GameRoomListManager.getInstance().getRooms(getGameType());
        int roomCount = GameRoomListManager.getInstance().getRoomCount(getGameType());
        if (this.adapter != null) {
            this.adapter.setRoomCount(roomCount);
            this.adapter.setRooms(rooms);
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new FindItemDecoration(getAdapter(), getSpanCount());
    }

    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    protected abstract int getSpanCount();

    protected abstract int getGameType();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Only a null room list triggers a refresh, so an empty list that was already loaded is not
     * fetched again. The request is sent directly, without the pull animation.
     */
    public void refreshIfEmpty() {
        List<CardInfo> rooms = GameRoomListManager.getInstance().getRooms(getGameType());
        if (rooms == null) {
            refreshData();
        }
    }
}
