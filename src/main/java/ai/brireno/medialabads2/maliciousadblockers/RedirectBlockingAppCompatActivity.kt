package ai.brireno.medialabads2.maliciousadblockers

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The base activity of the ad SDK's redirect blocker, which the app's activities extend: once the
 * SDK has started, every activity start goes through RedirectBlocker, which blocks one that an ad
 * SDK makes without the user's click on an ad.
 */
open class RedirectBlockingAppCompatActivity : AppCompatActivity() {
    override fun startActivity(intent: Intent, options: Bundle?) {
        RedirectBlocker.getInstance()?.onAllowed(intent) { super.startActivity(intent, options) }
            ?: super.startActivity(intent, options)
    }
}
