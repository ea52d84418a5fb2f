package com.quanovan.qeventbus;

import android.os.Looper;

import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The event bus the screens refresh each other through (e.g. an order detail posts, the order
 * lists registered under their tags reload): a registered consumer gets what is posted, from any
 * thread, on the main thread; once unregistered by its tag it gets nothing more.
 */
@RunWith(StartRunner.class)
public class EventBusTest {

    static class Ping implements EventBus.Event2 {
        public int getTag() {
            return 7;
        }
    }

    @Test
    public void postedEventsReachRegisteredConsumersOnTheMainThreadUntilUnregistered() throws Exception {
        final List<Object> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        Consumer<Object> consumer = event -> {
            received.add(event);
            threads.add(Thread.currentThread());
        };
        EventBus bus = EventBusProvider.getEventBus();
        bus.register(consumer, "orders");
        StartDriver.pump(200);

        Ping ping = new Ping();
        Thread poster = new Thread(() -> bus.post(ping));
        poster.start();
        poster.join();
        StartDriver.pump(200);
        assertEquals(1, received.size());
        assertSame(ping, received.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        bus.unregister(consumer, "orders");
        bus.post(new Ping());
        StartDriver.pump(200);
        assertEquals(1, received.size());
    }
}
