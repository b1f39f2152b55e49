package com.fenbelio.mobile.remoteconfig

import com.google.firebase.iid.InstanceIdResult
import d.f.b.b.h.c_2
import d.f.b.b.h.g_2
import n.a.b_2

/**
 * Logs the Firebase instance ID token once the lookup has completed.
 */
private object FirebaseTokenCallback : c_2<InstanceIdResult> {
    /**
     * The token line is logged even after a failed lookup; b() may be null, so the token then
     * prints as null.
     */
    override fun onComplete(task: g_2<InstanceIdResult>) {
        if (!task.e()) {
            b_2.d("Firebase getInstanceId failed", task.a())
        }
        b_2.c("Firebase Instance ID Token: %s", task.b()?.token)
    }
}
