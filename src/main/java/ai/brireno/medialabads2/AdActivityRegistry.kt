package ai.brireno.medialabads2

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the activities that show ads. The first one still alive is the root: root listeners are
 * told each time the root changes, with null once the last registered activity is destroyed.
 */
class AdActivityRegistry {
    private val activities = mutableListOf<ComponentActivity>()
    private val rootListeners = mutableListOf<(Activity?) -> Unit>()

    fun addRootListener(listener: (Activity?) -> Unit) {
        rootListeners.add(listener)
    }

    fun registerAdActivity(activity: ComponentActivity) {
        if (activities.contains(activity)) return
        activities.add(activity)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                val wasRoot = activities.firstOrNull() == activity
                activities.remove(activity)
                if (wasRoot) notifyRootListeners(activities.firstOrNull())
            }
        })
        if (activities.size == 1) notifyRootListeners(activity)
    }

    private fun notifyRootListeners(root: Activity?) {
        rootListeners.toList().forEach { it.invoke(root) }
    }
}
