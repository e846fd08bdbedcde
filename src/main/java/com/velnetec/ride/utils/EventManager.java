// EventBus access of the older screens.
package com.velnetec.ride.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Static pass-throughs to the EventBus default instance, so every caller shares one bus.
 */
public class EventManager {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    /**
     * EventBus throws if the same subscriber is registered twice.
     */
    public static void registEventBus(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unRegistEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
