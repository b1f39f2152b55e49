/*
 * Starts the upload of one unlisted media item described by an intent's extras, and returns a job
 * that controls it. The upload coroutine runs on a background scope under a supervisor job. It
 * reports progress through a state flow registered with the view model, which moves from a
 * starting state to success or failure. An exception handler and a completion callback both use
 * the captured upload data to mark that flow failed.
 */
package com.fenbelio.mobile.creation.postcreation.jobs

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenbelio.mobile.creation.postcreation.PostCreationServiceImpl
import com.fenbelio.mobile.creation.postcreation.UnlistedImageUploadJobData
import com.fenbelio.mobile.creation.postcreation.UnlistedMediaItemStarting
import com.fenbelio.mobile.creation.postcreation.UnlistedMediaItemUploadFailed
import com.fenbelio.mobile.creation.postcreation.UnlistedMediaItemUploadSucceeded
import com.fenbelio.mobile.creation.postcreation.tasks.UploadUnlistedMediaItemTask
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import org.koin.core.component.KoinComponent
import java.util.concurrent.CancellationException

class UnlistedMediaItemUploadJob(service: PostCreationServiceImpl) :
    BaseJob(service), KoinComponent {

    override fun handleIntent(intent: Intent): Job {
        Timber.tag("PostCreation").i("Starting Job: Upload Unlisted Media Item")

        // Both extras are force-unwrapped, so an intent without a URI or description throws before
        // any coroutine starts.
        val uri = intent.getParcelableExtra<Uri>("com.fenbelio.mobile.postcreation.INTENT_MEDIA_URI")!!
        val description = intent.getStringExtra("com.fenbelio.mobile.postcreation.INTENT_DESCRIPTION_STRING")!!
        val fileTypeList = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_FILE_TYPE_STRING_ARRAYLIST") ?: ArrayList<String>()
        val fileSizeList = intent.getStringArrayListExtra("com.fenbelio.mobile.postcreation.INTENT_FILE_SIZE_STRING_ARRAYLIST") ?: ArrayList<String>()

        val uploadTask = UploadUnlistedMediaItemTask(service!!)
        // A supervisor job does not end when its child finishes; it stays active until the holder
        // of the returned job cancels or completes it.
        val parentJob: CompletableJob = SupervisorJob()
        val uploadScope = CoroutineScope(Dispatchers.Default + parentJob)
        // This stays null until the coroutine builds its job data, so any failure before then
        // skips the state update.
        var uploadData: UnlistedImageUploadJobData? = null

        val handler = CoroutineExceptionHandler { coroutineContext, exception ->
            uploadData?.apply { stateDataFlow!!.value = UnlistedMediaItemUploadFailed(this.uri, exception) }
            // Each list is joined with ", ", so the types ["jpg", "png"] are logged as "jpg, png".
            CreationAnalytics.logUploadFailedEvent(fileTypeList.joinToString(), fileSizeList.joinToString())

            mainThread.post {
                service?.onJobException(exception)
            }
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Because this coroutine is launched on uploadScope, its parent is parentJob, not the
            // lifecycle coroutine, so cancelling parentJob stops the upload.
            uploadScope.launch(handler) {
                //data for holding results
                val jobData = UnlistedImageUploadJobData(
                    uri, description, MutableStateFlow(UnlistedMediaItemStarting(uri)), parentJob
                )
                uploadData = jobData
                // The flow is registered before the upload runs, so observers see the starting
                // state first.
                viewModel.setStateFlowForUri(
                    uri, jobData.stateDataFlow!!
                )

                // Main upload task
                uploadTask.execute(jobData)
                // A null result leaves the state unchanged, but completion is still reported.
                uploadTask.getResult()?.let {
                    jobData.stateDataFlow.value = UnlistedMediaItemUploadSucceeded(
                        jobData.uri,
                        it,
                    )
                }

                mainThread.post {
                    Timber.tag("PostCreation").i("Job finishing: Upload Unlisted Media Item")
                    service?.onJobCompleted()
                }
            }
        }

        // The flow is marked failed only when the job ends by cancellation.
        parentJob.invokeOnCompletion { exception ->
            if (exception is CancellationException) {
                Timber.tag("PostCreation").i("Job ending: CancellationException")
                uploadData?.apply {
                    stateDataFlow!!.value = UnlistedMediaItemUploadFailed(
                        this.uri, exception
                    )
                }
            }
        }
        return parentJob
    }
}
