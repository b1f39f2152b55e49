/*
 * Drives a subscription screen: it loads the subscription product to offer, launches the store
 * purchase flow for it, and validates purchase tokens with the server, publishing each result as a
 * FlowState in a StateFlow. The init block registers a listener with the billing layer, and its
 * purchase-updated callback maps products to SubscriptionModel and hands them to
 * validatePurchases, which starts one validation coroutine per token. openSubscriptionsFlow
 * depends on fetchSubscriptionDetail having succeeded first, because it reads the cached product
 * id. A retry flag in SharedPreferences lets validatePendingPurchasesIfAny fetch and validate
 * pending purchases again on a later call.
 */
package com.fenbelio.mobile.destinations.subscription.presentation.viewmodel

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.flow.flowstate.FlowState
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel
import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository
import com.fenbelio.mobile.destinations.subscription.domain.FetchPendingPurchasesUseCase
import com.fenbelio.mobile.destinations.subscription.domain.FetchSubscriptionsUseCase
import com.fenbelio.mobile.destinations.subscription.domain.LaunchSubscriptionFlowUseCase
import com.fenbelio.mobile.destinations.subscription.domain.RegisterPurchaseListenerUseCase
import com.fenbelio.mobile.destinations.subscription.domain.ValidatePurchaseTokenUseCase
import com.fenbelio.mobile.engine.ads.ServerConfigFetcher
import com.fenbelio.mobile.engine.iap.InAppPurchaseListener
import com.fenbelio.mobile.engine.iap.InAppPurchaseProductModel
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.util.CrashlyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class SubscriptionViewModel : BaseViewModel(), KoinComponent {

    /**
     * Holds the first product of the last successful fetch; it stays null until then, and
     * openSubscriptionsFlow does nothing while it is null.
     */
    private var subscription: SubscriptionModel? = null
    private val _subscriptionFlow = MutableStateFlow<FlowState<SubscriptionModel, String>>(FlowState.Idle())
    val subscriptionListFlow: StateFlow<FlowState<SubscriptionModel, String>> = _subscriptionFlow.asStateFlow()

    /**
     * Success only ever carries true, from a validated token; an Error with a null message marks a
     * user cancellation, while other failures carry a message.
     */
    private val _purchaseStatusFlow = MutableStateFlow<FlowState<Boolean, String?>>(FlowState.Idle())
    val purchaseStatusFlow: StateFlow<FlowState<Boolean, String?>> = _purchaseStatusFlow.asStateFlow()

    /**
     * Resolved on first use; the same key is written by the failure paths, read by
     * validatePendingPurchasesIfAny and removed by clearRetryFlag.
     */
    private val retryPrefKey: String by lazy {
        getKoin().get<StringResourceProvider>().getString(R.string.subscription_retry_allowed_pref_key)
    }

    private val sharedPreferences: SharedPreferences by lazy {
        getKoin().get<SharedPreferences>()
    }

    private val stringsProvider = getKoin().get<StringResourceProvider>()

    /**
     * Callbacks from the billing layer; each one reports its outcome only by writing
     * _purchaseStatusFlow.
     */
    private val purchaseListener = object : InAppPurchaseListener {
        override fun onSubscriptionError(error: Throwable) {
            Timber.e(error)
            _purchaseStatusFlow.value =
                FlowState.Error(error.localizedMessage ?: error.message ?: "")
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                error,
                "Something went wrong while purchasing a subscription"
            )
        }

        override fun onSubscriptionCancelledByUser() {
            _purchaseStatusFlow.value = FlowState.Error(null)
        }

        override fun onSubscriptionPurchaseUpdated(purchaseList: List<InAppPurchaseProductModel>?) {
            // Only a null list reaches the run branch, because let returns Unit. An empty list
            // goes on to validatePurchases, which reports it as an invalid purchase.
            purchaseList?.map { model ->
                SubscriptionModel.fromProductModel(model)
            }?.let {
                validatePurchases(it)
            } ?: run {
                _purchaseStatusFlow.value =
                    FlowState.Error(stringsProvider.getString(R.string.subscription_error_from_google_play_billing))
            }
        }
    }

    init {
        // Registered once, when the ViewModel is built; without this call, purchase results would
        // never reach purchaseStatusFlow.
        getKoin().get<RegisterPurchaseListenerUseCase>().execute(purchaseListener)
    }

    // A rejected validation or a failure without an HTTP error sets the retry flag,
    // so the purchase is validated again by validatePendingPurchasesIfAny.
    private fun validatePurchaseToken(purchaseToken: String, sku: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val useCase: ValidatePurchaseTokenUseCase = getKoin().get()
            Timber.d("Validate purchase with product id: $sku")

            // Each token's coroutine assigns the flow on its own, so with several tokens the last
            // one to finish decides the visible state.
            _purchaseStatusFlow.value = useCase.execute(purchaseToken, sku).fold(
                onSuccess = { validated ->
                    if (validated) {
                        // On a validated token, it closes the billing connection, refreshes the
                        // server config and drops any pending retry before emitting Success(true).
                        getKoin().get<InAppPurchaseRepository>().closeConnection()
                        ServerConfigFetcher.fetchServerConfig(ImgurApplication.getInstance().androidDeviceId)
                        clearRetryFlag()
                        FlowState.Success(validated)
                    } else {
                        sharedPreferences.edit {
                            putBoolean(retryPrefKey, true)
                        }
                        FlowState.Error(stringsProvider.getString(R.string.subscription_error_message_validate_payment_not_possible))
                    }
                },
                onFailure = { throwable ->
                    Timber.d(throwable.message)
                    var errorMessage =
                        stringsProvider.getString(R.string.subscription_error_message_validate_payment)
                    val errorData = DefaultThrowableToStringErrorMapper().mapToUseCaseErrorData(throwable)
                    if (errorData.isHttpError) {
                        // Any other HTTP code keeps the generic validation message. HTTP errors
                        // never set the retry flag; only failures that are not HTTP errors do.
                        when (errorData.httpErrorCode) {
                            400 -> {
                                errorMessage =
                                    stringsProvider.getString(R.string.subscription_error_message_invalid_purchase)
                            }

                            404 -> {
                                errorMessage =
                                    stringsProvider.getString(R.string.subscription_error_message_validate_payment_not_possible)
                            }

                            410 -> {
                                errorMessage =
                                    stringsProvider.getString(R.string.subscription_error_message_subscription_expired)
                            }
                        }
                    } else {
                        sharedPreferences.edit {
                            putBoolean(retryPrefKey, true)
                        }
                    }
                    FlowState.Error(errorMessage)
                }
            )
        }
    }

    private fun validatePurchases(purchaseList: List<SubscriptionModel>) {
        // Becomes true as soon as the list has any element, whether or not it has a token. Only an
        // empty list emits the error, and a single purchase with a null token starts nothing and
        // emits nothing.
        var validation = false
        purchaseList.forEach { purchase ->
            purchase.purchaseToken?.let {
                validatePurchaseToken(it, purchase.productId)
            }
            validation = true
        }
        if (!validation) {
            _purchaseStatusFlow.value =
                FlowState.Error(stringsProvider.getString(R.string.subscription_error_message_invalid_purchase))
        }
    }

    fun fetchSubscriptionDetail() {
        // Set before the coroutine starts, so observers see the loading state at once.
        _subscriptionFlow.value = FlowState.Working()
        val fetchSubscriptionsUseCase: FetchSubscriptionsUseCase = getKoin().get()
        viewModelScope.launch(Dispatchers.IO) {
            fetchSubscriptionsUseCase.execute().fold(
                onSuccess = { model ->
                    this@SubscriptionViewModel.subscription = model.first()
                    _subscriptionFlow.value = FlowState.Success(subscription!!)
                },
                onFailure = { throwable ->
                    _subscriptionFlow.value =
                        FlowState.Error(throwable.localizedMessage ?: throwable.message ?: "")
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Also closed after each successful validation; here it is closed when the ViewModel is
        // destroyed.
        getKoin().get<InAppPurchaseRepository>().closeConnection()
    }

    fun openSubscriptionsFlow(activity: Activity) {
        val useCase: LaunchSubscriptionFlowUseCase = getKoin().get()
        // Without a fetched subscription no flow is launched. The outcome arrives later through
        // purchaseListener.
        subscription?.productId?.let {
            useCase.execute(activity, it)
        }
    }

    fun validatePendingPurchasesIfAny() {
        val sharedPreferences = getKoin().get<SharedPreferences>()
        val isRetryPending = sharedPreferences.getBoolean(retryPrefKey, false)
        // Both the stored flag and a logged-in user are required; otherwise the flag is removed,
        // so a retry pending while logged out is dropped.
        if (isRetryPending && ImgurApplication.component().imgurAuth().isLoggedIn()) {
            viewModelScope.launch(Dispatchers.IO) {
                val useCase = getKoin().get<FetchPendingPurchasesUseCase>()
                // A failed fetch is ignored and leaves the flag set for the next call.
                useCase.execute().onSuccess { data ->
                    validatePurchases(data)
                }
            }
        } else {
            clearRetryFlag()
        }
    }

    private fun clearRetryFlag() {
        // Removing the key has the same effect as storing false, because every read uses false as
        // its default.
        sharedPreferences.edit {
            remove(retryPrefKey)
        }
    }
}
