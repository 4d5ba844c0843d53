/*
 * A parcelable movie record of five text fields that can travel in a Bundle or Intent. The
 * companion CREATOR rebuilds it from a Parcel, and create() turns nullable catalogue fields into
 * empty strings.
 */
package cl.norveno.megago.domain

import android.os.Parcel
import android.os.Parcelable

data class Movie(
    val title: String,
    val releaseDate: String,
    val summary: String,
    val poster: String,
    val backdrop: String
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order; createFromParcel reads them back in the same order,
     * so both lists must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(releaseDate)
        writeString(summary)
        writeString(poster)
        writeString(backdrop)
    }

    companion object CREATOR : Parcelable.Creator<Movie> {
        /**
         * Each !! holds for parcels written by writeToParcel, since every field is a non-null
         * String.
         */
        override fun createFromParcel(parcel: Parcel): Movie = with(parcel) {
            Movie(
                title = readString()!!,
                releaseDate = readString()!!,
                summary = readString()!!,
                poster = readString()!!,
                backdrop = readString()!!
    )
}

override fun newArray(size: Int) = arrayOfNulls<Movie>(size)

/** A Movie from catalogue fields, any of which may be absent (null becomes ""). */
fun create(title: String?, releaseDate: String?, summary: String?, poster: String?, backdrop: String?) =
    Movie(title.orEmpty(), releaseDate.orEmpty(), summary.orEmpty(), poster.orEmpty(), backdrop.orEmpty())
}
}
