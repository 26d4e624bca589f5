// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID), which cannot be had here: the
// app instance's messaging token, made on the device by FirebaseInstanceId.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
