package com.google.firebase.auth;

import androidx.appcompat.widget.TooltipPopup;

import com.google.firebase.components.Qualified;

/** Stand-in for Firebase Auth's FirebaseAuthRegistrar: its factory lambda makes a FirebaseAuth. */
public class FirebaseAuthRegistrar {
    public static Object _lambda$getComponents$0(Qualified a, Qualified b, Qualified c, Qualified d, Qualified e, TooltipPopup container) {
        return new FirebaseAuth();
    }
}
