/*
 * Abstract base for activities that ties an MvpDelegate to the Android lifecycle, inflates the
 * layout a subclass names and watches connectivity while the screen is in the foreground. onCreate
 * restores presenter state and sets the content view. onStart and onResume attach the view, while
 * onSaveInstanceState and onStop detach it. onDestroy destroys the view and, only when the
 * activity is finishing, the presenters too. Between onResume and onPause a NetworkStateReceiver
 * is registered. Each connectivity broadcast makes InternetStatePresenter re-check the connection,
 * and its answers arrive through InternetStateView callbacks that are empty here for subclasses to
 * override.
 */
package ie.welvitec.welvitec_android

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import ie.welvitec.welvitec_android.presentation.InternetStatePresenter
import ie.welvitec.welvitec_android.presentation.view.InternetStateView
import ie.welvitec.welvitec_android.util.NetworkStateReceiver

/**
 * Base of every screen: hosts the Moxy delegate, sets the activity layout and watches the internet connection.
 */
abstract class BaseActivity : AppCompatActivity(), InternetStateView, NetworkStateReceiver.NetworkStateCallback {

    @InjectPresenter
    lateinit var internetStatePresenter: InternetStatePresenter

    /**
     * Lazy, so the delegate is built on first use in onCreate. It receives this instance so
     * presenters bind to this activity.
     */
    val mvpDelegate: MvpDelegate<out BaseActivity> by lazy { MvpDelegate(this) }

    /**
     * Non-null exactly while a receiver is registered. The register and unregister helpers test
     * it, so neither registers twice nor unregisters a receiver that is not registered.
     */
    private var networkStateReceiver: NetworkStateReceiver? = null

    /**
     * Layout resource id passed to setContentView in onCreate. Subclasses must return a valid
     * layout.
     */
    abstract val activityLayout: Int

    /**
     * True when the screen can't work without the location services (the location dialogs are shown).
     */
    open val isLocationRequired: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before any presenter use. It lets Moxy restore presenters
        // from the bundle and fill the @InjectPresenter fields, so internetStatePresenter is
        // usable only from here on.
        mvpDelegate.onCreate(savedInstanceState)
        setContentView(activityLayout)
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        mvpDelegate.onAttach()
        internetStatePresenter.onResume(this)
        // The receiver lives only while the screen is resumed. onPause removes it again.
        registerNetworkStateReceiver()
    }

    override fun onPause() {
        super.onPause()
        // Unregistered before the presenter pauses, so no connectivity callback reaches a paused
        // presenter.
        unregisterNetworkStateReceiver()
        internetStatePresenter.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
        // Detaches right after saving state, so the view gets no presenter commands once its state
        // is saved. onStart or onResume attaches it again.
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A no-op when onPause already ran, because the field is null by then.
        unregisterNetworkStateReceiver()
        mvpDelegate.onDestroyView()
        // When the activity is recreated, for example after rotation, it is destroyed without
        // finishing and Moxy keeps its presenters for the new instance. Only a real finish
        // destroys them.
        if (isFinishing) {
            mvpDelegate.onDestroy()
        }
    }

    private fun registerNetworkStateReceiver() {
        // The null check means repeated onResume calls still leave a single registered receiver.
        if (networkStateReceiver == null) {
            networkStateReceiver = NetworkStateReceiver(this)
            // CONNECTIVITY_ACTION broadcasts trigger onNetworkStateChange through the receiver,
            // which gets this activity as its callback.
            registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    private fun unregisterNetworkStateReceiver() {
        networkStateReceiver?.let {
            unregisterReceiver(it)
            networkStateReceiver = null
        }
    }

    override fun onNetworkStateChange() {
        // Does not read the broadcast. It asks the presenter to check the connection with this
        // activity as the context.
        internetStatePresenter.checkInternetConnection(this)
    }

    override fun onInternetConnected() {
    }

    override fun onInternetDisconnected() {
    }

    override fun onUnauthorized() {
    }
}
