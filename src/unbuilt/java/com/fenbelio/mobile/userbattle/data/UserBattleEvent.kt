/*
 * Holds the display settings for one battle event: the modal's background, subtitle, defeat and
 * victory texts, the header and interaction icon URLs, the animation images and the event name.
 */
package com.fenbelio.mobile.userbattle.data

data class UserBattleEvent(val modalBgUrl: String,
                           val modalSubtitle: String,
                           val modalDefeatText: String,
                           val modalVictoryText: String,
                           val scoreHeaderIconUrl: String,
                           val interactionIconUrl: String,
                           val animationImages: List<String>,
                           val eventName: String)
