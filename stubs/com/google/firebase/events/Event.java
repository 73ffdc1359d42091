package com.google.firebase.events;

/** Stand-in for Firebase's Event: the payload published on the event bus. */
public class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
