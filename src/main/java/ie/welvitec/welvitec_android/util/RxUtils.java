/*
 * Turns a view's clicks into a throttled subscription, so a burst of taps runs the action once.
 */
package ie.welvitec.welvitec_android.util;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import ie.welvitec.welvitec_android.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RxUtils
{
    //click listener which ignores the repeated clicks during the delay
    public static Disposable click(View view, Consumer<Object> action)
    {
        return click(view, action, Constants.CLICK_DEBOUNCE);
    }

    public static Disposable click(View view, Consumer<Object> action, long delayMs)
    {
        // throttleFirst passes the first click and drops the rest for delayMs, timed on the main
        // thread. With 500 ms, taps at 0, 200 and 600 ms run the action at 0 and 600. Errors are
        // logged, and disposing the result stops listening.
        return RxView.clicks(view)
                     .throttleFirst(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                     .subscribe(action, Timber::e);
    }
}
