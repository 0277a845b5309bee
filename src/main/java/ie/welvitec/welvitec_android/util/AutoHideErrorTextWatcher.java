/*
 * Clears error messages from text input fields once they hold text, each time the watched text
 * changes. A fixed set of layouts is given at construction, and a second list can grow or shrink
 * at runtime. afterTextChanged calls hideErrors, which walks both groups. For each layout whose
 * EditText is not empty, it removes the error and tints the field background with the secondary
 * text colour. Empty fields keep their error, so a single watcher attached to several fields
 * re-checks all of them on any edit.
 */
package ie.welvitec.welvitec_android.util;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;

import java.util.ArrayList;
import java.util.List;

public class AutoHideErrorTextWatcher implements TextWatcher {

    /**
     * Guards only the dynamic list, so adds and removes cannot run during a sweep; the fixed array
     * is never locked.
     */
    private final Object DYN_LOCK = new Object();

    protected TextInputLayout[] mTextInputLayouts;

    protected List<TextInputLayout> mDynamicTextInputLayouts = new ArrayList<>(0);

    public AutoHideErrorTextWatcher(TextInputLayout... inputs){
        mTextInputLayouts = inputs;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        hideErrors();
    }

    /**
     * Null is ignored, and adding the same layout twice stores it twice, while each
     * removeTextInputLayout call drops one occurrence.
     */
    public void addTextInputLayout(TextInputLayout input) {
        if (input == null)
            return;
        synchronized (DYN_LOCK) {
            mDynamicTextInputLayouts.add(input);
        }
    }

    public void removeTextInputLayout(TextInputLayout input) {
        if (input == null)
            return;
        synchronized (DYN_LOCK) {
            mDynamicTextInputLayouts.remove(input);
        }
    }

    public void hideErrors(){
        for (TextInputLayout mTextInputLayout : mTextInputLayouts) {
            // Each layout must already wrap an EditText, because getEditText() is used here
            // without a null check.
            if (!mTextInputLayout.getEditText().getText().toString().isEmpty()) {
                mTextInputLayout.setError(null);
                // The tint replaces whatever colour filter the background had, so it also undoes
                // any error colouring set elsewhere.
                mTextInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(mTextInputLayout.getContext(), R.color.text_secondary_dark), PorterDuff.Mode.SRC_IN);
            }
        }

        synchronized (DYN_LOCK) {
            for (TextInputLayout mDynamicTextInputLayout : mDynamicTextInputLayouts) {
                if (!mDynamicTextInputLayout.getEditText().getText().toString().isEmpty()) {
                    mDynamicTextInputLayout.setError(null);
                    mDynamicTextInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(mDynamicTextInputLayout.getContext(),
                            R.color.text_secondary_dark), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }
}
