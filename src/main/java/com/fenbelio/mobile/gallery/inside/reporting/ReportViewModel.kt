package com.fenbelio.mobile.gallery.inside.reporting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.http.MessagingApi
import com.fenbelio.mobile.common.web.EndpointConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Sends the reports of the report reasons screen (a post, a user, or a chat user who is muted and
 * reported) and hands each outcome to [reportLiveData]: a success holding whether the API accepted
 * the report, or the error that stopped it.
 */
class ReportViewModel : ViewModel() {

    private val reportResult = MutableLiveData<UseCaseResult<Boolean, Throwable>>()
    val reportLiveData: LiveData<UseCaseResult<Boolean, Throwable>>
        get() = reportResult

    private val disposables = CompositeDisposable()

    /**
     * The post API takes the reason id only; the optional text is not sent for posts.
     */
    fun reportPost(postId: String?, reasonId: Int, reasonDetail: String?) {
        send(ImgurApis.getApi().reportPost(postId, reasonId).map { it.isSuccess })
    }

    fun reportUser(username: String?, reasonId: Int, reasonDetail: String?) {
        send(reportUserRequest(username, reasonId, reasonDetail))
    }

    /**
     * Mutes (blocks) the chat user, then reports them; a failed mute reports nothing.
     */
    fun muteAndReportUser(username: String?, userId: String?, reasonId: Int, reasonDetail: String?, channelId: String?) {
        send(
            ImgurApis.getPrivateApi().blockUser(username, null, null)
                .andThen(reportUserRequest(userId ?: username, reasonId, reasonDetail))
        )
    }

    private fun reportUserRequest(user: String?, reasonId: Int, reasonDetail: String?): Single<Boolean> {
        return Single.fromObservable(messagingApi().reportUser(user, reasonId, reasonDetail).map { it.isSuccess }
            .let { rx2 -> io.reactivex.rxjava3.core.Observable.fromPublisher(rx2.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)) })
    }

    private fun send(request: Single<Boolean>) {
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { reportResult.value = UseCaseResult.createSuccessResult(it) },
                    { reportResult.value = UseCaseResult.createErrorResult(it) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        /**
         * MessagingApi answers with RxJava 2 types, so it gets that call adapter besides the
         * shared ones.
         */
        fun messagingApi(): MessagingApi = ImgurApis.createRetrofitBuilder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
            .build()
            .create(MessagingApi::class.java)
    }
}
