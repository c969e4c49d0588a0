/*
 * Pairs an integer event code with an optional payload of any type. Both are set only by a
 * constructor and only read afterwards, and the one-argument form leaves the payload null.
 */
package com.zenletor.core.common;

public class ActionEvent<T> {
    private int eventCode = -1;
    private T data;

    public ActionEvent(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public ActionEvent(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
