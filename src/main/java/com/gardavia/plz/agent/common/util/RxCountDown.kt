package com.gardavia.plz.agent.common.util

import android.os.Handler
import android.os.Looper
import rx.Observable
import rx.Scheduler
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The verification-code countdown, on RxJava 1.
 */
object RxCountDown {

    /** Runs each delivery as a message on the main thread's looper. */
    private val mainThread: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { handler.post(it) }
    }

    /**
     * Counts down from time seconds: one second after subscribing it emits time - 1, then one
     * value less each second down to 1, and completes time seconds after subscribing. So 60
     * emits 59, 58 … 1 and completes after a minute; 0 or less completes at once. Values and
     * completion arrive on the main thread; unsubscribing stops the count.
     */
    fun countdown(time: Int): Observable<Int> {
        if (time <= 0) {
            return Observable.empty<Int>().observeOn(mainThread)
        }
        return Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(time)
            .map { time - 1 - it.toInt() }
            .filter { it > 0 }
            .observeOn(mainThread)
    }
}
