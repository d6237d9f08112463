/*
 * Holds a user's profile fields and makes them Parcelable by hand. writeToParcel writes the nine
 * strings in declaration order, then userType as a flag-plus-value pair. CREATOR reads them back
 * in that same order into the constructor. Both sides must therefore change together whenever a
 * field is added or reordered.
 */
package com.zalrania.outdoor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo (
    var email: String?= null,
    var avatar: String? = null,
    var id: String? = null,
    var introduction: String? = null,
    var address: String? = null,
    var nickname: String? = null,
    var language: String? = null,
    var userPsw: String? = null,
    var sex: String? = null,
    var userType: Int? = 0
): Parcelable
{
    // The companion is named CREATOR so Android's Parcelable lookup finds it as the class's static
    // CREATOR field.
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(source: Parcel): UserInfo {
            return UserInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt())
        }
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // No field holds a file descriptor, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(email)
            writeString(avatar)
            writeString(id)
            writeString(introduction)
            writeString(address)
            writeString(nickname)
            writeString(language)
            writeString(userPsw)
            writeString(sex)
            // presence flag followed by the value, matching createFromParcel
            val type = userType
            // Null stays distinct from the default 0: null writes only 0, while 0 writes 1 then 0.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type)
            }
        }
    }
}
