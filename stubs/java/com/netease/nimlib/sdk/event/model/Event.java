// Stand-in for the NetEase NIM SDK's Event: one event a user published (its type, value and publisher).
// Events only arrive from the server, which this stand-in lacks, so none is ever made here.
package com.netease.nimlib.sdk.event.model;

import java.io.Serializable;

public class Event implements Serializable {
    private int eventType;
    private int eventValue;
    private String publisherAccount;

    public int getEventType() {
        return eventType;
    }

    public int getEventValue() {
        return eventValue;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }
}
