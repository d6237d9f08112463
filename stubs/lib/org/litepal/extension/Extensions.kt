// Stand-in for LitePal (not served by the registry): the Kotlin extension functions, reified
// forms of the LitePal and FluentQuery calls. Only the ones this app calls.
package org.litepal.extension

import org.litepal.FluentQuery
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

inline fun <reified T> LitePal.findAll(): MutableList<T> = findAll(T::class.java)

inline fun <reified T> LitePal.deleteAll(): Int = deleteAll(T::class.java)

inline fun <reified T> FluentQuery.find(): List<T> = find(T::class.java)

fun <T : LitePalSupport> Collection<T>.saveAll(): Boolean = LitePal.saveAll(this)
