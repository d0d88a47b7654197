package com.ixtatec.insureexpert.helper;

import com.squareup.otto.Bus;

/**
 * Keeps one shared Bus instance for the whole process.
 */
public class BusProvider {
    /**
     * volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile Bus bus = null;

    private BusProvider() {}


    /**
     * Double-checked locking. Only the first caller pays for the lock, and the inner check stops
     * two threads from each creating an instance.
     */
    public static Bus getInstance() {
        if (bus == null) {
            synchronized (BusProvider.class) {
                if (bus == null) {
                    bus = new Bus();
                }
            }
        }
        return bus;
    }
}
