// Stand-in for LitePal (not served by the registry): a query built by LitePal.where / LitePal.order,
// run on the stored class's table. Only the members this app calls.
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

public class FluentQuery {

    /** LitePal's condition form: the WHERE clause with ? marks, then one argument per mark. */
    String[] conditions;

    /** ORDER BY text, e.g. "fileGroup DESC,fileGroupSort ASC". */
    String orderBy;

    FluentQuery() {
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    /** Every matching row as a new instance of the class. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, conditions, orderBy, null);
    }

    /** The first matching row, or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataHandler.query(modelClass, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
