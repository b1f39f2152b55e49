/*
 * Drives Google Play in-app updates and records whether the installed version changed since the
 * last check. init must run first: it creates the Play update manager and stores the result
 * launcher, and until then the update methods do nothing because both are null. updateAppIfNeeded
 * and checkPendingUpdate request update info asynchronously and start the flow through the stored
 * launcher. For flexible updates, a listener shows an indefinite snackbar once the download
 * finishes, and its action installs the update. onClear unregisters that listener and drops every
 * reference.
 */
package com.fenbelio.mobile.engine.inappupdate

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AppUpdateSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.UpdateType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

object InAppUpdateManager : KoinComponent {

  private var appUpdateManager: AppUpdateManager? = null
  private var flexibleUpdateListener: InstallStateUpdatedListener? = null
  private var resultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
  /**
   * Resolved through Koin once, when the object is first accessed.
   */
  private val config: ConfigData<AppUpdateSettings> = get<Config>().get(Config.APP_UPDATE_SETTINGS)

  fun init(context: Context, activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
    appUpdateManager = AppUpdateManagerFactory.create(context)
    resultLauncher = activityResultLauncher
  }

  fun onClear() {
    // Unregister before nulling the fields, or the listener, which captures a View, would stay
    // registered with the manager.
    if (appUpdateManager != null && flexibleUpdateListener != null) {
      appUpdateManager!!.unregisterListener(flexibleUpdateListener!!)
    }
    flexibleUpdateListener = null
    appUpdateManager = null
    resultLauncher = null
  }

  fun updateAppIfNeeded(view: View) {
    // When the remote flag is off, no check is made at all.
    if (config.value.forceUpdate) {
      val updateType: Int = UpdateType.fromName(config.value.updateType).toGoogleUpdateType()

      // The listener is built here but registered only once a flexible update is confirmed
      // available and allowed.
      flexibleUpdateListener = if (updateType == AppUpdateType.FLEXIBLE) {
        InstallStateUpdatedListener { state: InstallState ->
          if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager?.let { aum ->
              popupSnackbarForCompleteUpdate(view, aum)
            }
          }
        }
      } else {
        null
      }

      // appUpdateInfo is a Play task, so this callback runs later and the method returns at once.
      appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
        Timber.w(
          "Is an update available? " + (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
              + " | Available version code: " + appUpdateInfo.availableVersionCode()
        )
        // Both checks must pass. For example, if an update exists but Play does not allow the
        // configured type, no flow starts.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
            updateType
          )
        ) {
          if (updateType == AppUpdateType.FLEXIBLE) {
            flexibleUpdateListener?.let { listener ->
              appUpdateManager?.registerListener(listener)
            }
          }
          resultLauncher?.let { activityResultLauncher ->
            appUpdateManager?.startUpdateFlowForResult(
              appUpdateInfo,
              activityResultLauncher,
              AppUpdateOptions.newBuilder(updateType).build()
            )
          }
        }
      }
    }
  }

  fun checkPendingUpdate(view: View) {
    // Shows the install snackbar again for a download that already finished. A developer-triggered
    // update still in progress is resumed as IMMEDIATE, whatever type is configured.
    appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
      if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {

        appUpdateManager?.let { aum ->
          popupSnackbarForCompleteUpdate(view, aum)
        }

      } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
        resultLauncher?.let { activityResultLauncher ->
          appUpdateManager?.startUpdateFlowForResult(
            appUpdateInfo,
            activityResultLauncher,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
          )
        }
      }
    }
  }

  private fun popupSnackbarForCompleteUpdate(view: View, appUpdateManager: AppUpdateManager) {
    val snackbar = Snackbar.make(
      view,
      R.string.update_downloaded_to_be_applied,
      Snackbar.LENGTH_INDEFINITE
    )
    // completeUpdate installs the downloaded update and restarts the app.
    snackbar.setAction(R.string.restart) { view: View? -> appUpdateManager.completeUpdate() }
    snackbar.show()
  }

  /**
   * This used to indicate whether the app was just updated or not, default is true in case of
   * first app install.
   */
  fun hasAppUpdated(context: Context): Boolean {
    try {
      val sharedPreferences: SharedPreferences = ImgurApplication.component().sharedPrefs()
      val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
      // The long version code is cut to an Int, because it is stored with putInt.
      val versionCode = packageInfo.longVersionCode.toInt()
      val previousVersionCode = sharedPreferences.getInt(VERSION_CODE_KEY, -1)
      // A stored value of -1 means nothing was saved yet, so a first run counts as updated. For
      // example, stored 41 and current 42 gives true, while stored 42 and current 42 gives false.
      val hasAppUpdated = previousVersionCode == -1 || previousVersionCode < versionCode
      // The current code is always written, so a second call on the same version returns false.
      sharedPreferences.edit().putInt(VERSION_CODE_KEY, versionCode).apply()
      return hasAppUpdated
    } catch (e: PackageManager.NameNotFoundException) {
      throw RuntimeException("Could not get package info for versionCode: $e")
    }
  }
}

/**
 * Only IMMEDIATE maps to AppUpdateType.IMMEDIATE, and every other value falls back to FLEXIBLE.
 */
fun UpdateType.toGoogleUpdateType() = if (UpdateType.IMMEDIATE == this) {
  AppUpdateType.IMMEDIATE
} else {
  AppUpdateType.FLEXIBLE
}

/**
 * Shared-preferences key for the last seen version code.
 */
private const val VERSION_CODE_KEY = "version_code"
