/*
 * Keeps the state for a tag grid search (where it was opened and the tag's display name, plus the
 * query and sort ID it inherits) and lets it cross process and screen boundaries as a Parcelable.
 * create builds an instance from a query and sort type, writeToParcel flattens it, and CREATOR
 * rebuilds it by reading the same fields back in the same order. getVoteSource joins the tag
 * label, the name and the sort type into one string.
 */
package com.fenbelio.mobile.common.ui.tags

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.search.SearchMediatorImpl
import com.fenbelio.mobile.search.SearchSortType

import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmField

data class TagGridMediatorImpl(
    val location: Location = Location.TAG,
    var displayName: String? = null
) : SearchMediatorImpl(), Parcelable {

    /*Parcelable*/
    override fun describeContents(): Int = 0

    override fun getVoteSource(context: Context): String {

        val tagName = displayName
        val sortTypeName = sortType.name

        // The result reads as the tag label, divider, display name, divider, then the sort type's
        // enum name.
        return context.getString(R.string.tag)
            .plus(context.getString(R.string.search_hint_divider))
            .plus(tagName)
            .plus(context.getString(R.string.search_hint_divider))
            .plus(sortTypeName)
    }

    /**
     * Field order here must match the reads in createFromParcel: location name first, then
     * displayName, query and sortId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(location.name)
        dest.writeString(displayName)
        dest.writeString(query)
        dest.writeInt(sortId)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagGridMediatorImpl?> = object : Parcelable.Creator<TagGridMediatorImpl?> {
            override fun createFromParcel(source: Parcel): TagGridMediatorImpl {
                val locationString = source.readString()
                return TagGridMediatorImpl(
                    Location.valueOf(locationString!!),
                    source.readString(),
                ).apply {
                    // These are set after construction because they are not constructor
                    // parameters; they are read third and fourth, matching writeToParcel.
                    query = source.readString()
                    sortId = source.readInt()
                }
            }

            override fun newArray(size: Int): Array<TagGridMediatorImpl?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun create(
            location: Location,
            query: String,
            displayName: String?,
            sort: SearchSortType
        ): TagGridMediatorImpl {
            return TagGridMediatorImpl(location, displayName).apply {
                // Any "#" anywhere counts, so "cats" becomes "#cats" while "#cats" and "a#b" stay
                // unchanged.
                this.query = if (!query.contains("#")) "#$query" else query
                sortId = sort.id
            }
        }
    }

}
