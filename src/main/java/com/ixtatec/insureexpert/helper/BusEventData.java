package com.ixtatec.insureexpert.helper;

/**
 * Event posted on BusProvider's bus. eventType says what the subscriber should do, e.g. 1 and 3
 * make MainActivity switch to its training school tab.
 */
public class BusEventData {
    private int eventType;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
