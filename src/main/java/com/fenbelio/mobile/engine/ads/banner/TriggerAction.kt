/*
 * Each entry maps an interstitial trigger to the action string that showInterstitial passes to the
 * SDK.
 */
package com.fenbelio.mobile.engine.ads.banner

enum class TriggerAction(
    val action: String
) {
    ClosePost(action = "close_post")
}
