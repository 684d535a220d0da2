package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import timber.log.Timber

// Small RxJava helpers used across the app.

// Work runs on the io scheduler; results arrive on the main thread, where LiveData may be set.

fun <T> Single<T>.applyAsyncSchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.applyAsyncSchedulers(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applyAsyncSchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.applyAsyncSchedulers(): Flowable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.applyAsyncSchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * flatMap whose block has the value both as receiver and as its argument.
 */
fun <T, R> Single<T>.flatMapScoped(block: T.(T) -> Single<R>): Single<R> =
    flatMap { value -> value.block(value) }

/**
 * Runs [block] on the value only when [predicate] holds; otherwise the value passes unchanged.
 */
fun <T> Single<T>.flatMapIf(predicate: (T) -> Boolean, block: (T) -> Single<T>): Single<T> =
    flatMap { value -> if (predicate(value)) block(value) else Single.just(value) }

fun <T : Any> T.toSingle(): Single<T> = Single.just(this)

private const val MAX_RESUBSCRIPTIONS = 3
private const val RESUBSCRIBE_DELAY_MS = 1000L

/**
 * Subscribes again after an error, waiting 1 s longer each time, up to 3 times in a row; a value
 * received in between starts the count again. The error after that reaches the subscriber.
 */
fun <T> Flowable<T>.retryToSubscribe(): Flowable<T> = Flowable.defer<T> {
    val failures = AtomicInteger()
    doOnNext { failures.set(0) }
        .retryWhen { errors ->
            errors.flatMap { error ->
                val attempt = failures.incrementAndGet()
                if (attempt > MAX_RESUBSCRIPTIONS) {
                    Flowable.error<Long>(error)
                } else {
                    Timber.w(error, "retryToSubscribe: subscribing again (%d)", attempt)
                    Flowable.timer(attempt * RESUBSCRIBE_DELAY_MS, TimeUnit.MILLISECONDS)
                }
            }
        }
}
