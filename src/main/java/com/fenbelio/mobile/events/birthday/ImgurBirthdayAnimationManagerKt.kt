package com.fenbelio.mobile.events.birthday

/**
 * Maximum number of animated items at a time.
 */
private const val ANIMATE_ITEMS_COUNT = 40

/**
 * The birthday cake's confetti: [ANIMATE_ITEMS_COUNT] small coloured squares fall from the top of
 * the container to its bottom, each removed when it lands.
 */
class ImgurBirthdayAnimationManager {

    private val colors = intArrayOf(
        android.graphics.Color.rgb(27, 183, 110),
        android.graphics.Color.rgb(255, 196, 0),
        android.graphics.Color.rgb(233, 30, 99),
        android.graphics.Color.rgb(33, 150, 243)
    )

    fun animate(container: android.view.ViewGroup) {
        val size = (8 * container.resources.displayMetrics.density).toInt()
        repeat(ANIMATE_ITEMS_COUNT) { index ->
            val piece = android.view.View(container.context)
            piece.layoutParams = android.view.ViewGroup.LayoutParams(size, size)
            piece.setBackgroundColor(colors[index % colors.size])
            piece.translationX = kotlin.random.Random.nextInt(0, maxOf(1, container.width - size)).toFloat()
            piece.translationY = -size.toFloat()
            container.addView(piece)
            piece.animate()
                .translationY(container.height.toFloat())
                .rotation(kotlin.random.Random.nextInt(90, 720).toFloat())
                .setStartDelay(kotlin.random.Random.nextLong(0, 1_000L))
                .setDuration(1_500L)
                .withEndAction { container.removeView(piece) }
                .start()
        }
    }
}
