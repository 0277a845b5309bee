/*
 * Runs RxJava streams with work subscribed on the given Executor and results observed on the given
 * Scheduler, forwarding each event to optional callbacks. Every execute overload funnels into a
 * four-argument form that subscribes, wraps callbacks null-safely, and records the Disposable in a
 * shared CompositeDisposable. Errors are logged, and for Retrofit HTTP errors the JSON error body
 * is turned into a ServerError before reaching the error callback. onDestroy disposes every
 * subscription recorded so far, and a later execute starts a fresh composite.
 */
package ie.welvitec.welvitec_android.rx;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.net.ResponseServerModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class RxExecutorImpl implements RxExecutor
{
    private final Executor mThreadExecutor;
    private final Scheduler mSheduler;
    /**
     * Created lazily by addDisposable and replaced once disposed, so it holds only subscriptions
     * made since the last onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    public RxExecutorImpl(Executor threadExecutor, Scheduler shedulerMain)
    {
        mThreadExecutor = threadExecutor;
        mSheduler = shedulerMain;
    }

    @Override
    public Executor getThreadExecutor()
    {
        return mThreadExecutor;
    }

    @Override
    public Scheduler getScheduler()
    {
        return mSheduler;
    }

    @Override
    public <T> Disposable execute(Observable<T> observable, Consumer<T> consumerOnNext)
    {
        return execute(observable, consumerOnNext, null);
    }

    @Override
    public <T> Disposable execute(Observable<T> observable, Consumer<T> consumerOnNext, Consumer<Throwable> consumerOnError)
    {
        return execute(observable, consumerOnNext, consumerOnError, null);
    }

    @Override
    public <T> Disposable execute(Observable<T> observable, final Consumer<T> consumerOnNext, final Consumer<Throwable> consumerOnError, final Action onComplete)
    {
        // The callbacks passed in may each be null; the wrappers below skip null ones, so a stream
        // with no error callback still has an onError handler.
        Disposable disposable = observable.compose(this.<T>applySchedulers())
          .subscribe((result) -> onExecuteSuccess(result, consumerOnNext), (throwable) -> onExecuteError(throwable, consumerOnError), () -> onExecuteComplete(onComplete));
        addDisposable(disposable);
        return disposable;
    }

    @Override
    public <T> Disposable execute(Flowable<T> observable, Consumer<T> consumerOnNext)
    {
        return execute(observable, consumerOnNext, null);
    }

    @Override
    public <T> Disposable execute(Flowable<T> observable, Consumer<T> consumerOnNext, Consumer<Throwable> consumerOnError)
    {
        return execute(observable, consumerOnNext, consumerOnError, null);
    }

    @Override
    public <T> Disposable execute(Flowable<T> observable, final Consumer<T> consumerOnNext, final Consumer<Throwable> consumerOnError, final Action onComplete)
    {
        // Same thread switching as applySchedulers, applied directly because Flowable does not
        // take an ObservableTransformer.
        Disposable disposable = observable.subscribeOn(Schedulers.from(mThreadExecutor))
          .observeOn(mSheduler)
          .subscribe((result) -> onExecuteSuccess(result, consumerOnNext), (throwable) -> onExecuteError(throwable, consumerOnError), () -> onExecuteComplete(onComplete));
        addDisposable(disposable);
        return disposable;
    }

    private <T> void onExecuteSuccess(T result, Consumer<T> consumerOnNext) throws Exception
    {
        if(consumerOnNext != null) {
            consumerOnNext.accept(result);
        }
    }

    private void onExecuteError(Throwable throwable, Consumer<Throwable> consumerOnError) throws Exception
    {
        // Every error except an HTTP 499 is logged, whether or not a callback exists.
        if(!skipSentryLogError(throwable)) {
            Timber.e(throwable);
        }

        //we have not error consumer - no need to parse error
        if(consumerOnError == null) {
            return;
        }

        try {
            //try parse http error if we have http exception
            if(throwable instanceof HttpException) {
                HttpException httpException = ((HttpException) throwable);
                Response response = httpException.response();
                // The body must exist and expose a reader before Gson can parse it.
                if(response != null && response.errorBody() != null && response.errorBody().charStream() != null) {
                    Gson gson = new Gson();
                    ResponseServerModel errorResponse = gson.fromJson(response.errorBody().charStream(), ResponseServerModel.class);
                    // Gson yields null for an empty body, which falls through to delivering the
                    // original throwable.
                    if(errorResponse != null) {
                        ServerError exception = new ServerError(errorResponse);
                        consumerOnError.accept(exception);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is printed, and the original throwable is then delivered below.
            e.printStackTrace();
        }

        //we have no http error or has error on parse http error when send original exception
        consumerOnError.accept(throwable);
    }

    /**
     * Returns true only for an HttpException with status 499; null and every other throwable
     * return false and are logged.
     */
    private boolean skipSentryLogError(Throwable throwable)
    {
        if(throwable == null) {
            return false;
        }
        if(throwable instanceof HttpException && ((HttpException) throwable).code() == 499) {
            return true;
        }
        return false;
    }

    private void onExecuteComplete(Action onComplete) throws Exception
    {
        if(onComplete != null) {
            onComplete.run();
        }
    }

    @Override
    public void onDestroy()
    {
        if(mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    private void addDisposable(Disposable disposable)
    {
        // Adding to a disposed CompositeDisposable disposes the new item at once, so a new
        // composite is built after onDestroy.
        if(mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.remove(disposable);
        mCompositeDisposable.add(disposable);

    }

    /**
     * Upstream subscription runs on the Executor, and emissions are delivered on the Scheduler.
     */
    public <U> ObservableTransformer<U, U> applySchedulers()
    {
        return upstream -> upstream.subscribeOn(Schedulers.from(mThreadExecutor))
          .observeOn(mSheduler);
    }
}
