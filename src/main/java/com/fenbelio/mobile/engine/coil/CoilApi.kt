/*
 * Declares the Retrofit call that posts a payment body to user/payment, relative to the base URL,
 * and emits the parsed response once as an RxJava Single.
 */
package com.fenbelio.mobile.engine.coil

import com.fenbelio.mobile.engine.coil.model.CoilPaymentBody
import com.fenbelio.mobile.engine.coil.model.CoilPaymentResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CoilApi {

    @POST("user/payment")
    fun requestPayment(@Body body: CoilPaymentBody): Single<CoilPaymentResponse>
}
