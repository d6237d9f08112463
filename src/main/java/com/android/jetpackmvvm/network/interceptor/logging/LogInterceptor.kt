/*
 * intercept reads the log flag on every call, so a change through setJetpackMvvmLog applies from
 * the next request on. logRequest builds one text block before the call goes out and logResponse
 * another once it returns. Both use appendHeaders and appendBody, while isText and charsetOf
 * decide whether a body is decoded and with which charset. Each block goes to Log.d as a single
 * entry under TAG.
 */
package com.android.jetpackmvvm.network.interceptor.logging

import android.util.Log
import com.android.jetpackmvvm.util.jetpackMvvmLog
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * Logs each request (method, URL, headers, text body) and its response (status, time taken,
 * headers, text body) with android.util.Log while the library log is on (setJetpackMvvmLog).
 * Bodies that are not text are named by type and size only; text bodies are cut at 64 KB. The
 * response handed on is untouched: its body is peeked, not read.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With logging off, nothing below runs, so no request body is buffered and no response is
        // peeked.
        if (!jetpackMvvmLog) {
            return chain.proceed(request)
        }
        logRequest(request)
        val startNs = System.nanoTime()
        // A failed call is logged at warn level and rethrown unchanged, so ExceptionHandle still
        // sees the original exception type.
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.w(TAG, "<-- HTTP FAILED ${request.method()} ${request.url()}: $e")
            throw e
        }
        // The time covers only proceed, not the building of the request log.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        logResponse(response, tookMs)
        return response
    }

    private fun logRequest(request: Request) {
        val text = StringBuilder()
        text.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n')
        appendHeaders(text, request.headers())
        val body = request.body()
        if (body != null) {
            val contentType = body.contentType()
            // The body's content type is printed only when no explicit Content-Type header was
            // already listed above.
            if (contentType != null && request.header("Content-Type") == null) {
                text.append("Content-Type: ").append(contentType).append('\n')
            }
            when {
                // Writing a duplex or one-shot body into a buffer would consume it before it is
                // sent, so only its kind is noted.
                body.isDuplex || body.isOneShot ->
                    text.append("(body not logged: ").append(if (body.isDuplex) "duplex" else "one-shot").append(")\n")
                isText(contentType) -> {
                    val buffer = Buffer()
                    // writeTo copies the body into a local buffer; proceed still sends the body
                    // itself.
                    body.writeTo(buffer)
                    appendBody(text, buffer, charsetOf(contentType))
                }
                else -> text.append("(").append(contentType ?: "untyped").append(' ')
                    .append(body.contentLength()).append("-byte body)\n")
            }
        }
        text.append("--> END ").append(request.method())
        Log.d(TAG, text.toString())
    }

    private fun logResponse(response: Response, tookMs: Long) {
        val text = StringBuilder()
        text.append("<-- ").append(response.code())
        if (response.message().isNotEmpty()) text.append(' ').append(response.message())
        text.append(' ').append(response.request().url()).append(" (").append(tookMs).append(" ms)\n")
        appendHeaders(text, response.headers())
        val body = response.body()
        if (body != null) {
            val contentType = body.contentType()
            if (isText(contentType)) {
                // peekBody copies at most MAX_BODY_BYTES into a separate body and leaves the
                // response's own stream unread for the caller.
                val peeked = response.peekBody(MAX_BODY_BYTES)
                val buffer = Buffer().write(peeked.bytes())
                appendBody(text, buffer, charsetOf(contentType))
            } else {
                text.append("(").append(contentType ?: "untyped").append(' ')
                    .append(body.contentLength()).append("-byte body)\n")
            }
        }
        text.append("<-- END HTTP")
        Log.d(TAG, text.toString())
    }

    private fun appendHeaders(text: StringBuilder, headers: Headers) {
        for (i in 0 until headers.size()) {
            text.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n')
        }
    }

    private fun appendBody(text: StringBuilder, buffer: Buffer, charset: Charset) {
        val size = buffer.size()
        // Example: a 70000-byte request body shows its first 65536 bytes, then notes 4464 more
        // bytes not shown.
        val shown = minOf(size, MAX_BODY_BYTES)
        text.append('\n').append(buffer.readString(shown, charset)).append('\n')
        if (size > shown) text.append("(").append(size - shown).append(" more bytes not shown)\n")
    }

    private fun isText(contentType: MediaType?): Boolean {
        if (contentType == null) return false
        // The subtype is lowercased, so application/JSON and application/problem+json both count
        // as text.
        val subtype = contentType.subtype().lowercase()
        return contentType.type().equals("text", ignoreCase = true) ||
            subtype.contains("json") || subtype.contains("xml") ||
            subtype.contains("x-www-form-urlencoded") || subtype.contains("html") ||
            subtype.contains("plain")
    }

    private fun charsetOf(contentType: MediaType?): Charset {
        // A content type without a charset parameter, or no content type at all, decodes as UTF-8.
        return contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    }

    private companion object {
        const val TAG = "LogInterceptor"
        /**
         * 64 KB is 65536 bytes, the cap both for the request text shown and for the peeked
         * response copy.
         */
        const val MAX_BODY_BYTES = 64L * 1024
    }
}
