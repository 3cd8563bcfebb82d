package br.com.obnelia.pagseguro.plugpagservice.wrapper.metric

import android.os.SystemClock

/**
 * Mede o tempo de uma operação, do início até o fim.
 */
class WrapperTime {

    private var start = 0L

    fun startTime() {
        start = SystemClock.elapsedRealtime()
    }

    fun getInterval(): Long = SystemClock.elapsedRealtime() - start
}
