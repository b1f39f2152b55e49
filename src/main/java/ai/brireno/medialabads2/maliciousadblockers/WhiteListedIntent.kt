package ai.brireno.medialabads2.maliciousadblockers

import android.content.Intent

/**
 * An intent that the redirect blocker always lets through, whatever started it.
 */
class WhiteListedIntent(intent: Intent) : Intent(intent)
