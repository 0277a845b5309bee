/*
 * Asks the user for cookie consent and cannot be left with the back button. Accept stores both the
 * functional and the performance selection as true and closes the screen. Manage opens
 * UserDataSettingsActivity for a result, and this screen closes only when that activity reports
 * RESULT_OK. A cookie-policy link is built from the app configuration.
 */
package ie.welvitec.welvitec_android.gdpr

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.util.LanguageSelectHelper
import ie.welvitec.welvitec_android.util.SharedPreferenceManager

class UserDataManagementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageSelectHelper.forceSetLocale(this)
        setContentView(R.layout.activity_user_data_management)
        setupManageButtonClickListener()
        setupAcceptButtonClickListener()
        setupCookiePolicyText()
    }

    private fun setupManageButtonClickListener() {
        findViewById<AppCompatButton>(R.id.manageButton).setOnClickListener {
            // The request code lets onActivityResult tell the settings result apart from other
            // results.
            startActivityForResult(
                Intent(this, UserDataSettingsActivity::class.java),
                REQUEST_CODE_COOKIE_SETTINGS
            )
        }
    }

    private fun setupAcceptButtonClickListener() {
        findViewById<AppCompatButton>(R.id.acceptButton).setOnClickListener {
            // The selections are saved before finish() so they are stored even though the screen
            // closes at once.
            makeAllCookiesActive()
            finish()
        }
    }

    private fun makeAllCookiesActive() {
        SharedPreferenceManager.getInstance().saveFunctionalDataSelection(true)
        SharedPreferenceManager.getInstance().savePerformanceDataSelection(true)
    }

    private fun setupCookiePolicyText () {
        val cookiePolicy = findViewById<TextView>(R.id.cookiePolicy)
        cookiePolicy.text = getCookieTextHtmlFormat()
        cookiePolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getCookieUrl (): String {
        // A null configured URL yields an empty href, so the link text still shows.
        return AppSettings.getInstance().appConfigServerModel.appCookiePolicyUrl ?: ""
    }

    private fun getCookieTextHtmlFormat (): Spanned {
        return HtmlCompat.fromHtml(
            getString(R.string.you_can_view_our_cookie_policy) + " <a href=" + getCookieUrl() + ">" + getString(R.string.here) + "</a>",
            HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the settings screen is left without saving, the result is not RESULT_OK and this
        // screen stays open, so a choice is still required.
        if (requestCode == REQUEST_CODE_COOKIE_SETTINGS && resultCode == RESULT_OK) {
            finish()
        }
        // Called for every result so that other request codes still reach the base implementation.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    companion object {
        const val REQUEST_CODE_COOKIE_SETTINGS = 2020
    }
}
