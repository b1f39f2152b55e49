package holder

import android.widget.TextView

/**
 * A post content row that may show its media's description, in this text view (null when the row
 * shows none).
 */
interface DescriptionHolder {
    val descriptionTv: TextView?
}
