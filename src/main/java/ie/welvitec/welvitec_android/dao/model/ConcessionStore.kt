/*
 * Holds a concession store's five nullable strings and makes them Parcelable so the object can
 * travel in Bundles and Intents. The parcel constructor reads fields in the same order that
 * writeToParcel writes them: id, name, description, imageName, imageUrl. Reordering either side
 * alone would swap values on read.
 */
package ie.welvitec.welvitec_android.dao.model

import android.os.Parcel
import android.os.Parcelable

data class ConcessionStore(
    val id : String?,
    val name : String?,
    val description : String?,
    val imageName : String?,
    val imageUrl : String?): Parcelable
{
    constructor(parcel: Parcel) : this (
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageName)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android's Parcelable machinery finds this companion through the CREATOR name. newArray
    // returns an array of the requested size filled with nulls.
    companion object CREATOR : Parcelable.Creator<ConcessionStore> {
        override fun createFromParcel(parcel: Parcel): ConcessionStore {
            return ConcessionStore(parcel)
        }

        override fun newArray(size: Int): Array<ConcessionStore?> {
            return arrayOfNulls(size)
        }
    }
}
