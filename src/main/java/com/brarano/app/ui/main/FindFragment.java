/*
 * Hosts the find screen: a ViewPager of child fragments (hot, verify, new and an optional match
 * page), a row of tab headers, and search and more buttons. The tag list fragmentTags decides how
 * many pages the pager shows. refreshTabs keeps that list and the child fragments in step with
 * whether the match tab is allowed. Header clicks and page swipes both go through setCurrentTab,
 * which recolours the headers and posts a TabChangeEvent. EventBus events for login, profile and
 * game data update the match tab and refresh the current page.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.Constants;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.GameSettings;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.AppBaseFragment;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogFactory;
import com.brarano.app.ui.event.TabChangeEvent;
import com.brarano.app.ui.widget.ActionPopup;
import com.brarano.app.ui.widget.TabItem;
import com.brarano.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends AppBaseFragment {
    /**
     * Popup behind the more button, built in initMoreMenu during onViewCreated.
     */
    private ActionPopup moreMenu;
    @BindView(R.id.tabMatch)
    View tabMatch;
    @BindView(R.id.hot_bottom)
    View hot_bottom;
    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.new_bottom)
    View new_bottom;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.match_bottom)
    View match_bottom;
    @BindView(R.id.tvMatch)
    TextView tvMatch;
    @BindView(R.id.verify_bottom)
    View verify_bottom;
    @BindView(R.id.tvVerify)
    TextView tvVerify;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

	/**
	 * Created in onViewCreated; refreshTabs notifies it whenever the tag list changes so the page
	 * count follows.
	 */
	FindPagerAdapter pagerAdapter;
    /**
     * Its size is the pager's page count: 3 without the match page, 4 with it. Its order is not
     * used for positions, which getItem maps by itself.
     */
    List<String> fragmentTags;

    private int currentTab = 0; // 0 hot 1 verify 2 new 3 match
    /**
     * True until the first qualifying profile event 81 has updated the match tab.
     */
    boolean profileChecked = true;

    @OnClick
    void onClickHot() {
        setCurrentTab(0, false);
	    // A header click first updates the headers, then moves the pager. The pager's
	    // onPageSelected then calls setCurrentTab again with the same index, which returns early,
	    // so only one TabChangeEvent is posted.
	    scrollToTab(currentTab);
    }

    @OnClick
    void onClickVerify() {
        setCurrentTab(1, false);
	    scrollToTab(currentTab);
    }

    @OnClick
    void onClickNew() {
        setCurrentTab(2, false);
	    scrollToTab(currentTab);
    }

    @OnClick
    void onClickMatch() {
        setCurrentTab(3, false);
	    scrollToTab(currentTab);
    }

	private void scrollToTab(int index) {
		// Indexes outside the tag list are ignored. For example, the match index 3 does nothing
		// while the list holds only 3 tags.
		if (viewpager == null || fragmentTags == null || fragmentTags.size() <= index || index < 0) {
			return;
		}

		viewpager.setCurrentItem(index);
	}

	private void setCurrentTab(int index, boolean forceUpdate) {
        // Re-selecting the current tab does nothing unless forceUpdate is set, which avoids
        // redrawing the headers and posting the event twice.
        if (currentTab == index && !forceUpdate) {
            return;
        }
        currentTab = index;
        // The selected header gets sColor and a visible underline. The others get dColor and an
        // INVISIBLE underline, which keeps their space so the header row does not shift.
        int sColor = getResources().getColor(R.color.font_color_6);
        int dColor = getResources().getColor(R.color.font_color_1);
        switch (currentTab) {
            case 0:
                tvHot.setTextColor(sColor);
                tvNew.setTextColor(dColor);
                tvMatch.setTextColor(dColor);

                hot_bottom.setVisibility(View.VISIBLE);
                new_bottom.setVisibility(View.INVISIBLE);
                match_bottom.setVisibility(View.INVISIBLE);

                tvVerify.setTextColor(dColor);
                verify_bottom.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvHot.setTextColor(dColor);
                tvNew.setTextColor(dColor);
                tvMatch.setTextColor(dColor);

                hot_bottom.setVisibility(View.INVISIBLE);
                new_bottom.setVisibility(View.INVISIBLE);
                match_bottom.setVisibility(View.INVISIBLE);

                tvVerify.setTextColor(sColor);
                verify_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvHot.setTextColor(dColor);
                tvNew.setTextColor(sColor);
                tvMatch.setTextColor(dColor);

                hot_bottom.setVisibility(View.INVISIBLE);
                new_bottom.setVisibility(View.VISIBLE);
                match_bottom.setVisibility(View.INVISIBLE);

                tvVerify.setTextColor(dColor);
                verify_bottom.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvHot.setTextColor(dColor);
                tvNew.setTextColor(dColor);
                tvMatch.setTextColor(sColor);

                hot_bottom.setVisibility(View.INVISIBLE);
                new_bottom.setVisibility(View.INVISIBLE);
                match_bottom.setVisibility(View.VISIBLE);

                tvVerify.setTextColor(dColor);
                verify_bottom.setVisibility(View.INVISIBLE);
                break;
            default:
                // For an index outside 0..3 no header changes and no TabChangeEvent is posted.
                return;
        }
        postTabChanged();
    }

    private void postTabChanged() {
		EventBus.getDefault().post(new TabChangeEvent());
	}

    @OnClick
    void onIbSearchClick() {
        Navigator.openSearch("video_search");
    }

    @BindView(R.id.ibSearch)
    ImageButton ibSearch;
    @BindView(R.id.ibMore)
    ImageButton ibMore;
    @BindView(R.id.rlBar)
    RelativeLayout rlBar;

    @OnClick
    void onIbMoreClick() {
        moreMenu.show(ibMore);
    }

    @OnClick
    void onIbMatchClick() {
        // Without a match card the button does nothing. Otherwise the card's message is shown in a
        // hint dialog whose result is ignored.
        CardInfo matchCard = GameDataManager.getInstance().getMatchCard();
        if (matchCard == null) {
            return;
        }

        DialogFactory.showHint(getActivity(), matchCard.getMessage(), new DialogCallback() {

            @Override
            public void onResult(int result, DialogCallback.Result action) {
            }
        });
    }

    public void refreshTabs() {
        CardInfo matchCard = GameDataManager.getInstance().getMatchCard();
        // The match page is shown only when the user is logged in, a match card exists with state
        // 1, and the user is authorized. updateMatchTab checks the same condition.
        boolean showMatch = MeowApp.getInstance().isLoggedIn() && matchCard != null && matchCard.getState() == 1
                && UserManager.getInstance().isAuthorized();
        tabMatch.setVisibility(showMatch ? View.VISIBLE : View.GONE);

        // Each child is created only when findFragment returns null for its tag, so repeated calls
        // reuse the children that already exist.
        if (findFragment("NewFragment") == null) {
            addFragment(new NewFragment(), "NewFragment");
        }
        if (findFragment("VerifyFragment") == null) {
            addFragment(new VerifyFragment(), "VerifyFragment");
        }
        if (findFragment("HotFragment") == null) {
            addFragment(new HotFragment(), "HotFragment");
        }
        if (showMatch) {
            if (findFragment("MatchFragment") == null) {
                addFragment(new MatchNativeFragment(), "MatchFragment");
            }
        } else {
            removeFragment("MatchFragment");
        }

        // The base tags are built only when the list is missing or empty. Later calls just add or
        // remove the match tag, and the contains check keeps it from being added twice.
        if (fragmentTags == null || fragmentTags.size() == 0) {
            fragmentTags = new ArrayList<String>(showMatch ? 4 : 3);
            fragmentTags.add("NewFragment");
            fragmentTags.add("VerifyFragment");
            fragmentTags.add("HotFragment");
        }
        if (showMatch) {
            if (!fragmentTags.contains("MatchFragment")) {
                fragmentTags.add("MatchFragment");
            }
        } else {
            fragmentTags.remove("MatchFragment");
        }

		// The pager reads getCount from fragmentTags, so it must be told when the list grows or
		// shrinks.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
    }

	@Override
	protected List<String> getFragmentTags() {
		// Builds the tags on first request, so callers never get null here after refreshTabs has
		// run.
		if (fragmentTags == null || fragmentTags.size() == 0) {
			refreshTabs();
		}
		return fragmentTags;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Initialize Views
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		ButterKnife.bind(this, view);
		initTitleBar(rlBar);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Tags and children must exist before the pager adapter is set, or getCount would return 0
		// and no pages would be created.
		refreshTabs();
		initMoreMenu();
		// ViewPager
		pagerAdapter = new FindPagerAdapter(getChildFragmentManager());
		viewpager.setAdapter(pagerAdapter);
		// Swiping to a page selects the matching header. For a room-list page, it also fetches
		// rooms if that page has none loaded yet.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Fragment f = null;
				if (position == 0) {
					f = findFragment("HotFragment");
					setCurrentTab(0, false);
				} else if (position == 1) {
					f = findFragment("VerifyFragment");
					setCurrentTab(1, false);
				} else if (position == 2) {
					f = findFragment("NewFragment");
					setCurrentTab(2, false);
				} else if (position == 3) {
					f = findFragment("MatchFragment");
					setCurrentTab(3, false);
				}
				if (f != null && f instanceof BaseFindFragment) {
					((BaseFindFragment)f).refreshIfEmpty();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// currentTab already starts at 0, so without forcing, setCurrentTab would return early and
		// the headers would never get their first colours.
		setCurrentTab(0, true);
		scrollToTab(currentTab);
	}

	private TabItem createTabItem(int id, int resId, int iconId) {
        TabItem item = new TabItem(id, getString(resId), null);
        // The icon is set only for a positive resource id, so passing 0 gives a text-only item.
        if (iconId > 0) {
            item.setIcon(getResources().getDrawable(iconId));
        }
        return item;
    }

    private void initMoreMenu() {
        // The popup ends up with one item, action id 2. The second setShowArrow call below
        // overrides the first, so no arrow is shown.
        moreMenu = new ActionPopup(getActivity(), 1);
        moreMenu.setShowArrow(true);

        TabItem item = createTabItem(2, R.string.chat_record, R.drawable.host_more_icon_jl);
        moreMenu.addItem(item, R.layout.action_video_game_item_vertical);

        moreMenu.setShowArrow(false);
        moreMenu.setFocusable(false);
        moreMenu.setWidth(DensityUtil.dp2px(120.0f));
        moreMenu.setBackground(R.drawable.host_choose_pop_bg);

        setMoreMenuListener();
        // Also applies the match-tab rule here, since the menu is built during onViewCreated right
        // after the first refreshTabs.
        updateMatchTab();
    }

    public void updateMatchTab() {
        CardInfo matchCard = GameDataManager.getInstance().getMatchCard();
        // tabMatch is null before the view is bound, so only its visibility update is skipped.
        // refreshTabs still runs.
        if (tabMatch != null) {
            if (MeowApp.getInstance().isLoggedIn() && matchCard != null && matchCard.getState() == 1
                    && UserManager.getInstance().isAuthorized()) {
                tabMatch.setVisibility(View.VISIBLE);
            } else {
                tabMatch.setVisibility(View.GONE);
            }
        }
        refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserManager.UserProfileEvent event) {
        if (event != null && event.getCode() >= 0) {
            switch (event.getCode()) {
                // Code 20, with the login check passing, updates the match tab and sends a refresh
                // request for the current page without showing the pull animation.
                case 20:
                    if (Navigator.getLoginChecker().checkLogin(getActivity())) {
                        clearPending();
                        updateMatchTab();
                        refreshCurrentFragment(false);
                    }
                    break;
                case 81:
                    // Code 81 updates the match tab only once, for the logged-in user's own
                    // profile, and only when the login check passes.
                    if (profileChecked && MeowApp.getInstance().getLoginUserId().equals(event.userId)
                            && Navigator.getLoginChecker().checkLogin(getActivity())) {
                        clearPending();
                        updateMatchTab();
                        profileChecked = false;
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameDataManager.GameDataEvent event) {
        if (event != null && event.getCode() >= 0) {
            switch (event.getCode()) {
                // Code 83 refreshes the current page with the visible header animation.
                case 83:
                    clearPending();
                    refreshCurrentFragment(true);
                    break;
            }
        }
    }

    public void refreshCurrentFragment(boolean needRefresh) {
        // Only room-list pages are refreshed. needRefresh true shows the header through
        // beginRefresh, while false calls refreshData directly with no animation.
        Fragment currentFragment = findFragment(getCurrentTag());
        if (currentFragment != null && currentFragment instanceof BaseFindFragment) {
            if (needRefresh) {
                ((BaseFindFragment) currentFragment).beginRefresh();
            } else {
                ((BaseFindFragment) currentFragment).refreshData();
            }
        }
    }

    public String getCurrentTag() {
        // Maps the tab index to its child tag with the same numbering as the pager positions, and
        // returns null for any other index.
        switch (currentTab) {
            case 0:
                return "HotFragment";
            case 1:
                return "VerifyFragment";
            case 2:
                return "NewFragment";
            case 3:
                return "MatchFragment";
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // FragmentPagerAdapter updates a child's visibility hint when pages change, not when this
        // parent's hint changes. So the hint is passed on here, but only to the match page.
        super.setUserVisibleHint(isVisibleToUser);
        Fragment matchFragment = findFragment(getCurrentTag());
        if (matchFragment != null && matchFragment instanceof MatchNativeFragment) {
            matchFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The refresh flag is cleared even when the current page is not a room list, so a pending
        // refresh is dropped rather than kept for later.
        if (GameSettings.getInstance().isRefreshNeeded()) {
            Fragment currentFragment = findFragment(getCurrentTag());
            if (currentFragment instanceof BaseFindFragment) {
                ((BaseFindFragment) currentFragment).beginRefresh();
            }
            GameSettings.getInstance().setRefreshNeeded(false);
        }
    }

    private void clearPending() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void setMoreMenuListener() {
        if (moreMenu != null) {
            moreMenu.setOnItemClickListener(new ActionPopup.OnItemClickListener() {

                @Override
                public void onItemClick(ActionPopup popup, int index, int actionId) {
                    // Action 2 opens the message screen and action 3 opens the web page; any other
                    // id is ignored.
                    switch (actionId) {
                        case 2:
                            Navigator.openMessage(0);
                            break;
                        case 3:
                            Navigator.openWebPage(Constants.WEB_PAGE_URL);
                            break;
                    }
                }
            });
        }

    }

    /**
     * Pages come from findFragment by tag rather than being created here, so refreshTabs owns
     * child creation.
     */
    private class FindPagerAdapter extends FragmentPagerAdapter {

        public FindPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map to tags as 0 hot, 1 verify, 2 new and 3 match, matching currentTab.
            // Position 3 is requested only while the tag list holds the match tag.
            if (position == 0) {
                return findFragment("HotFragment");
            } else if (position == 2) {
                return findFragment("NewFragment");
            } else if (position == 3) {
				return findFragment("MatchFragment");
			} else if (position == 1) {
				return findFragment("VerifyFragment");
			}
            return null;
        }

        @Override
        public int getCount() {
            return fragmentTags == null ? 0 : fragmentTags.size();
        }
    }
}
