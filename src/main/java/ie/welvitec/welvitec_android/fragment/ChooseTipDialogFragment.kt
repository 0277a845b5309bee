/*
 * Shows a dialog in which the user picks a tip for an order, either from predefined radio buttons
 * built from a RestaurantTipsConfig or as a free-entry amount. newInstance stores the config, the
 * current selection, the price and the currency in the fragment arguments. onCreateDialog calls
 * getCustomView, which reads those arguments back, inflates and wires the views, and restores the
 * current selection. The predefined group and the "other amount" button are kept mutually
 * exclusive by their check listeners. On confirm, the chosen item, or a new flat-amount item built
 * from the typed text, is passed to the parent fragment's listener.
 */
package ie.welvitec.welvitec_android.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem
import ie.welvitec.welvitec_android.dao.model.RestaurantTipsConfig
import ie.welvitec.welvitec_android.util.CurrencyUtil
import ie.welvitec.welvitec_android.util.PercentUtil
import ie.welvitec.welvitec_android.view.PrefixEditText

class ChooseTipDialogFragment : DialogFragment() {
    /**
     * Assigned in getCustomView; the check and click listeners that show or hide the keyboard read
     * it, so they depend on getCustomView having run first.
     */
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Links each inflated predefined button instance to its tip item. It is cleared at the start
     * of getCustomView so that a recreated dialog keeps no buttons from an earlier view.
     */
    private val restaurantTipItemMap = hashMapOf<RadioButton, RestaurantTipItem>()

    /**
     * These view references are set in getCustomView and nulled in resetDialogViews, so the
     * fragment does not keep views after onDestroyView.
     */
    private var predefinedTipsRadioGroup: RadioGroup? = null
    private var otherTipAmountRadioButton: RadioButton? = null
    private var otherTipAmountEditText: PrefixEditText? = null
    private var otherTipAmountView: View? = null
    private var otherTipAmountGroup: Group? = null
    private var otherTipAmountTextInputLayout: TextInputLayout? = null

    /**
     * Non-null only while attached to a parent fragment that implements the interface; otherwise
     * confirming the dialog reports nothing.
     */
    private var tipSelectionListener: OnTipItemSelectListener? = null


    override fun onDestroyView() {
        super.onDestroyView()
        resetDialogViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, so a host activity that implements the interface is
        // not used.
        if (parentFragment is OnTipItemSelectListener) {
            tipSelectionListener = parentFragment as OnTipItemSelectListener
        }
    }

    override fun onDetach() {
        tipSelectionListener = null
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        // The positive button runs confirmTipsSelection; the custom view is built once, when the
        // dialog is created.
        return MaterialDialog.Builder(context)
                .title(R.string.Select_tip_amount)
                .customView(getCustomView(), true)
                .positiveText(R.string.CONFIRM)
                .onPositive { _, _ -> confirmTipsSelection() }
                .build()
    }

    override fun onResume() {
        super.onResume()

        // Puts focus back on the amount field when the custom option is already checked, for
        // example after the dialog is resumed.
        if (otherTipAmountRadioButton?.isChecked == true) {
            otherTipAmountEditText?.requestFocus()
        }
    }

    private fun resetDialogViews() {
        predefinedTipsRadioGroup = null
        otherTipAmountRadioButton = null
        otherTipAmountEditText = null
        otherTipAmountView = null
        otherTipAmountGroup = null
        otherTipAmountTextInputLayout = null
    }

    private fun getCustomView(): View {
        restaurantTipItemMap.clear()

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_choose_tips, null)
        // Kept for the keyboard calls in the listeners set up below.
        inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        predefinedTipsRadioGroup = view.findViewById(R.id.predefinedTipsRadioGroup)
        otherTipAmountRadioButton = view.findViewById(R.id.otherTipAmountRadioButton)
        otherTipAmountEditText = view.findViewById(R.id.otherTipAmountEditText)
        otherTipAmountView = view.findViewById(R.id.otherTipAmountView)
        otherTipAmountGroup = view.findViewById(R.id.otherTipAmountGroup)
        otherTipAmountTextInputLayout = view.findViewById(R.id.otherTipAmountTextInputLayout)

        val dialogArguments = getDialogArguments()
        val grossPrice = dialogArguments.price
        val isoCurrency = dialogArguments.isoCurrency
        val tipsConfig = dialogArguments.tipsConfig
        val selectedTipItem = dialogArguments.selectedTipItem

        // With custom tips allowed, an end divider separates the last predefined button from the
        // custom row; otherwise dividers appear only between buttons and the custom row is hidden.
        if (tipsConfig.allowCustomTip) {
            predefinedTipsRadioGroup!!.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
            otherTipAmountGroup!!.visibility = View.VISIBLE
        } else {
            predefinedTipsRadioGroup!!.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            otherTipAmountGroup!!.visibility = View.GONE
        }

        // Adds one radio button per configured item, in config order.
        tipsConfig.items.forEach { tipItem ->
            val radioButton = LayoutInflater.from(requireContext()).inflate(R.layout.item_predefined_tip, null) as RadioButton

            val currencyFormat = CurrencyUtil.Formatter.priceForCode(isoCurrency)
            // A percentage item shows percentage times price, so 0.1 with a price of 25.0 gives
            // 2.5 before formatting. A flat item shows flatAmount. Commas are then replaced by
            // dots, so "2,50" becomes "2.50". If an item has neither value, the `!!` throws.
            val tipFormattedValue = if (tipItem.percentage != null) {
                tipItem.percentage!! * grossPrice
            } else {
                tipItem.flatAmount
            }.let { currencyFormat.format(it!!) }.replace(",", ".")

            val spannableStringBuilder = SpannableStringBuilder()
            if (tipItem.percentage != null) {
                // A zero or negative percentage is labelled with the "None" string instead of a
                // percent.
                val percent = if (tipItem.percentage!! > 0) {
                    PercentUtil.Formatter.get().format(tipItem.percentage!!)
                } else {
                    getString(R.string.None)
                }

                // The percent is drawn in full text colour, and the amount in braces at alpha 102
                // of 255, about 40%.
                spannableStringBuilder
                        .append(percent, ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(' ')
                        .append(getString(R.string.braces, tipFormattedValue), ForegroundColorSpan(
                                ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.text), 102)
                        ), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannableStringBuilder
                        .append(tipFormattedValue, ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            radioButton.text = spannableStringBuilder

            predefinedTipsRadioGroup!!.addView(radioButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Registered so that preselection and confirmation can map a button back to its item.
            restaurantTipItemMap[radioButton] = tipItem
        }

        // Checking the custom option clears the predefined group, sets the hint and currency
        // prefix, focuses the field and shows the keyboard. Unchecking empties the field and hides
        // the keyboard; the empty text is ignored by the watcher.
        otherTipAmountRadioButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // clearCheck calls the group listener with -1, which that listener's guard skips.
                predefinedTipsRadioGroup?.clearCheck()

                otherTipAmountEditText?.hint = "0.00"
                otherTipAmountEditText?.setPrefix(CurrencyUtil.symbolFrom(isoCurrency))
                otherTipAmountEditText?.requestFocus()
                inputMethodManager.showSoftInput(otherTipAmountEditText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                otherTipAmountEditText?.hint = ""
                otherTipAmountEditText?.setText("")
                otherTipAmountEditText?.setPrefix("")
                inputMethodManager.hideSoftInputFromWindow(otherTipAmountEditText?.windowToken, 0)
                otherTipAmountEditText?.clearFocus()
            }
        }

        predefinedTipsRadioGroup!!
                .setOnCheckedChangeListener { group, checkedId ->
                    if (group.checkedRadioButtonId != -1) {
                        if (group.findViewById<RadioButton>(checkedId).isChecked) {
                            // Unchecking here runs the other button's unchecked branch, which
                            // wipes any typed amount.
                            otherTipAmountRadioButton!!.isChecked = false
                            removeWarningMessageIfNeeded()
                        }
                    }
                }

        // Tapping the custom row checks the button, which runs its listener, or if the button is
        // already checked, only refocuses the field and shows the keyboard.
        otherTipAmountView!!.setOnClickListener {
            if (!otherTipAmountRadioButton!!.isChecked) {
                otherTipAmountRadioButton!!.toggle()
            } else {
                otherTipAmountEditText!!.let {
                    it.requestFocus()
                    inputMethodManager.showSoftInput(otherTipAmountEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        // A selection found among the configured items is treated as predefined. Any other
        // selection is shown as a custom flat amount, with the cursor at the end of the text.
        if (tipsConfig.items.contains(selectedTipItem)) {
            restaurantTipItemMap.filter { it.value == selectedTipItem }.forEach {
                it.key.isChecked = true
            }
        } else {
            otherTipAmountRadioButton!!.isChecked = true
            otherTipAmountEditText!!.apply {
                // A flatAmount of 3.5 gives "3.5"; a null amount leaves the field empty.
                setText(selectedTipItem.flatAmount?.toString() ?: "")
                setSelection(text?.length ?: 0)

                // Checked explicitly because the text watcher is only attached below, after this
                // setText.
                selectedTipItem.flatAmount?.let { flatTipAmount ->
                    warnUserIfTipGreaterThanTotalPrice(flatTipAmount, grossPrice)
                }
            }
        }

        // Must follow the preselection so that the restored text is not checked twice.
        checkFlatTipAmountUserEntries(grossPrice)

        return view
    }

    private fun removeWarningMessageIfNeeded() {
        // The error is only reset when one is actually shown.
        if (!otherTipAmountTextInputLayout?.error.isNullOrEmpty()) {
            otherTipAmountTextInputLayout?.error = null
        }
    }

    private fun checkFlatTipAmountUserEntries(grossPrice: Double) {
        otherTipAmountEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                // Text that does not parse, such as a lone ".", leaves the current error state
                // unchanged.
                if (value.isNotEmpty()) {
                    value.toDoubleOrNull()?.let {
                        warnUserIfTipGreaterThanTotalPrice(it, grossPrice)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun warnUserIfTipGreaterThanTotalPrice(flatTipAmount: Double, grossPrice: Double) {
        // Only a strictly larger tip warns: 20.0 against a price of 20.0 passes.
        if (flatTipAmount > grossPrice) {
            otherTipAmountTextInputLayout?.error = getString(R.string.tip_amount_is_greater_than_total_price)
        } else {
            removeWarningMessageIfNeeded()
        }
    }

    private fun confirmTipsSelection() {
        // True when a predefined button is checked or the custom button is not. The false branch
        // builds an item with no percentage and the parsed amount, which is null for empty or
        // unparsable text. A null result skips the listener.
        when (!(predefinedTipsRadioGroup?.checkedRadioButtonId == RadioGroup.NO_ID) || otherTipAmountRadioButton?.isChecked != true) {
            true -> getRestaurantTipItemFromMap(predefinedTipsRadioGroup!!.checkedRadioButtonId)
            false -> otherTipAmountEditText?.let {
                RestaurantTipItem(
                        null,
                        it.text.toString().toDoubleOrNull()
                )
            }
        }?.let {
            tipSelectionListener?.onTipItemSelect(it)
        }
    }

    private fun getRestaurantTipItemFromMap(checkedRadioButtonId: Int): RestaurantTipItem? {
        // Returns null when no button in the group has that id.
        val checkedRadioButton = predefinedTipsRadioGroup?.findViewById<RadioButton>(checkedRadioButtonId) ?: return null
        return restaurantTipItemMap[checkedRadioButton]
    }

    /**
     * Requires arguments set by newInstance; the `!!` throws if they are absent.
     */
    private fun getDialogArguments() = DialogArguments(
            price = arguments!!.getDouble(KEY_PRICE),
            isoCurrency = arguments!!.getString(KEY_ISO_CURRENCY),
            tipsConfig = arguments!!.getSerializable(KEY_TIPS_CONFIG) as RestaurantTipsConfig,
            selectedTipItem = arguments!!.getSerializable(KEY_SELECTED_ITEM) as RestaurantTipItem)

    companion object {
        // Keys are prefixed with the class name to keep them apart from other argument entries.
        private const val KEY_PRICE = "ChooseTipDialogFragment.price"
        private const val KEY_ISO_CURRENCY = "ChooseTipDialogFragment.isoCurrency"
        private const val KEY_TIPS_CONFIG = "ChooseTipDialogFragment.tipsConfig"
        private const val KEY_SELECTED_ITEM = "ChooseTipDialogFragment.selectedTipItem"

        val TAG: String = ChooseTipDialogFragment::class.java.simpleName

        // Supplies all four values that getDialogArguments reads back.
        fun newInstance(tipsConfig: RestaurantTipsConfig, selectedTipItem: RestaurantTipItem, price: Double, isoCurrency: String): ChooseTipDialogFragment {
            val fragment = ChooseTipDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_TIPS_CONFIG, tipsConfig)
            bundle.putSerializable(KEY_SELECTED_ITEM, selectedTipItem)
            bundle.putDouble(KEY_PRICE, price)
            bundle.putString(KEY_ISO_CURRENCY, isoCurrency)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the parent fragment to receive the confirmed tip.
     */
    interface OnTipItemSelectListener {
        fun onTipItemSelect(tipItem: RestaurantTipItem)
    }

    /**
     * Carries the argument values that getCustomView reads.
     */
    data class DialogArguments(var price: Double, var isoCurrency: String?, var tipsConfig: RestaurantTipsConfig, var selectedTipItem: RestaurantTipItem)
}
