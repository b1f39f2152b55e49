/*
 * Holds a claim's total and its gifters; every gifter variant carries an amount, and only user
 * gifters carry a username.
 */
package com.fenbelio.mobile.gifting.data.domain.model

class GiftClaimModel(
    val totalAmount: Double,
    val gifters: List<Gifter>
) {
    sealed class Gifter(val amount: Double) {
        class UserGifter(amount: Double, val username: String) : Gifter(amount)
        class SecretSantaGifter(amount: Double) : Gifter(amount)
        class AnonymousGifter(amount: Double) : Gifter(amount)
    }
}
