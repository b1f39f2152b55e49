/*
 * Holds one question: its answer type, question type, text, optional options, selected option
 * index and any typed response. It can be written to a Parcel and rebuilt from one. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order.
 */
package com.fenbelio.mobile.view.feedback

import android.os.Parcel
import android.os.Parcelable

class FeedbackQuestionModel(
    val answerType: Feedback.FeedbackAnswerType,
    val feedbackQuestionType: Feedback.FeedbackQuestionType,
    val description: String,
    val options: ArrayList<String>? = null,
    var selectedPosition: Int = FeedbackPresenter.UNDEFINED
) : Parcelable {

    var userResponse: String? = null

    /**
     * Both enums are written as ordinals, so reordering either enum changes how stored parcels
     * decode. A null description becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        Feedback.FeedbackAnswerType.values()[parcel.readInt()],
        Feedback.FeedbackQuestionType.values()[parcel.readInt()],
        parcel.readString() ?: "",
        parcel.createStringArrayList(),
        parcel.readInt()
    ) {
        // userResponse is not a constructor parameter, so it is read last, after the primary
        // constructor has run.
        userResponse = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(answerType.ordinal)
        parcel.writeInt(feedbackQuestionType.ordinal)
        parcel.writeString(description)
        parcel.writeStringList(options)
        parcel.writeInt(selectedPosition)
        parcel.writeString(userResponse)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FeedbackQuestionModel> {
        override fun createFromParcel(parcel: Parcel): FeedbackQuestionModel {
            return FeedbackQuestionModel(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackQuestionModel?> {
            return arrayOfNulls(size)
        }
    }
}
