package com.cyleto.video.timeline.cache

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

/**
 * A small disk cache of byte entries keyed by strings, kept in one folder. Each entry is one file
 * named by the MD5 of its key. When the files together pass [maxSize] bytes, the least recently
 * used ones are deleted. The use order survives a restart through the files' modification times.
 */
class DiskLruCache private constructor(private val directory: File, private val maxSize: Long) {

    /** File name to size, in least-recently-used-first order. */
    private val entries = LinkedHashMap<String, Long>(16, 0.75f, true)
    private var size = 0L

    init {
        directory.mkdirs()
        val files = directory.listFiles() ?: emptyArray()
        for (file in files.sortedBy { it.lastModified() }) {
            if (file.name.endsWith(TMP_SUFFIX)) {
                file.delete()
            } else if (file.isFile) {
                entries[file.name] = file.length()
                size += file.length()
            }
        }
        trimToSize()
    }

    /** A readable entry, as returned by [get]. */
    class Snapshot internal constructor(private val file: File) {

        @Throws(IOException::class)
        fun getInputStream(): InputStream = FileInputStream(file)
    }

    /** The entry for [key], or null when there is none. */
    @Synchronized
    @Throws(IOException::class)
    fun get(key: String): Snapshot? {
        val name = fileName(key)
        if (entries[name] == null) return null
        val file = File(directory, name)
        if (!file.exists()) {
            removeEntry(name)
            return null
        }
        file.setLastModified(System.currentTimeMillis())
        return Snapshot(file)
    }

    /**
     * Stores the bytes [writer] writes as the entry for [key], replacing an older one. The data
     * goes to a temporary file first, so a failed write leaves no half entry.
     */
    @Throws(IOException::class)
    fun put(key: String, writer: (OutputStream) -> Unit) {
        val name = fileName(key)
        val tmp = File(directory, name + "." + Thread.currentThread().id + TMP_SUFFIX)
        try {
            FileOutputStream(tmp).use { writer(it) }
        } catch (e: Exception) {
            tmp.delete()
            throw if (e is IOException) e else IOException(e)
        }
        synchronized(this) {
            val file = File(directory, name)
            removeEntry(name)
            if (!tmp.renameTo(file)) {
                tmp.delete()
                throw IOException("cannot store cache entry $file")
            }
            entries[name] = file.length()
            size += file.length()
            trimToSize()
        }
    }

    private fun removeEntry(name: String) {
        val old = entries.remove(name) ?: return
        size -= old
    }

    private fun trimToSize() {
        val iterator = entries.entries.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val eldest = iterator.next()
            File(directory, eldest.key).delete()
            size -= eldest.value
            iterator.remove()
        }
    }

    private fun fileName(key: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    companion object {
        private const val TMP_SUFFIX = ".tmp"

        /** Opens (creating if needed) the cache kept in [directory], bounded to [maxSize] bytes. */
        @JvmStatic
        fun open(directory: File, maxSize: Long): DiskLruCache = DiskLruCache(directory, maxSize)
    }
}
