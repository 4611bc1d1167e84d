/*
 * Two report targets that can cross Android Parcel boundaries. Each value is written as its
 * constant name and rebuilt from that name in CREATOR. The @JvmField annotation exposes CREATOR as
 * the static field that Parcelable lookup expects.
 */
package nl.selvilin.ui.reporting.selectregistertype

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class ReportPersonType : Parcelable {
    MYSELF,
    OTHERS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportPersonType> {

            override fun createFromParcel(source: Parcel): ReportPersonType {
                // Throws if the string is null or matches no constant.
                return ReportPersonType.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<ReportPersonType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
