/*
 * Draws a red-tinted XP bitmap as particles for one post, fed by an activity-scoped
 * MultiLikeViewModel. While attached, spawn data from the view model arrives through
 * spawnObserver. Only entries whose post matches postId are turned into particles and queued in
 * newParticles. Each onDraw moves the queue into particles, draws them, drops the dead ones and
 * calls invalidate again. The loop runs until no particle is left.
 */
package com.fenbelio.mobile.gallery.multilike

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import particles.XpParticle
import androidx.core.graphics.drawable.toBitmap

/**
 * Draws the XP particles spawned by [MultiLikeViewModel] for the post set through [setupPostId].
 */
class MultiLikeAnimationDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily from the hosting activity, so every view in that activity shares one
     * instance. The first access happens in onAttachedToWindow, and it throws if the context does
     * not lead to an activity.
     */
    private val multiLikeViewModel: MultiLikeViewModel by lazy {
        ViewModelProvider(context.scanForActivity()!!).get(MultiLikeViewModel::class.java)
    }

    private var postId: String? = null

    /**
     * The drawable is mutated before tinting so the red tint is not shared with other drawables
     * loaded from the same resource. The `!!` throws if the resource cannot be loaded.
     */
    private val xpBitmap: Bitmap = ContextCompat.getDrawable(context, R.drawable.ic_xp)!!
        .apply {
            mutate()
            setTint(ContextCompat.getColor(context, R.color.red_400))
        }
        .toBitmap()

    /**
     * Particles still being drawn; this list changes only inside onDraw.
     */
    private val particles = ArrayList<XpParticle>()
    /**
     * Spawns are queued here instead of in particles, so the list onDraw iterates never changes
     * from outside.
     */
    private val newParticles = ArrayList<XpParticle>()
    /**
     * Holds the particles found dead during a frame. They are removed after the loop, because
     * removing inside forEach would throw ConcurrentModificationException.
     */
    private val deadParticles = ArrayList<XpParticle>()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val spawnObserver = Observer<ConsumableData<MultiLikeViewModel.PostParticle>> { it?.let { onSpawnParticle(it) } }

    init {
        // Without this, a FrameLayout skips onDraw and no particle would ever appear.
        setWillNotDraw(false)
        bringToFront()
    }

    private fun onSpawnParticle(consumablePostParticleData: ConsumableData<MultiLikeViewModel.PostParticle>) {
        if (!consumablePostParticleData.isConsumed()) {
            // The condition compares the spawn's post with this view's postId; only a non-null
            // result becomes a particle.
            consumablePostParticleData.consumeOnCondition { it?.postId == postId }
                ?.let {
                    // add new particle so it'll be processed at the beginning of the next onDraw call
                    newParticles.add(XpParticle(it.rect, xpBitmap, bitmapPaint))
                    // ask for a redraw to kick-off particle system
                    invalidate()
                }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so the removal in onDetachedFromWindow is
        // what stops updates.
        multiLikeViewModel.particleSpawnData.observeForever(spawnObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLikeViewModel.particleSpawnData.removeObserver(spawnObserver)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // process all the newly added particles
        particles.addAll(newParticles)
        newParticles.clear()

        // A particle is drawn in the same frame it turns dead, then collected.
        particles.forEach { particle ->
            particle.draw(canvas)
            if (particle.isDead()) {
                deadParticles.add(particle)
            }
        }
        deadParticles.forEach { particles.remove(it) }
        // if there are still living or not yet trashed particles, invalidate the view to keep the particle system alive
        if (particles.isNotEmpty() || deadParticles.isNotEmpty()) {
            invalidate()
        }
        // Example: the last particle dies in frame N. It is removed, but deadParticles is
        // non-empty, so one more frame runs. Frame N+1 draws nothing and does not invalidate,
        // which ends the loop.
        deadParticles.clear()
    }

    /**
     * Until this is called, spawns do not match this view's null postId.
     */
    fun setupPostId(id: String) {
        this.postId = id
    }
}
