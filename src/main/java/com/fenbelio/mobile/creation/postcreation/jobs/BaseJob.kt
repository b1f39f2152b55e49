/*
 * Base for jobs that turn an Intent into a coroutine Job, giving subclasses a Koin-resolved view
 * model, a main-looper Handler and the service reached only through a weak reference.
 */
package com.fenbelio.mobile.creation.postcreation.jobs

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.fenbelio.mobile.creation.postcreation.PostCreationSystemViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent

abstract class BaseJob(
    service: com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
) : KoinComponent {

    abstract fun handleIntent(intent: Intent): Job

    /**
     * Held weakly, so service and applicationContext return null once the service has been
     * collected; subclasses must check before use.
     */
    private val serviceRef by lazy { WeakReference(service) }

    protected val viewModel: PostCreationSystemViewModel by lazy {
        getKoin().get<PostCreationSystemViewModel>()
    }

    protected val mainThread by lazy {
        Handler(Looper.getMainLooper())
    }

    protected val service: com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl?
        get() = serviceRef.get()

    protected val applicationContext: Context?
        get() = service?.applicationContext
}
