/*
 * A frame layout that inflates a close button and five satisfaction icons and turns taps into a
 * score from 1 to 5 through its Listener. Each icon gets its own click handler that carries a
 * fixed score. The listener field is read on every tap, so it can be assigned after construction.
 * Taps made while it is null are ignored.
 */
package com.fenbelio.mobile.view.feedback.community

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenbelio.mobile.R

class CommunitySatisfactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    var listener: Listener? = null

    init {
        inflate(getContext(), R.layout.view_community_satisfaction, this)

        findViewById<ImageView>(R.id.close).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.onClose()
            }
        })

        // Scores follow the icon ids: satisfaction1 gives 1, up to satisfaction5, which gives 5.
        findViewById<ImageView>(R.id.satisfaction1).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.onSatisfactionSelected(1)
            }
        })

        findViewById<ImageView>(R.id.satisfaction2).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.onSatisfactionSelected(2)
            }
        })

        findViewById<ImageView>(R.id.satisfaction3).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.onSatisfactionSelected(3)
            }
        })

        findViewById<ImageView>(R.id.satisfaction4).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.onSatisfactionSelected(4)
            }
        })

        findViewById<ImageView>(R.id.satisfaction5).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.onSatisfactionSelected(5)
            }
        })
    }

    /**
     * From this view, onSatisfactionSelected only ever receives a value from 1 to 5.
     */
    interface Listener {
        fun onClose()
        fun onSatisfactionSelected(satisfaction: Int)
    }
}
