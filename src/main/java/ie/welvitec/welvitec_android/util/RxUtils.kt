package ie.welvitec.welvitec_android.util

import android.util.Log
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import java.util.concurrent.TimeUnit

fun EditText.setRxTextChangeListener(onNext: (String) -> Unit) {
    RxTextView.textChanges(this)
        .throttleFirst(200, TimeUnit.MILLISECONDS)
        .subscribe(
            { onNext.invoke(it.toString()) },
            { Log.d("RxTextChange error", it.message) }
        )
}
