/*
 * Defines the two kinds of entry shown in the advice list, and each kind can be written to and
 * rebuilt from an Android Parcel. AdviceListAdapter chooses a row layout from an entry's subclass
 * and reads the shared title, description and link through the sealed base. Each subclass writes
 * its fields in a fixed order in writeToParcel, and its Parcel constructor reads them back in that
 * same order, so the two must change together. Equality and hashing are hand-written over every
 * constructor field, which lets the adapter compare a new list with its current one element by
 * element.
 */
package nl.selvilin.selftest.selftest.advice.adapter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class AdviceItem : Parcelable {
    abstract val title: String
    abstract val description: String
    /**
     * May be null; each subclass writes it with writeString and reads it back without a non-null
     * assertion.
     */
    abstract val link: String?

    class AdviceMirroItem(
        override val title: String,
        override val description: String,
        override val link: String?,
        val blogId: Int,
        val longDescription: String,
        var showLoading: Boolean,
    ) : AdviceItem(), Parcelable {
        // Reads in exactly the order writeToParcel writes: title, description, link, blogId,
        // longDescription, then the flag. The non-null strings are asserted with !!, so a parcel
        // that holds null for any of them throws here.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(description)
            out.writeString(link)
            out.writeInt(blogId)
            out.writeString(longDescription)
            // Booleans travel as an int: true is written as 1 and read back as 1 != 0, giving
            // true, while 0 gives false.
            out.writeInt(if (showLoading) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdviceMirroItem) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (link != other.link) return false
            if (blogId != other.blogId) return false
            if (longDescription != other.longDescription) return false
            if (showLoading != other.showLoading) return false

            return true
        }

        // Folds in each field with the factor 31, in the same order that equals compares them; a
        // null link contributes 0.
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + blogId
            result = 31 * result + longDescription.hashCode()
            result = 31 * result + showLoading.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdviceMirroItem(title=$title, description=$description, link=$link, blogId=$blogId, " +
                "longDescription=$longDescription, showLoading=$showLoading)"
        }

        override fun describeContents() = 0

        // Named CREATOR because the Parcelable mechanism looks up a static field of that name to
        // rebuild the object.
        companion object CREATOR : Parcelable.Creator<AdviceMirroItem> {
            override fun createFromParcel(parcel: Parcel): AdviceMirroItem {
                return AdviceMirroItem(parcel)
            }

            override fun newArray(size: Int): Array<AdviceMirroItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    class AdviceOutcomeItem(
        override val title: String,
        override val description: String,
        override val link: String?,
        val linkText: String?
    ) : AdviceItem(), Parcelable {
        /**
         * Follows writeToParcel's order of title, description, link and linkText; only title and
         * description must be non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(description)
            out.writeString(link)
            out.writeString(linkText)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdviceOutcomeItem) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (link != other.link) return false
            if (linkText != other.linkText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (linkText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdviceOutcomeItem(title=$title, description=$description, link=$link, linkText=$linkText)"
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<AdviceOutcomeItem> {
            override fun createFromParcel(parcel: Parcel): AdviceOutcomeItem {
                return AdviceOutcomeItem(parcel)
            }

            override fun newArray(size: Int): Array<AdviceOutcomeItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
