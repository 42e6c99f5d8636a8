/*
 * Tests ChanceAdService's two channels. The first is a Messenger interface: clients attach and
 * detach by the replyTo of their messages, and progress posted to the service's handler is relayed
 * to them. The second is start commands together with a restart broadcast receiver that stays
 * active only while the service lives. send(...) advances the looper after each message because
 * the service handles it there.
 */
package com.ralnevio.engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.ads.ad.Robo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ChanceAdServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void send(Messenger to, int what, Messenger replyTo) throws Exception {
        Message m = Message.obtain(null, what);
        m.replyTo = replyTo;
        to.send(m);
        Robo.advance(0);
    }

    @Test
    public void boundClientsAttachGetProgressAndDetach() throws Exception {
        ChanceAdService s = Robolectric.buildService(ChanceAdService.class).create().get();
        Messenger service = new Messenger(s.onBind(new Intent()));
        List<String> got = new ArrayList<>();
        // A main-looper handler records each reply as what:arg1.
        Messenger me = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                got.add(m.what + ":" + m.arg1);
            }
        });
        send(service, ChanceAdService.MSG_ATTACH_SERVICE, me);
        assertTrue(s.clients.contains(me));
        // Progress posted straight into the service's handler is relayed to every attached client;
        // it arrives with what -2 and arg1 42 unchanged.
        s.messageHandler.obtainMessage(ChanceAdService.MSG_UPDATE_PROGRESS, 42, 0).sendToTarget();
        Robo.advance(0);
        assertEquals(Arrays.asList("-2:42"), got);
        send(service, ChanceAdService.MSG_DETACH_SERVICE, me);
        assertFalse(s.clients.contains(me));
    }

    @Test
    public void restartCommandAndRestartBroadcastUntilDestroyed() throws Exception {
        ServiceController<ChanceAdService> c = Robolectric.buildService(ChanceAdService.class).create();
        // A plain start command sends no broadcast.
        c.get().onStartCommand(new Intent(), 0, 1);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        // With restart_by_me set, the service broadcasts ACTION_SERVICE_RESTARTED.
        c.get().onStartCommand(new Intent().putExtra("restart_by_me", true), 0, 2);
        assertEquals(EngineConstants.ACTION_SERVICE_RESTARTED, shadowOf(app).getBroadcastIntents().get(0).getAction());

        // The restart broadcast starts the service again and marks the intent with restart_by_me.
        app.sendBroadcast(new Intent(EngineConstants.ACTION_RESTART));
        Robo.advance(0);
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ChanceAdService.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("restart_by_me", false));
        // After destroy the receiver is gone, so the same broadcast starts nothing.
        c.destroy();
        app.sendBroadcast(new Intent(EngineConstants.ACTION_RESTART));
        Robo.advance(0);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
