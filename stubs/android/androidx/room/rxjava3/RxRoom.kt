// Stand-in for androidx.room.rxjava3.RxRoom (androidx.room:room-rxjava3, not served by the registry at any
// version): the factories that Room's generated DAO code calls for RxJava 3 return types. Observed queries
// re-run on Room's query executor each time the InvalidationTracker reports a change of their tables.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

object RxRoom {

    /**
     * The item emitted by [createFlowable] and [createObservable] when the tables change.
     */
    @JvmField
    val NOTHING: Any = Any()

    /**
     * Emits [NOTHING] once on subscription and again whenever one of [tableNames] changes.
     */
    @JvmStatic
    fun createFlowable(database: RoomDatabase, vararg tableNames: String): Flowable<Any> =
        Flowable.create({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) emitter.onNext(NOTHING)
                }
            }
            if (!emitter.isCancelled) {
                database.invalidationTracker.addObserver(observer)
                emitter.setDisposable(Disposable.fromAction {
                    database.invalidationTracker.removeObserver(observer)
                })
            }
            if (!emitter.isCancelled) emitter.onNext(NOTHING)
        }, BackpressureStrategy.LATEST)

    /**
     * Runs [callable] on subscription and after every change of [tableNames]; a null result is skipped.
     */
    @JvmStatic
    fun <T : Any> createFlowable(
        database: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<T>,
    ): Flowable<T> {
        val scheduler = executorScheduler(database, inTransaction)
        val query = Maybe.fromCallable(callable)
        return createFlowable(database, *tableNames)
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            .concatMapMaybe { query }
    }

    /**
     * Emits [NOTHING] once on subscription and again whenever one of [tableNames] changes.
     */
    @JvmStatic
    fun createObservable(database: RoomDatabase, vararg tableNames: String): Observable<Any> =
        Observable.create { emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isDisposed) emitter.onNext(NOTHING)
                }
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setDisposable(Disposable.fromAction {
                database.invalidationTracker.removeObserver(observer)
            })
            if (!emitter.isDisposed) emitter.onNext(NOTHING)
        }

    /**
     * Runs [callable] on subscription and after every change of [tableNames]; a null result is skipped.
     */
    @JvmStatic
    fun <T : Any> createObservable(
        database: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<T>,
    ): Observable<T> {
        val scheduler = executorScheduler(database, inTransaction)
        val query = Maybe.fromCallable(callable)
        return createObservable(database, *tableNames)
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            .concatMapMaybe { query }
    }

    /**
     * Runs [callable] once per subscription. The callable throws [EmptyResultSetException] when the
     * query found no row; that reaches the subscriber as an error.
     */
    @JvmStatic
    fun <T : Any> createSingle(callable: Callable<out T>): Single<T> =
        Single.create { emitter ->
            try {
                val result = callable.call()
                if (result == null) {
                    emitter.tryOnError(EmptyResultSetException("Query returned empty result set"))
                } else {
                    emitter.onSuccess(result)
                }
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        }

    private fun executorScheduler(database: RoomDatabase, inTransaction: Boolean): Scheduler =
        Schedulers.from(if (inTransaction) database.transactionExecutor else database.queryExecutor)
}
