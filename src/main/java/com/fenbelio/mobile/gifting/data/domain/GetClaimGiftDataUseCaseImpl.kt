/*
 * Loads the claim data from the repository and turns each API gifter into a typed GiftClaimModel
 * gifter on a computation thread. Failures from the call or the mapping become an error string
 * through mapToUseCaseResult, and the result arrives on the Android main thread.
 */
package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gifting.data.domain.model.GiftClaimModel
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository
import com.fenbelio.mobile.util.CrashlyticsUtils

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

class GetClaimGiftDataUseCaseImpl(private val repository: GiftingRepository) : GetClaimGiftDataUseCase {
    override fun execute(): Single<UseCaseResult<GiftClaimModel, String>> {
        return repository.getClaimGiftsData()
                .observeOn(Schedulers.computation())
                .map { data ->
                    val totalAmount = data.totalAmount
                    // Gifters of an unknown type are reported and left out
                    val gifters = data.gifters?.mapNotNull { gifter ->
                        when {
                            gifter.isAnonymous() -> {
                                GiftClaimModel.Gifter.AnonymousGifter(gifter.amount)
                            }
                            gifter.isSecretSanta() -> {
                                GiftClaimModel.Gifter.SecretSantaGifter(gifter.amount)
                            }
                            gifter.isUser() -> {
                                // A user gifter with a null username throws here, which fails the
                                // whole map, so none of that response's gifters are returned.
                                GiftClaimModel.Gifter.UserGifter(gifter.amount, gifter.username!!)
                            }
                            else -> {
                                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                                        IllegalArgumentException("Unsupported gifter type!")
                                )
                                // Returning null drops this entry through mapNotNull, and a null
                                // gifters list becomes an empty list.
                                null
                            }
                        }
                    } ?: emptyList()

                    // Example: total_amount 12.5 with an anonymous gifter of 5.0 and a gifter of
                    // unknown type gives GiftClaimModel(12.5, [AnonymousGifter(5.0)]).
                    GiftClaimModel(totalAmount, gifters)
                }
                .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
