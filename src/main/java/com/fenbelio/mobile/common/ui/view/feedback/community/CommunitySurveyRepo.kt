/*
 * Submits a score and comment to an external survey service in three chained steps: read the
 * user's email from the app's settings API, post it to the people endpoint to get a person id,
 * then post the survey response with that id. The first step is an Rx Single on the io scheduler,
 * the second an asynchronous OkHttp call, and the third a blocking call made from that call's
 * callback. Every request uses a client whose authenticator adds basic credentials built from the
 * API key in string resources, and only when the server challenges.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.model.BasicApiV3Response
import com.fenbelio.mobile.util.JsonParser
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Route
import io.reactivex.rxjava3.schedulers.Schedulers

private const val DELIGHTED_SURVEY_URL = "https://api.delighted.com/v1/survey_responses.json"
private const val DELIGHTED_PEOPLE_URL = "https://api.delighted.com/v1/people.json"
private const val PLATFORM = "android"


class CommunitySurveyRepo {

    /**
     * A new client is built for every request. OkHttp calls the authenticator after a 401
     * response; returning a request retries with it, and returning null stops.
     */
    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .authenticator(object : Authenticator {
                override fun authenticate(
                    route: Route?,
                    response: Response,
                ): Request? {
                    val apikey: String =
                        ImgurApplication.component()
                            .resources()
                            .getString(R.string.delighted_api_key)
                    // A request that already carries Authorization was sent with the key and still
                    // rejected, so retrying with the same key would loop.
                    return if (response.request.header("Authorization") != null) {
                        null // Give up, we've already attempted to authenticate.
                    } else response.request.newBuilder()
                        .header("Authorization", Credentials.basic(apikey, ""))
                        .build()
                }
            })
            .build()
    }

    /**
     * Posts the email as a form to the people endpoint; the callback runs later on an OkHttp
     * dispatcher thread.
     */
    private fun getDelightedId(
        email: String,
        callback: Callback,
    ) {
        val body: RequestBody =
            FormBody.Builder()
                .add("email", email)
                .build()
        val request: Request =
            Request.Builder()
                .url("https://api.delighted.com/v1/people.json")
                .post(body)
                .build()
        createClient().newCall(request).enqueue(callback)
    }

    private fun getEmail(): Single<String> {
        return ImgurApis.getApi().getUserSettings(
            "me",
            if ("release".contains("beta", true)) true else null,
        ).flatMap(EmailMapper)
    }

    private fun submitSurveyWithId(
        delightedId: String,
        score: Int,
        comment: String,
    ) {
        val body: RequestBody =
            FormBody.Builder()
                .add("person", delightedId)
                .add("score", score.toString())
                .add("comment", comment)
                .add("person_properties[platform]", "android")
                .build()
        val request: Request =
            Request.Builder()
                .url("https://api.delighted.com/v1/survey_responses.json")
                .post(body)
                .build()

        // execute blocks the calling thread, which here is the callback thread; the response is
        // closed at once and its status is not checked.
        createClient().newCall(request).execute().close()
    }

    fun submitSurvey(
        score: Int,
        comment: String,
    ): Disposable {
        val getDelightedIdCallback: Callback =
            object : Callback {
                override fun onFailure(
                    call: Call,
                    e: IOException,
                ) {
                }

                @Throws(IOException::class)
                override fun onResponse(
                    call: Call,
                    response: Response,
                ) {
                    // An unsuccessful lookup closes the response and ends the chain without
                    // submitting.
                    if (!response.isSuccessful) response.close() else {
                        // string() reads the whole body and closes it.
                        val jsonString = response.body?.string()
                        jsonString?.let {
                            val delightedId =
                                JsonParser().fromJson<UserIdResponse>(it, UserIdResponse::class.java)?.id
                            submitSurveyWithId(delightedId!!, score, comment)
                        }
                    }
                }
            }

        // subscribeOn runs the settings request on an io thread and observeOn keeps the email
        // emission there; the returned Disposable cancels only this step, not the OkHttp calls.
        return getEmail()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe { email ->
                getDelightedId(email, getDelightedIdCallback)
            }
    }

    private object EmailMapper : Function<BasicApiV3Response, SingleSource<String>> {
        /**
         * Maps [BasicApiV3Response] to a Single that emits [String]
         */
        override fun apply(response: BasicApiV3Response): SingleSource<String> {
            // Uses the string form of the data entry under "email".
            return Single.just(response.data["email"].toString())
        }
    }
}
