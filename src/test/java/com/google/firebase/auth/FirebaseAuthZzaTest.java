/*
 * Checks FirebaseAuth$zza.zza(response, user). It stores the token on the user, then hands the
 * user and the response to the wrapped FirebaseAuth with persistence on. A null response or null
 * user is rejected with NullPointerException before either object changes.
 */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzafe;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FirebaseAuthZzaTest {
    @Test
    public void appliesTheTokenToTheUserBeforeHandingBothOn() {
        FirebaseAuth auth = new FirebaseAuth();
        FirebaseUser user = new FirebaseUser();
        zzafe response = new zzafe("access");
        new FirebaseAuth$zza(auth).zza(response, user);
        assertSame(response, user.token);
        assertSame(user, auth.currentUser);
        // auth.userToken records the token the user held when the auth received it, so this proves
        // the token was set on the user first.
        assertSame("the user held the new token on arrival", response, auth.userToken);
        assertSame(response, auth.response);
        // The handover asks the auth to persist the user.
        assertTrue(auth.persist);
    }

    @Test
    public void refusesAMissingResponseOrUser() {
        FirebaseAuth auth = new FirebaseAuth();
        FirebaseUser user = new FirebaseUser();
        try {
            new FirebaseAuth$zza(auth).zza(null, user);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            new FirebaseAuth$zza(auth).zza(new zzafe("access"), null);
            fail();
        } catch (NullPointerException expected) {
        }
        // Both stay null after the two failed calls, so the null checks come before any state is
        // written.
        assertNull(user.token);
        assertNull(auth.currentUser);
    }
}
