// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services Tasks), which cannot be had
// here: told when a Task has finished, whether it succeeded or failed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
