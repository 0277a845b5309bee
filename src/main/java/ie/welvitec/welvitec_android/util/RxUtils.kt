/*
 * Debounces EditText changes by 200 ms and delivers only the latest text. post moves the callback
 * back to the view's UI thread after debounce.
 */
package ie.welvitec.welvitec_android.util

import android.util.Log
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import java.util.concurrent.TimeUnit

fun EditText.setRxTextChangeListener(onNext: (String) -> Unit) {
    RxTextView.textChanges(this)
        .map { it.toString() }
        .debounce(200, TimeUnit.MILLISECONDS)
        .subscribe(
            { text -> post { onNext.invoke(text) } },
            { Log.d("RxTextChange error", it.message) }
        )
}
