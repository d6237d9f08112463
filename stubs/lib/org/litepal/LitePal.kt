// Stand-in for LitePal (not served by the registry): the static entry points over the app's SQLite
// database (tables and mapping from assets/litepal.xml). Only the members this app calls.
package org.litepal

import android.content.ContentValues
import android.content.Context
import org.litepal.crud.DataHandler
import org.litepal.crud.LitePalSupport

object LitePal {

    /** Reads assets/litepal.xml; the database is opened, and its tables made, on first use. */
    @JvmStatic
    fun initialize(context: Context) {
        DataHandler.initialize(context)
    }

    /** conditions[0] is the WHERE clause with ? marks, the rest its arguments, bound as parameters. */
    @JvmStatic
    fun where(vararg conditions: String?): FluentQuery {
        val query = FluentQuery()
        query.conditions = arrayOf(*conditions)
        return query
    }

    @JvmStatic
    fun order(column: String?): FluentQuery {
        val query = FluentQuery()
        query.orderBy = column
        return query
    }

    @JvmStatic
    fun <T> findAll(modelClass: Class<T>): MutableList<T> {
        return DataHandler.query(modelClass, null, null, null)
    }

    /** Deletes the rows matching the conditions (all rows without any); the number deleted. */
    @JvmStatic
    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int {
        return DataHandler.deleteAll(modelClass, arrayOf(*conditions))
    }

    /** Sets the given columns on the rows matching the conditions; the number updated. */
    @JvmStatic
    fun updateAll(modelClass: Class<*>, values: ContentValues, vararg conditions: String?): Int {
        return DataHandler.updateAll(modelClass, values, arrayOf(*conditions))
    }

    /** Saves all objects in one transaction; false if any failed, and then none is kept. */
    @JvmStatic
    fun <T : LitePalSupport> saveAll(collection: Collection<T>): Boolean {
        return DataHandler.saveAll(collection)
    }
}
