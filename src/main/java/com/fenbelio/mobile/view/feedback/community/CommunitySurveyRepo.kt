/*
 * Sends a satisfaction score and comment to an external survey service in three chained steps.
 * getEmail loads the signed-in user's settings through ImgurApis and takes the email field. On an
 * io thread, getDelightedId posts that email to the people endpoint asynchronously. Its callback
 * then parses the returned id with Gson and has submitSurveyWithId post the score, comment and
 * platform. Each request gets a new client from createClient, and any failure in the email or id
 * step ends the chain with no further request.
 */
package com.fenbelio.mobile.view.feedback.community

import com.google.gson.Gson
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.ui.view.feedback.community.UserIdResponse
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
import okhttp3.ResponseBody
import okhttp3.Route
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

private const val PLATFORM = "android"
private const val DELIGHTED_SURVEY_URL = "https://api.delighted.com/v1/survey_responses.json"
private const val DELIGHTED_PEOPLE_URL = "https://api.delighted.com/v1/people.json"

class CommunitySurveyRepo {

    /**
     * Returns at once; all network work happens later on background threads.
     */
    fun submitSurvey(score: Int, comment: String) {

        val getDelightedIdCallback = object : Callback {
            // Runs on an OkHttp dispatcher thread, so the blocking execute inside
            // submitSurveyWithId stays off the main thread. Reading the body with string() also
            // closes it. A non-success status only closes the response, and no survey is posted.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val responseBody: ResponseBody? = response.body
                    val responseJson = responseBody?.string()
                    val userIdResponse = Gson().fromJson(responseJson, UserIdResponse::class.java)
                    submitSurveyWithId(userIdResponse.id!!, score, comment)
                } else {
                    response.close()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }
        }

        // Both schedulers are io, so the settings request and the enqueue call run off the main
        // thread.
        getEmail().observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(
            { email -> getDelightedId(email, getDelightedIdCallback) },
            { }
        )
    }

    /**
     * The bracketed key sends platform as a nested property of the person record, beside the score
     * and comment fields.
     */
    private fun submitSurveyWithId(id: String, score: Int, comment: String) {
        val requestBody: RequestBody =
            FormBody.Builder()
                .add("person", id)
                .add("score", score.toString())
                .add("comment", comment)
                .add("person_properties[platform]", "android")
                .build()
        val request: Request = Request.Builder()
            .url("https://api.delighted.com/v1/survey_responses.json")
            .post(requestBody)
            .build()

        // Blocks until the reply arrives, then closes it to release the connection; the status is
        // not examined.
        createClient().newCall(request).execute().close()
    }

    private fun getDelightedId(email: String, callback: Callback) {
        val requestBody: RequestBody =
            FormBody.Builder()
                .add("email", email)
                .build()
        val request: Request = Request.Builder()
            .url("https://api.delighted.com/v1/people.json")
            .post(requestBody)
            .build()

        createClient().newCall(request).enqueue(callback)
    }

    private fun getEmail(): Single<String> {
        return ImgurApis.getApi()
            .getUserSettings("me", if ("prod".equals("beta", ignoreCase = true)) true else null)
            .flatMap { settings -> Single.just(settings.data["email"].toString()) }
    }

    /**
     * OkHttp calls the authenticator only after a 401 challenge, so the first attempt of each
     * request goes out without credentials.
     */
    private fun createClient() = OkHttpClient.Builder().authenticator(object : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            val apiKey = ImgurApplication.component().resources().getString(R.string.delighted_api_key)
            // Give up if the request was already sent with credentials
            if (response.request.header("Authorization") != null) {
                return null
            }
            val builder = response.request.newBuilder()
            return builder.header("Authorization", Credentials.basic(apiKey, "")).build()
        }
    }).build()
}
