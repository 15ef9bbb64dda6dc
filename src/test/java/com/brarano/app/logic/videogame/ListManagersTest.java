/*
 * Checks the video game list managers against the AppServer started before each test. Each test
 * makes a manager send a request, waits on an EventLog for the event the manager posts on
 * EventBus, then reads what the manager kept. The room manager is a singleton, so setUp clears its
 * pages before each test and opens a new log, which tearDown unregisters. Counts of log.events
 * take in every event posted while the log is registered, so a second event shows that a second
 * answer arrived.
 */
package com.brarano.app.logic.videogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brarano.app.AppTestSupport;
import com.brarano.app.AppTestSupport.EventLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.model.CardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListManagersTest {
    private EventLog log;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Clears the singleton's pageMap by reflection, so no page from an earlier test counts as
        // loaded or as asked for.
        AppTestSupport.forgetRooms();
        log = new EventLog();
    }

    @After
    public void tearDown() {
        log.close();
    }

    @Test
    public void gameListIsHandedOutOnce() {
        GameListManager manager = GameListManager.getInstance();
        manager.requestGameList();
        GameListManager.GameListEvent evt = log.await(GameListManager.GameListEvent.class);
        assertEquals(134, evt.getCode());
        assertEquals(0, evt.getResult());
        // consumeGameList hands the list over only once: the next call gives null, as the last
        // line checks.
        List<CardInfo> games = manager.consumeGameList();
        assertEquals("h1", games.get(0).getId());
        assertNull(manager.consumeGameList());
    }

    @Test
    public void rankListsPageAndPutHostsFirst() {
        GameRoomListManager manager = GameRoomListManager.getInstance();
        manager.refresh(1);
        manager.refresh(1); // one request in flight per page
        GameRoomListManager.RoomEvent evt = log.await(GameRoomListManager.RoomEvent.class);
        assertEquals(174, evt.getCode());
        // Two refresh calls but one event: the second call sent nothing while the first was
        // pending.
        assertEquals(1, log.events.size());
        // The count (4) differs from the list size (8); the first card is h1 and the fifth is u1,
        // so the host cards sit ahead of the user rooms.
        assertEquals(4, manager.getRoomCount(1));
        List<CardInfo> rooms = manager.getRooms(1);
        assertEquals(8, rooms.size());
        assertEquals("h1", rooms.get(0).getId());
        assertEquals("u1", rooms.get(4).getId());
        assertTrue(manager.hasMore(1));

        manager.loadMore(1);
        // loadMore appends: the count goes from 4 to 6 and the list from 8 to 14, hasMore turns
        // false, and findRoom gives the same object held at index 13.
        AppTestSupport.await(() -> log.events.size() == 2);
        assertEquals(6, manager.getRoomCount(1));
        assertEquals(14, manager.getRooms(1).size());
        assertFalse(manager.hasMore(1));
        assertSame(manager.getRooms(1).get(13), manager.findRoom("u8"));

        manager.loadMore(1); // no more: nothing is sent
        manager.refresh(1); // page 1 replaces
        AppTestSupport.await(() -> log.events.size() == 3);
        // Back to 8 cards, so a refresh of page 1 replaces the list instead of appending to it; an
        // empty id finds no room.
        assertEquals(8, manager.getRooms(1).size());
        assertNull(manager.findRoom(""));
    }

    @Test
    public void hostListShowsUnderTheCurrentGender() {
        GameRoomListManager manager = GameRoomListManager.getInstance();
        manager.refresh(3);
        GameRoomListManager.RoomEvent evt = log.await(GameRoomListManager.RoomEvent.class);
        assertEquals(175, evt.getCode());
        // the host list is asked for with gender 0
        assertEquals(4, manager.getRoomCount(3));
        assertEquals("h2", manager.getRooms(3).get(0).getId());
    }

    @Test
    public void blockedIdsAreLeftOut() {
        // commit writes the blocked set synchronously, so it is in the game_settings preferences
        // before the refresh answer is filtered.
        MeowApp.getInstance().getSharedPreferences("game_settings", Context.MODE_PRIVATE).edit()
                .putStringSet("blocked_ids", Collections.singleton("h8")).commit();
        GameRoomListManager manager = GameRoomListManager.getInstance();
        manager.refresh(2);
        log.await(GameRoomListManager.RoomEvent.class);
        // Of page 2 only h7 remains, and findRoom cannot reach h8 either.
        assertEquals(1, manager.getRoomCount(2));
        assertEquals("h7", manager.getRooms(2).get(0).getId());
        assertNull(manager.findRoom("h8"));
    }

    @Test
    public void languageIsStoredOrFails() {
        LanguageManager manager = LanguageManager.getInstance();
        // The blank id sends nothing: two calls yield a single event, with result 0.
        manager.requestLanguage(" ");
        manager.requestLanguage("u2");
        assertEquals(0, log.await(LanguageManager.LanguageEvent.class).getResult());
        assertEquals(1, log.events.size());
        manager.requestLanguage("nobody");
        AppTestSupport.await(() -> log.events.size() == 2);
        LanguageManager.LanguageEvent evt = log.last(LanguageManager.LanguageEvent.class);
        assertEquals(180, evt.getCode());
        // An unknown user gives result 1 under the same event code.
        assertEquals(1, evt.getResult());
    }
}
