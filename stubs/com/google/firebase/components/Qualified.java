package com.google.firebase.components;

/** Stand-in for Firebase's Qualified (a component type with its qualifier); only its type is used. */
public class Qualified {
}
