/*
 * An OkHttp interceptor that rewrites each outgoing request before passing it on. Unless the host
 * is maps.googleapis.com, it appends the device's Android ID and the white-label id from the
 * AppSettings singleton as query parameters. It then replaces the Content-Type and User-Agent
 * headers and adds the stored cookie and the chosen language. Settings are read again on every
 * request, so changes apply to the next call.
 */
package ie.welvitec.welvitec_android

import android.content.Context
import android.os.Build
import android.provider.Settings

import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.util.LanguageSelectHelper

import okhttp3.Interceptor
import okhttp3.Response

class MainInterceptor(val context: Context) :
    Interceptor {
    private val HEADER_COOKIE = "Cookie"
    private val HEADER_USER_AGENT = "User-Agent"
    private val HEADER_ACCEPT_JSON = "application/json"
    private val HEADER_CONTENT_TYPE = "Content-Type"
    private val QUERY_DEVICE_ID = "DeviceId"
    private val WELVITEC_LANGUAGE = "Welvitec-Language"
    private val WLID = "wlid"

    override fun intercept(chain: Interceptor.Chain): Response {
         val original = chain.request()
         val originalHttpUrl = original.url

        var url = originalHttpUrl.newBuilder()

        // The maps host gets its query string unchanged, so device and white-label ids are only
        // sent to other hosts.
        if (originalHttpUrl.host != "maps.googleapis.com") {
            // Add query parameters.
            url.addQueryParameter(QUERY_DEVICE_ID, getDeviceId())
            url.addQueryParameter(WLID, AppSettings.getInstance().whiteLabelId.toString())
        }

        val newUrl = url.build()

        // Each remove is followed by an add so Content-Type and User-Agent end up with a single
        // value. Cookie and language are only added, so any earlier header of the same name is
        // kept as well.
        val request = original.newBuilder()
            .removeHeader(HEADER_CONTENT_TYPE)
            .addHeader(HEADER_CONTENT_TYPE, HEADER_ACCEPT_JSON)
            .removeHeader(HEADER_USER_AGENT)
            .addHeader(HEADER_USER_AGENT, generateUserAgent())
            .addHeader(HEADER_COOKIE, AppSettings.getInstance().cookie)
            .addHeader(WELVITEC_LANGUAGE, getCurrentLocale(context))
            .url(newUrl)
            .build()

        return chain.proceed(request)
    }

    private fun generateUserAgent(): String {
        val packageName = context.getPackageName()
        val osVersion = Build.VERSION.RELEASE
        // Fills the User_Agent_Android format string with the app label, package name, a fixed
        // "1.3.0" and the OS release, then trims leading and trailing characters at or below a
        // space.
        return context.getResources()
            .getString(
                R.string.User_Agent_Android, "welvitec-android",
                packageName, "1.3.0", osVersion
            )
            .trim { it <= ' ' }
    }

    private fun getCurrentLocale(context: Context): String {
        val textOfLanguage = LanguageSelectHelper.getLanguage(context)
        return textOfLanguage
    }

    private fun getDeviceId(): String {
        return Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    }
}
