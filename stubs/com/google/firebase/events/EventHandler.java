package com.google.firebase.events;

/** Stand-in for Firebase's EventHandler: what a subscriber to the event bus implements. */
public interface EventHandler {
    void handle(Event event);
}
