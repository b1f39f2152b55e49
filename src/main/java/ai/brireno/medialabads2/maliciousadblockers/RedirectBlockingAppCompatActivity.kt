package ai.brireno.medialabads2.maliciousadblockers

import androidx.appcompat.app.AppCompatActivity

/**
 * The base activity of the ad SDK's redirect blocker, which the app's activities extend. No ad runs
 * here, so there is no ad redirect to block: activities start as an AppCompatActivity starts them.
 */
open class RedirectBlockingAppCompatActivity : AppCompatActivity()
