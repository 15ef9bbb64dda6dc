/*
 * Manages room data from two sources. One is the flat roomList, filled from room-list replies
 * (code 134). The other is a set of RoomPage pagers keyed by type and gender type, filled from
 * rank-list (174) and host-list (175) replies. refresh and loadMore go through requestPage, which
 * marks a pager busy and sends a request with this manager as callback. Every reply goes to the
 * main thread, where onMainThread clears the busy flags, replaces page-1 data or appends later
 * pages, and posts a RoomEvent. The getters look up the pager for the gender type of
 * GameDataManager's current card, so their results follow that card.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.logic.GameSettings;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.room.HostListProtocol;
import com.brarano.app.logic.protocol.room.RankListProtocol;
import com.brarano.app.logic.protocol.room.RoomListProtocol;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.ArrayHelper;
import com.brarano.app.util.ListHelper;
import com.brarano.app.util.StringFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间列表数据管理
 */
public class GameRoomListManager extends BaseManager {

    public static class RoomEvent extends BaseEvent {
    }

    /**
     * Created eagerly when the class loads.
     */
    private static GameRoomListManager instance = new GameRoomListManager();

    private GameRoomListManager() {
    }

    public static GameRoomListManager getInstance(){
        return instance;
    }

    /**
     * 是否首次/加载
     */
    private boolean firstLoading = false;
    /**
     * Cleared when a room-list page after the first arrives successfully; firstLoading is cleared
     * by page 1 in the same way.
     */
    private boolean moreLoading = false;

    /**
     * 是否还有更多
     */
    private boolean hasMore = false;

    /**
     * 当前请求的页面
     */
    private int currentPage = 0;

    /**
     * 请求的类型
     */
    private int requestType = 0;

    /**
     * Returns null for a null or empty id. A match in any paged list wins over a match in
     * roomList.
     */
    public CardInfo findRoom(String roomId) {
        CardInfo _room = null;
        if (StringFormatter.isEmpty(roomId)) {
            return _room;
        }
        if (roomList != null && roomList.size() > 0) {
            for (CardInfo room : roomList) {
                // Rooms with an empty id are skipped; the first room whose id equals roomId ends
                // the loop.
                if (StringFormatter.isEmpty(room.getId())) {
                    continue;
                }
                if (roomId.equals(room.getId())) {
                    _room = room;
                    break;
                }
            }
        }
        // pageMap is a LinkedHashMap, so pagers are searched in the order they were first created
        // and the first hit is returned; a roomList match is returned only when no pager holds the
        // id.
        if (pageMap != null && pageMap.size() > 0) {
            for (Map.Entry<String, RoomPage> entry : pageMap.entrySet()) {
                if (entry.getValue() != null) {
                    // 分页列表中找到的房间优先
                    CardInfo pageRoom = entry.getValue().findRoom(roomId);
                    if (pageRoom != null) {
                        return pageRoom;
                    }
                }
            }
        }
        return _room;
    }

    /**
     * 房间列表
     */
    private ArrayList<CardInfo> roomList;


    public ArrayList<CardInfo> getRoomList() {
        return roomList;
    }

    @Override
    public void onAsynThread(Message msg) {
        // Every reply is forwarded whatever its code, and filtering happens in onMainThread.
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        // A reply without a bundle is dropped and no event is posted.
        if (msg == null || msg.getData() == null) {
            return;
        }
        RoomEvent evt = new RoomEvent();
        Bundle bundle = msg.getData();

        // A result of 0 is success; the code is put on the event before the switch, so the posted
        // event carries it in all branches.
        int result = bundle.getInt("result");
        evt.setMsgWhat(msg.what);
        switch (msg.what) {
            case 134:
                RoomListProtocol.Request roomReq = (RoomListProtocol.Request) bundle.getSerializable("req");
                RoomListProtocol.Response roomResp = (RoomListProtocol.Response) bundle.getSerializable("resp");
                if (roomReq == null || roomResp == null) {
                    result = 1;
                }
                // A reply whose request type differs from requestType is discarded without posting
                // an event.
                if (roomReq.getType() != requestType) {
                    return;
                }
                if (result == 0) {
                    // Page 1 empties roomList before adding and later pages append, e.g. page 1
                    // with 20 rooms then page 2 with 20 gives 40; hasMore and currentPage come
                    // from this reply.
                    if (roomReq.getPage() == 1) {
                        firstLoading = false;
                    } else {
                        moreLoading = false;
                    }
                    hasMore = roomResp.hasMore();
                    currentPage = roomReq.getPage();

                    if (roomList == null) {
                        roomList = new ArrayList<CardInfo>();
                    }

                    if (roomReq.getPage() == 1) {
                        roomList.clear();
                    }
                    if (!ArrayHelper.isEmpty(roomResp.getData())) {
                        roomList.addAll(Arrays.asList(roomResp.getData()));
                    }
                }
                break;
            case 174:
            case 175:
                RankListProtocol.Request rankReq = null;
                HostListProtocol.Request hostReq = null;
                HostListProtocol.Response hostResp = null;
                RankListProtocol.Response rankResp = null;
                List<CardInfo> onlinelist = null;
                List<CardInfo> hostlist = null;
                int page;
                RoomPage rp;
                boolean pageHasMore;
                if (msg.what == 174) {
                    rankReq = (RankListProtocol.Request) bundle.getSerializable("req");
                    rankResp = (RankListProtocol.Response) bundle.getSerializable("resp");
                    if (rankReq == null) {
                        return;
                    }
                    page = rankReq.getPage();
                    // Passing false means no pager is created here, so a reply for a key that was
                    // never requested ends without an event.
                    rp = getOrCreatePage(rankReq.getRankid(), rankReq.getGenderType(), false);
                    if (rp == null) {
                        return;
                    }
                    // The busy flags are cleared before the response is checked, so a reply with a
                    // missing response still lets the next refresh or load-more through, although
                    // no event is posted.
                    rp.setRefreshing(false);
                    rp.setLoadingMore(false);
                    if (rankResp == null) {
                        return;
                    }
                    pageHasMore = rankResp.hasMore();
                    onlinelist = rankResp.getUserList();
                    hostlist = rankResp.getHostList();
                } else {
                    hostReq = (HostListProtocol.Request) bundle.getSerializable("req");
                    hostResp = (HostListProtocol.Response) bundle.getSerializable("resp");
                    if (hostReq == null) {
                        return;
                    }
                    page = hostReq.getPage();
                    // Host-list responses are kept under type 3 and the current gender type, the
                    // key the page was created under.
                    rp = getOrCreatePage(3, getGenderType(), false);
                    if (rp == null) {
                        return;
                    }
                    rp.setRefreshing(false);
                    rp.setLoadingMore(false);
                    if (hostResp == null) {
                        return;
                    }
                    pageHasMore = hostResp.hasMore();
                    onlinelist = null;
                    hostlist = hostResp.getHostList();
                }

                // Page 1 replaces a list and later pages append to it; an absent or empty list in
                // the reply leaves the stored one untouched, e.g. a page-1 reply with no hosts
                // keeps the old host list.
                boolean firstPage = page == 1;
                rp.setPage(page);

                if (hostlist != null && hostlist.size() > 0) {
                    if (!firstPage) {
                        rp.addHostList(hostlist);
                    } else {
                        rp.setHostList(hostlist);
                    }
                }
                if (onlinelist != null && onlinelist.size() > 0) {
                    if (!firstPage) {
                        rp.addUserList(onlinelist);
                    } else {
                        rp.setUserList(onlinelist);
                    }
                }
                // loadMore reads this flag to decide whether another page is asked for.
                rp.setHasMore(pageHasMore);
                break;
            default:
                break;
        }
        evt.setResult(result);
        EventBus.getDefault().post(evt);
    }

    private Map<String, RoomPage> pageMap = null;

    /**
     * Keys are "type_genderType", so type 1 with gender type 2 is stored under "1_2"; with create
     * false an unknown key returns null.
     */
    private RoomPage getOrCreatePage(int type, int genderType, boolean create) {
        if (pageMap == null) {
            pageMap = new LinkedHashMap<String, RoomPage>();
        }
        String key = type + "_" + genderType;
        RoomPage rp = pageMap.get(key);
        if (rp == null && create) {
            rp = new RoomPage(type, genderType);
            pageMap.put(key, rp);
        }
        return rp;
    }

    /**
     * Falls back to gender type 2 when there is no current card.
     */
    private int getGenderType() {
        CardInfo _room = GameDataManager.getInstance().getCurrentCard();
        return _room != null ? _room.getGenderType() : 2;
    }

    /**
     * 请求一页数据
     */
    private void requestPage(int type, boolean loadmore) {
        int genderType = getGenderType();
        // The pager is created on demand; while it is refreshing or loading more, a new request is
        // skipped, so each pager has at most one request in flight.
        RoomPage rp = getOrCreatePage(type, genderType, true);
        if (rp == null || rp.isRefreshing() || rp.isLoadingMore()) {
            return;
        }
        int page = 1;
        // Load-more asks for the page after the last stored one, e.g. stored page 2 gives a
        // request for page 3; refresh always asks for page 1. The flag set here is cleared when
        // the reply reaches onMainThread.
        if (loadmore) {
            page = rp.getPage() + 1;
            rp.setLoadingMore(true);
        } else {
            rp.setRefreshing(true);
        }
        BaseRequest req = null;
        switch (type) {
            // Type 3 sends a host-list request with gender type 0, while the reply is stored under
            // the current gender type. Types 1 and 2 send a rank-list request with the type as
            // rank id and the current gender type. For any other type nothing is sent.
            case 3:
                req = new HostListProtocol.Request();
                ((HostListProtocol.Request) req).setGenderType(0);
                ((HostListProtocol.Request) req).setPage(page);
                break;
            case 1:
                req = new RankListProtocol.Request();
                ((RankListProtocol.Request) req).setGenderType(genderType);
                ((RankListProtocol.Request) req).setPage(page);
                ((RankListProtocol.Request) req).setRankid(type);
                break;
            case 2:
                req = new RankListProtocol.Request();
                ((RankListProtocol.Request) req).setGenderType(genderType);
                ((RankListProtocol.Request) req).setPage(page);
                ((RankListProtocol.Request) req).setRankid(type);
                break;
            default:
                break;

        }
        if (req != null) {
            RequestManager.getInstance().request(req, this);
        }
    }

    /**
     * 刷新
     */
    public void refresh(final int type) {
        requestPage(type, false);
    }

    /**
     * 加载更多
     */
    public void loadMore(int type) {
        // More is requested only when this pager's last reply reported more pages; without a
        // pager, hasMore returns false.
        if (hasMore(type)) {
            requestPage(type, true);
        }
    }


    /**
     * 是否还有更多数据
     */
    public boolean hasMore(int type) {
        int genderType = getGenderType();
        RoomPage rp = getOrCreatePage(type, genderType, false);
        return rp != null && rp.hasMore();
    }


    /**
     * 返回列表，房主全民在最前面
     */
    public List<CardInfo> getRooms(int type) {
        // Returns the pager's combined host-then-user list, or null when no pager exists for the
        // current gender type.
        int genderType = getGenderType();
        RoomPage rp = getOrCreatePage(type, genderType, false);
        if (rp != null) {
            return rp.getAllRooms();
        }
        return null;
    }

    public int getRoomCount(int type) {
        // Counts only host entries, and gives 0 when there is no pager or host list.
        int genderType = getGenderType();
        RoomPage rp = getOrCreatePage(type, genderType, false);
        if (rp != null && rp.getHostList() != null) {
            return rp.getHostList().size();
        }
        return 0;
    }

    /**
     * 房间列表分页器
     */
    public static class RoomPage {

        /**
         * 当前加载到的页码
         */
        private int page = 1;

        /**
         * 是否正在刷新
         */
        private boolean refreshing = false;

        /**
         * 是否正在加载更多
         */
        private boolean loadingMore = false;


        /**
         * 是否还有下一页
         */
        private boolean hasMore = false;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        public void setLoadingMore(boolean loadingMore) {
            this.loadingMore = loadingMore;
        }

        public boolean hasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        /**
         * 房主列表数据
         */
        private List<CardInfo> hostList;


        public List<CardInfo> getHostList() {
            return hostList;
        }


        /**
         * Removes the items whose id GameSettings reports as blocked, changing the given list in
         * place and returning that same list. A null or empty list is returned as is. Null items
         * are never checked and remain in the list.
         */
        private List<CardInfo> filterList(List<CardInfo> list) {
            if (ListHelper.isEmpty(list)) {
                return list;
            }
            List<CardInfo> temp = new ArrayList<CardInfo>();
            for (CardInfo item : list) {
                if (item == null) {
                    continue;
                }
                if (GameSettings.getInstance().isBlocked(item.getId())) {
                    temp.add(item);
                }
            }
            if (temp.size() > 0) {
                list.removeAll(temp);
            }
            return list;
        }


        public void setHostList(List<CardInfo> hostList) {
            // The filtered list handed in becomes hostList itself, so later appends go into the
            // caller's list object.
            this.hostList = filterList(hostList);
        }

        public void addHostList(List<CardInfo> _hostList) {
            // An absent or empty batch is ignored. Otherwise the filtered items are appended, or
            // become hostList when none is held yet.
            if (_hostList == null || _hostList.size() <= 0) {
                return;
            }
            if (hostList != null) {
                hostList.addAll(filterList(_hostList));
            } else {
                setHostList(_hostList);
            }
        }


        /**
         * 游客列表数据
         */
        private List<CardInfo> userList;

        public void setUserList(List<CardInfo> userList) {
            this.userList = filterList(userList);
        }

        public void addUserList(List<CardInfo> _userList) {
            // Same rules as addHostList, applied to the user list.
            if (_userList == null || _userList.size() <= 0) {
                return;
            }
            if (userList != null) {
                userList.addAll(filterList(_userList));
            } else {
                setUserList(_userList);
            }
        }

        private List<CardInfo> allRooms;

        /**
         * 房主列表在上，用户列表在下
         */
        public List<CardInfo> getAllRooms() {
            // One list object is reused and rebuilt on each call, hosts first and then users; a
            // list returned earlier is cleared and refilled by the next call.
            if (allRooms == null) {
                allRooms = new ArrayList<CardInfo>();
            }
            allRooms.clear();
            if (hostList != null && hostList.size() > 0) {
                allRooms.addAll(hostList);
            }

            if (userList != null && userList.size() > 0) {
                allRooms.addAll(userList);
            }

            return allRooms;
        }

        public CardInfo findRoom(String roomId) {
            // Hosts are searched before users, so a host entry with the same id wins.
            CardInfo _room = findInList(hostList, roomId);
            if (_room == null) {
                _room = findInList(userList, roomId);
            }

            return _room;
        }

        private CardInfo findInList(List<CardInfo> list, String roomId) {
            if (list != null && list.size() > 0) {
                for (CardInfo room : list) {
                    // Null items are not checked here, and the id is used as given.
                    if (roomId.equals(room.getId())) {
                        return room;
                    }
                }
            }

            return null;
        }


        /**
         * 玩法类型
         */
        private int rankId;

        /**
         * 性别类型
         */
        private int genderType;

        public RoomPage(int rankId, int genderType) {
            this.rankId = rankId;
            this.genderType = genderType;
        }
    }

}
