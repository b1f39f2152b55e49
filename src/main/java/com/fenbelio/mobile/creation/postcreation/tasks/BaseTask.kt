package com.fenbelio.mobile.creation.postcreation.tasks

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.PostCreationSystemViewModel
import org.koin.core.component.KoinComponent
import java.lang.ref.WeakReference

abstract class BaseTask<T, D>(service: PostCreationServiceImpl) : KoinComponent {

    /**
     * Protected, so only the task records its outcome; everything else reads it through getResult.
     */
    protected abstract fun setResult(value: T?)
    abstract fun getResult(): T?
    abstract suspend fun execute(jobData: D)

    /**
     * Resolved on first use, not when the task is constructed.
     */
    protected val viewModel: PostCreationSystemViewModel by lazy {
        getKoin().get<PostCreationSystemViewModel>()
    }

    // We keep a weak reference so the task doesn't keep the service from being collected
    private val serviceRef: WeakReference<PostCreationServiceImpl> =
        WeakReference(
            service
        )

    // Handler on the main looper
    protected val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Application context of the service that started the task, or null once the service is gone
    protected val applicationContext: Context?
        get() = service?.applicationContext

    /**
     * Null once the service has been collected, so callers must handle a missing service and
     * context.
     */
    protected val service: PostCreationServiceImpl?
        get() = serviceRef.get()
}
