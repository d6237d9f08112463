/*
 * Puts a time limit on each OkHttp host lookup. It runs the system resolver on a separate daemon
 * thread and waits for it with a timeout, and every failure reaches OkHttp as
 * UnknownHostException.
 */
package com.zalrania.outdoor.app.network

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The system lookup, given up after timeoutSeconds: it runs on its own thread, and when no answer
 * comes in time the call fails with UnknownHostException.
 */
class XDns(private val timeoutSeconds: Long) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        val task = FutureTask { Dns.SYSTEM.lookup(hostname) }
        Thread(task, "dns-$hostname").apply { isDaemon = true }.start()
        try {
            return task.get(timeoutSeconds, TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
            // cancel(true) interrupts the lookup thread; since it is a daemon it cannot keep the
            // process alive if the resolver ignores that.
            task.cancel(true)
            throw UnknownHostException("DNS lookup of $hostname timed out after $timeoutSeconds s")
        } catch (e: ExecutionException) {
            val cause = e.cause
            // A resolver UnknownHostException passes through as is; any other cause is wrapped but
            // kept as the cause.
            if (cause is UnknownHostException) throw cause
            throw UnknownHostException("DNS lookup of $hostname failed: $cause").apply { initCause(cause) }
        } catch (e: InterruptedException) {
            task.cancel(true)
            // Sets the interrupt flag again so the caller still sees it.
            Thread.currentThread().interrupt()
            throw UnknownHostException("DNS lookup of $hostname interrupted")
        }
    }
}
