// Stand-in for Firebase instance id's Store, here only the type of FirebaseInstanceId.store.
package com.google.firebase.iid;

public class Store {
}
