/*
 * Shows an explanation of how the user's data is handled, built as HTML from three string
 * resources plus a privacy-policy link, and closes when OK is tapped. The OK behaviour depends on
 * an int extra naming the screen that opened the activity. When that value is PROFILE_SCREEN, the
 * account REST service is asked to dismiss the data-sharing message through rxExecutor, and the
 * activity finishes once the call returns. Any other value, including a missing extra, finishes
 * straight away.
 */
package ie.welvitec.welvitec_android.gdpr

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.rx.JobExecutor
import ie.welvitec.welvitec_android.rx.RxExecutor
import ie.welvitec.welvitec_android.rx.RxExecutorImpl
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx
import ie.welvitec.welvitec_android.util.LanguageSelectHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject

class AboutMyDataActivity : AppCompatActivity() {
    val rxExecutor: RxExecutor = RxExecutorImpl(
        JobExecutor(),
        AndroidSchedulers.mainThread()
    )
    private val mAccountRestService: AccountRestServiceRx by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated and before any string resource is read, so both use
        // the selected language.
        LanguageSelectHelper.forceSetLocale(this)
        setContentView(R.layout.activity_about_my_data)
        setDescriptionText()
        setupOkayButton()
    }

    private fun setDescriptionText() {
        val descriptionView: TextView = findViewById(R.id.text_view_description)
        descriptionView.text = HtmlCompat.fromHtml(this.getDescription(this), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the privacy-policy anchor would render as a link but would
        // not respond to taps.
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getDescription(context: Context): String {
        // Paragraphs are separated with double line breaks, and the link text comes from
        // R.string.here.
        return context.resources.getString(R.string.about_my_data_description_1) + "<br><br>" +
                context.resources.getString(R.string.about_my_data_description_2) + "<br><br>" +
                context.resources.getString(R.string.about_my_data_description_3) +
                " <a href=" + this.getPrivacyPolicy() + ">" + context.resources.getString(R.string.here) + "</a>"
    }

    private fun setupOkayButton() {
        val okayButton: Button = findViewById(R.id.button_ok)
        okayButton.setOnClickListener {
            val screenID = getArgument()
            // For example, an extra of 0 triggers the dismiss call, while 1 or the default -1 just
            // finishes; the last two branches behave the same.
            if (screenID == PROFILE_SCREEN)
                dismissWelvitecDataSharingMessageApiCall()
            else if (screenID == SIDE_BAR_MENU)
                finish()
            else
                finish()
        }
    }

    private fun getPrivacyPolicy(): String {
        // A null or empty configured URL falls back to PRIVACY_POLICY_URL_FALLBACK, so the link
        // always has a target.
        return AppSettings.getInstance().appConfigServerModel.welvitecPrivacyUrl.takeIf {
            !it.isNullOrEmpty()
        } ?: PRIVACY_POLICY_URL_FALLBACK
    }

    private fun getArgument(): Int {
        // Returns -1 when the extra is absent, which matches neither constant.
        return intent.getIntExtra(EXTRA_SCREEN_STARTED_FROM, -1)
    }

    private fun dismissWelvitecDataSharingMessageApiCall() {
        // Both the success and the error consumer call finish(), so the screen closes whether or
        // not the request succeeds, but only after it completes.
        rxExecutor.execute(
            mAccountRestService.dismissWelvitecDataSharingMessage(),
            Consumer<ResponseServerModel<Void>> { finish() },
            Consumer<Throwable> { finish() }
        )
    }

    companion object {
        /**
         * Key under which the launching screen passes PROFILE_SCREEN or SIDE_BAR_MENU.
         */
        const val EXTRA_SCREEN_STARTED_FROM = "ie.welvitec.extras.EXTRA_SCREEN_STARTED_FROM"
        const val PROFILE_SCREEN = 0
        const val SIDE_BAR_MENU = 1
        const val PRIVACY_POLICY_URL_FALLBACK = "https://www.ordering-platform.example/privacy-policy/"
    }
}
