package com.brarano.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.brarano.app.logic.videogame.GameRoomListManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.AppServer;

/**
 * Test helpers: the app server stand-in, waiting for answers, and a log of posted events.
 */
public class AppTestSupport {

    public static AppServer startServer() {
        return AppServer.start();
    }

    /** The room lists are a singleton: each test starts with no page loaded or asked for. */
    public static void forgetRooms() throws ReflectiveOperationException {
        Field pages = GameRoomListManager.class.getDeclaredField("pageMap");
        pages.setAccessible(true);
        pages.set(GameRoomListManager.getInstance(), null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then runs the main looper (ButterKnife's click debouncing is reset there). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until cond holds (answers come from the request thread). */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The fragment of this type in the manager, or among a fragment's own (a tab's pages). */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Collects every event posted on the EventBus while registered. */
    public static class EventLog {
        public final List<Object> events = new ArrayList<>();

        public EventLog() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }

        public <T> T last(Class<T> type) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) {
                    return type.cast(events.get(i));
                }
            }
            return null;
        }

        /** Waits for an event of this type, then gives the newest. */
        public <T> T await(Class<T> type) {
            AppTestSupport.await(() -> last(type) != null);
            return last(type);
        }

        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
