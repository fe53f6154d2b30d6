package com.unity3d.inner.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityGameBridgeTest {
    @Test
    public void eventWithoutEventClassIsLogged() {
        UnityGameEventBridge.onEventObject("level_up", "3");
        assertEquals(1, ShadowLog.getLogsForTag("appads").size());
        assertTrue(ShadowLog.getLogsForTag("appads").get(0).msg.endsWith("level_up:3"));
    }
}
