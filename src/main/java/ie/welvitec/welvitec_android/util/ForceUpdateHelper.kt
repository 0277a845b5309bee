/*
 * Decides from the server config whether to prompt for an app update, and shows the matching
 * dialog. The minimum version check runs first. If it applies, it shows a blocking dialog that
 * only allows updating or closing the app. Otherwise a dismissible recommended-version dialog may
 * appear, and once it is dismissed its version is saved in shared preferences so the same version
 * is not offered again. Both dialogs send the Update button to the store link from the config.
 */
package ie.welvitec.welvitec_android.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import ie.welvitec.welvitec_android.BaseActivity
import ie.welvitec.welvitec_android.BuildConfig
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel

object ForceUpdateHelper {

    private const val UPDATE_SHARED_PREFERENCES = "update_preferences"
    private const val KEY_SKIP_UPDATE_VERSION = "skip_update_version"

    fun checkUpdateNeed(context: BaseActivity, appConfig: AppConfigServerModel) {
        // Without a forceUpdate block nothing is checked or shown.
        val forceUpdate = appConfig.forceUpdate ?: return

        val minVersionNeedUpdate = isOlderVersion(forceUpdate.minimumVersion)
        val minVersionMessage = forceUpdate.minimumVersionMessage

        // If app version need to be updated
        // Just lock user on this screen until update app
        if (minVersionNeedUpdate && !minVersionMessage.isNullOrEmpty()) {
            // The dialog is not cancelable, so back presses or outside taps cannot close it, and
            // Close app finishes every activity in the task.
            MaterialDialog.Builder(context)
                .content(minVersionMessage)
                .cancelable(false)
                .positiveText(context.getString(R.string.Update))
                .negativeText(context.getString(R.string.Close_app))
                .onNegative { _, _ -> context.finishAffinity() }
                .onPositive { _, _ -> openGooglePlayForUpdate(context, appConfig) }
                .show()
            // Returning here keeps the recommended dialog from stacking on top of the blocking
            // one.
            return
        }

        val recommendedVersion = forceUpdate.recommendedVersion ?: return
        val recommendedVersionNeedUpdate = isOlderVersion(recommendedVersion)

        if (!recommendedVersionNeedUpdate) {
            return
        }

        // This is an exact string match with the last dismissed version, so a different
        // recommended version string shows the dialog again.
        if (skipRecommendedVersion(context, recommendedVersion)) {
            return
        }

        val recommendedVersionMessage = forceUpdate.recommendedVersionMessage
        if (recommendedVersionMessage.isNullOrEmpty()) {
            return
        }

        // The dismiss listener runs however the dialog closes (Update, Close or cancel), so the
        // version is stored in every case.
        MaterialDialog.Builder(context)
            .content(recommendedVersionMessage)
            .cancelable(true)
            .positiveText(context.getString(R.string.Update))
            .onPositive { _, _ -> openGooglePlayForUpdate(context, appConfig) }
            .negativeText(context.getString(R.string.Close))
            .dismissListener { storeLastRecommendedVersion(context, recommendedVersion) }
            .show()
    }

    /**
     * Compares dot-separated numeric segments from left to right, up to the shorter list. For
     * example, app 1.2.3 against 1.3 gives true at the second segment (3 > 2), while app 1.2
     * against 1.2.1 gives false because the extra segment is never reached.
     */
    private fun isOlderVersion(lastVersion: String?): Boolean {
        // Compare app version with passed version
        if (lastVersion == null) {
            return false
        }

        val appVersion = BuildConfig.VERSION_NAME.split(".")
        val passedVersion = lastVersion.split(".")

        appVersion.indices.forEach { index ->
            if (passedVersion.size > index) {
                val installVersionSegment = appVersion[index].toInt()
                val passedVersionSegment = passedVersion[index].toInt()

                if (passedVersionSegment > installVersionSegment) {
                    return true
                }
                if (passedVersionSegment < installVersionSegment) {
                    return false
                }
            }
        }

        return false
    }

    /**
     * A single key is used, so each call overwrites the previously skipped version.
     */
    internal fun storeLastRecommendedVersion(context: Context, version: String) {
        context.getSharedPreferences(UPDATE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_SKIP_UPDATE_VERSION, version)
            .apply()
    }

    private fun skipRecommendedVersion(context: Context, recommendedVersion: String): Boolean {
        return recommendedVersion == context.getSharedPreferences(UPDATE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .getString(KEY_SKIP_UPDATE_VERSION, "")
    }

    internal fun openGooglePlayForUpdate(context: Context, appConfig: AppConfigServerModel) {
        val playStoreUrl = appConfig.playStoreUrl.orEmpty()
        if (playStoreUrl.isNullOrEmpty()) {
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
