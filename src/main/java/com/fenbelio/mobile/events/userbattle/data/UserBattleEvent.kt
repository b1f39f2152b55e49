/*
 * Holds display strings for a user battle event: modal background, subtitle and result texts, two
 * icons, animation images and name, each non-null.
 */
package com.fenbelio.mobile.events.userbattle.data

public data class UserBattleEvent(
    val modalBgUrl: String,
    val modalSubtitle: String,
    val modalDefeatText: String,
    val modalVictoryText: String,
    val scoreHeaderIconUrl: String,
    val interactionIconUrl: String,
    val animationImages: List<String>,
    val eventName: String,
)
