// Stand-in for Firebase Authentication's FirebaseUser: the phone number that signed in.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUid() {
        return "phone:" + phoneNumber;
    }
}
