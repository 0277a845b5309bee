/*
 * Contract for subscribing to an Observable or Flowable with callbacks. Each overload returns the
 * Disposable that can cancel the subscription. The longer overloads take optional, nullable error
 * and completion callbacks. The executor and scheduler are exposed as properties, and onDestroy is
 * the teardown call for whatever the implementation holds.
 */
package ie.welvitec.welvitec_android.rx

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.Executor

interface RxExecutor {

    val threadExecutor: Executor

    val scheduler: Scheduler

    fun <T> execute(method: Observable<T>, onNext: Consumer<T>): Disposable

    fun <T> execute(method: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>?): Disposable

    fun <T> execute(method: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>?, onComplete: Action?): Disposable

    fun <T> execute(method: Flowable<T>, onNext: Consumer<T>): Disposable

    fun <T> execute(method: Flowable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>?): Disposable

    fun <T> execute(method: Flowable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>?, onComplete: Action?): Disposable

    fun onDestroy()
}
