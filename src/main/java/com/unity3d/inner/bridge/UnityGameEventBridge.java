/*
 * Forwards analytics key-value events to a static onEventObject(String, String) method of the
 * class named by EVENT_IMPL_CLASS_NAME, found once by reflection; without it, events are only
 * logged.
 */
package com.unity3d.inner.bridge;

import android.util.Log;

import java.lang.reflect.Method;

public class UnityGameEventBridge
{
	private static final String EVENT_IMPL_CLASS_NAME = "#{eventImplClassName}";
	private static Method onEventObjectMethod;
	static {
		try {
			Class<?> eventClass = Class.forName(EVENT_IMPL_CLASS_NAME);
			onEventObjectMethod = eventClass.getDeclaredMethod("onEventObject", String.class, String.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onEventObject(String key, String value) {
		// Stays null when the class or method lookup failed in the static block.
		if (onEventObjectMethod != null) {
			try {
				onEventObjectMethod.invoke(null, key, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.d("appads", "事件上报：" + key + ":" + value);
		}
	}
}
