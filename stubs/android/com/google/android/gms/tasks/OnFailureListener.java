// Stand-in for Play services' OnFailureListener: called with a task's exception.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
