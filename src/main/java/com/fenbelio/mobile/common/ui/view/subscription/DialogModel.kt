/*
 * Turns a gift-claim response into what a subscription gift dialog shows: the total months gifted
 * and one label per gifter. build resolves each gifter kind to a localized string, and adds a
 * pluralized month count only when there is more than one gifter. The userNames getter then joins
 * those labels into a single phrase.
 */
package com.fenbelio.mobile.common.ui.view.subscription

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.gifting.data.domain.model.GiftClaimModel

class DialogModel(
    val totalMonthsGifted: Int,
    val gifters: List<String>
) {
    // Joins the gifter names as "a, b and c".
    val userNames: String
        get() {
            return when (gifters.size) {
                // An empty gifter list gives an empty string rather than a stray "and".
                0 -> ""
                1 -> gifters[0]
                else -> {
                    val sb = StringBuilder()
                    gifters.forEachIndexed { index, name ->
                        if (index == gifters.size - 1) {
                            sb.append("and $name")
                        } else if (index == gifters.size - 2) {
                            // The second-to-last name gets only a space so that "and" follows it
                            // without a comma. For example, ["x", "y"] gives "x and y".
                            sb.append("$name ")
                        } else {
                            sb.append("$name, ")
                        }
                    }
                    sb.toString()
                }
            }
        }

    companion object {
        fun build(response: GiftClaimModel): DialogModel {
            val list: ArrayList<String> = arrayListOf()

            // Resources come from the application-wide context, not from a caller-supplied one.
            val res = ImgurApplication.getAppContext().resources
            // With a single gifter, the label alone is kept and no per-gifter month count is
            // added.
            val hasMultipleGifters = response.gifters.size > 1

            response.gifters.forEach { gifter ->
                val gifterLabel = when (gifter) {
                    is GiftClaimModel.Gifter.AnonymousGifter -> res.getString(R.string.dialog_subscription_gift_from_anonymous)
                    is GiftClaimModel.Gifter.SecretSantaGifter -> res.getString(R.string.dialog_subscription_gift_from_secret_santa)
                    is GiftClaimModel.Gifter.UserGifter -> res.getString(
                        R.string.dialog_subscription_gift_from_user,
                        gifter.username
                    )
                }

                list.add(
                    if (hasMultipleGifters) {
                        // The same Int picks the plural form and fills the format argument. For
                        // example, 3 selects the form for three and inserts "3".
                        val monthAmount = gifter.amount.toInt()
                        gifterLabel +
                            " " +
                            res.getQuantityString(
                                R.plurals.dialog_subscription_gift_x_month_from_plural,
                                monthAmount,
                                monthAmount
                            )
                    } else {
                        gifterLabel
                    }
                )
            }

            // toInt truncates any fractional totalAmount.
            return DialogModel(
                totalMonthsGifted = response.totalAmount.toInt(),
                gifters = list
            )
        }
    }
}
