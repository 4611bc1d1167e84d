/*
 * View saved state that carries an extra Bundle alongside the superclass state. The Bundle is
 * written after the super state and read back in the same order when CREATOR rebuilds it from a
 * parcel.
 */
package nl.selvilin.ui.utilities

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {

    constructor(parcelable: Parcelable?) : super(parcelable)

    constructor(source: Parcel) : super(source) {
        // A missing bundle fails with IllegalStateException rather than quietly restoring empty
        // state.
        bundle = checkNotNull(source.readBundle(javaClass.classLoader)) { "Cannot read bundle" }
    }

    var bundle = Bundle()
        private set

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeBundle(bundle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
