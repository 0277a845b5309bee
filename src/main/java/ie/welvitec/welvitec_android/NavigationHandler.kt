/*
 * Declares the contract screens use to drive their host: opening, replacing and closing
 * BaseFragment screens, either by class with an optional argument Bundle or by a ready instance.
 * It also covers the back stack, the toolbar mode and starting activities, with all state held by
 * the implementing class.
 */
package ie.welvitec.welvitec_android

import android.content.Intent
import android.os.Bundle

import ie.welvitec.welvitec_android.fragment.BaseFragment

interface NavigationHandler {
    fun closeAndOpenFragment(closedFragment: BaseFragment, fragmentClass: Class<out BaseFragment>, addToBackStack : Boolean, args: Bundle?)
    fun closeFragment(closedFragment: BaseFragment)
    fun openFragment(fragmentClass: Class<out BaseFragment>, addToBackStack : Boolean, args: Bundle?)
    fun openFragment(fragment: BaseFragment)
    fun openRootFragment(fragmentClass: Class<out BaseFragment>, args: Bundle?)
    fun openRootFragment(fragment: BaseFragment)
    fun setToolbarMode(toolbarMode: ToolbarMode?)
    fun getLastOpenedFragmentTag(): String?
    fun getBackStackSize(): Int
    fun clearBackStack()
    /**
     * The chain variants take a nullable list of fragment classes with one shared Bundle and
     * back-stack flag. The root variant also names a leading fragment class.
     */
    fun openRootFragmentsChain(fragmentClass: Class<out BaseFragment>, fragmentClasses: List<Class<out BaseFragment>>?, addToBackStack : Boolean, args: Bundle?)
    fun openFragmentsChain(fragmentClasses: List<Class<out BaseFragment>>?, addToBackStack : Boolean, args: Bundle?)
    fun openActivity(intent: Intent, saveCurrentActivity: Boolean)

    enum class ToolbarMode {
        OVER, OVERLAP
    }
}
