// Stand-in for LitePal (not served by the registry): base class of the stored beans. An object is
// saved once it has a row id (baseObjId); save() then rewrites that row instead of adding one. Only
// the members this app calls.
package org.litepal.crud;

public class LitePalSupport {

    /** Row id of this object in its table, 0 while unsaved. Transient, so Gson leaves it out. */
    transient long baseObjId;

    /** Inserts this object, or updates its row if it was saved or loaded before; false if that failed. */
    public boolean save() {
        return DataHandler.save(this);
    }

    /** Deletes this object's row; the number of rows deleted (0 if it was never saved). */
    public int delete() {
        return DataHandler.delete(this);
    }
}
