/*
 * An image button that shows whether the signed-in user follows a post's author, and animates the
 * change between follow and following icons. A presenter, held weakly and supplied through init,
 * reports the username and follow state. updateStatus compares that state with the last one stored
 * and, on a change, plays a pop-in drawable and then its pop-out through an
 * AnimatedDrawableSequencer. Clicks go to the presenter with a single-result observer whose
 * outcome picks which icon pair is replayed. Until init runs, the sequencer is null, so animation
 * calls do nothing and no click listener is set.
 */
package com.fenbelio.mobile.common.ui.follower

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageButton
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.ViewUtils
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.lang.ref.WeakReference

class FollowerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageButton(context, attrs, defStyleAttr), IFollowerButton {

    /**
     * Held weakly so the button does not keep the presenter alive; every use checks for a
     * collected reference.
     */
    private var presenterRef: WeakReference<IFollowerButton.Presenter>? = null
    /**
     * Last follow state shown; null until the first visible update, so the first updateStatus
     * always animates.
     */
    private var isFollowing: Boolean? = null
    /**
     * Created in init; every ?. call on it is a no-op before then.
     */
    private var followerIconSequence: AnimatedDrawableSequencer<AnimatedVectorDrawableCompat>? = null
    private var followerTooltip: IFollowerTooltip? = null

    /**
     * The follow pair is used when not following or logged out, and the following pair when logged
     * in and following; create may return null, and that null is passed on as is.
     */
    private var followPopinDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_follow_popin)
    private var followPopoutDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_follow_popout)
    private val followingPopinDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_following_popin)
    private val followingPopoutDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_following_popout)

    override fun updateStatus(model: IFollowerButton.Model) {
        updateStatus(model.getUsername(), isUserAuthorOfPost(model.getUsername()), model.isFollowing())
    }

    /**
     * Example: logged in, stored false, new true plays the following pop-in and then its pop-out.
     * Stored true, new true, with no animation running, just sets the following pop-in icon
     * without animating.
     */
    fun updateStatus(userName: String?, isUserAuthorOfPost: Boolean, isFollowing: Boolean) {
        // The post's author and blank usernames get no button: the animation is stopped, clicks
        // are disabled, the image is cleared, and the stored state is left untouched.
        if (isUserAuthorOfPost || TextUtils.isEmpty(userName)) {
            followerIconSequence?.stop()
            isClickable = false
            setImageDrawable(null)
            return
        }

        if (this.isFollowing == null || this.isFollowing != isFollowing) {
            // Following icons need a logged-in user; logged-out users always get the follow icons,
            // even when isFollowing is true.
            if (ImgurApplication.component().imgurAuth().isLoggedIn() && isFollowing) {
                followerIconSequence?.addAnimation(followingPopinDrawable,
                    ANIMATED_DRAWABLE_POPIN_DURATION,
                    FollowerAnimationFinishedCallback(followingPopoutDrawable,
                        ANIMATED_DRAWABLE_POPOUT_DURATION))
            } else {
                followerIconSequence?.addAnimation(followPopinDrawable,
                    ANIMATED_DRAWABLE_POPIN_DURATION,
                    FollowerAnimationFinishedCallback(followPopoutDrawable,
                        ANIMATED_DRAWABLE_POPOUT_DURATION))
            }
            followerIconSequence?.start()
        } else {
            // An unchanged state only redraws the static icon when idle, so a running animation is
            // not cut off.
            if (followerIconSequence?.isAnimationRunning == false) {
                if (ImgurApplication.component().imgurAuth().isLoggedIn() && isFollowing) {
                    setImageDrawable(followingPopinDrawable)
                } else {
                    setImageDrawable(followPopinDrawable)
                }
            }
        }

        isClickable = true
        this.isFollowing = isFollowing
    }

    /**
     * Re-reads the status from the presenter; does nothing before init or after the presenter is
     * collected.
     */
    override fun updateStatus() {
        presenterRef?.get()?.let { presenter ->
            updateStatus(presenter.getUsername(), isUserAuthorOfPost(presenter.getUsername()), presenter.isFollowing())
        }
    }

    private fun isUserAuthorOfPost(username: String?): Boolean {
        val imgurAuth = ImgurApplication.component().imgurAuth()
        // True only when logged in and the name equals the signed-in user's; a null username is
        // never the author.
        return imgurAuth.isLoggedIn && username != null && username == imgurAuth.usernameSafe
    }

    /**
     * When its animation ends, each callback hands the sequencer its own drawable, duration and
     * optional next callback, chaining pop-in into pop-out; the default null callback ends the
     * chain.
     */
    private inner class FollowerAnimationFinishedCallback(
        private val drawable: AnimatedVectorDrawableCompat?,
        private val duration: Int,
        private val callback: FollowerAnimationFinishedCallback? = null,
    ) : AnimatedDrawableSequencer.Callback<AnimatedVectorDrawableCompat>() {

        override fun onAnimationFinished() {
            followerIconSequence?.addAnimation(drawable, duration, callback)
        }
    }

    /**
     * Plays the pop-in for ANIMATED_DRAWABLE_POPIN_DURATION, then the pop-out for
     * ANIMATED_DRAWABLE_POPOUT_DURATION.
     */
    private fun presentFollowerIcon(popInDrawable: AnimatedVectorDrawableCompat?,
                                    popOutDrawable: AnimatedVectorDrawableCompat?) {
        followerIconSequence?.addAnimation(popInDrawable,
            ANIMATED_DRAWABLE_POPIN_DURATION,
            FollowerAnimationFinishedCallback(popOutDrawable, ANIMATED_DRAWABLE_POPOUT_DURATION))
        followerIconSequence?.start()
    }

    /**
     * Stores the presenter, optionally tints all four drawables grey, and builds a sequencer that
     * sets each drawable it is given on this button. The button starts hidden and unclickable
     * until updateStatus shows it.
     */
    override fun init(presenter: IFollowerButton.Presenter, color: IFollowerButton.ButtonColor?) {
        presenterRef = WeakReference(presenter)

        if (color == IFollowerButton.ButtonColor.GREY) {
            ViewUtils.tintedImage(followPopinDrawable, R.color.imgur_steel_grey)
            ViewUtils.tintedImage(followPopoutDrawable, R.color.imgur_steel_grey)
            ViewUtils.tintedImage(followingPopinDrawable, R.color.imgur_steel_grey)
            ViewUtils.tintedImage(followingPopoutDrawable, R.color.imgur_steel_grey)
        }

        followerIconSequence = AnimatedDrawableSequencer(object : AnimatedDrawableSequencer.ViewListener<AnimatedVectorDrawableCompat> {
            override fun setViewDrawable(drawable: AnimatedVectorDrawableCompat) {
                setImageDrawable(drawable)
            }
        })

        // Inflate the tooltip stub.
        if (FollowerFeature.isFollowingTooltipNeeded() || FollowerFeature.isUnfollowingTooltipNeeded()) {
            // An inflated ViewStub leaves the hierarchy, so the is-check stops later init calls
            // from inflating it again; a null lookup is skipped the same way.
            rootView.findViewById<View>(R.id.follower_tooltip_stub).let {
                if (it is ViewStub) {
                    it.inflate()
                    // Deferred with post; until it runs followerTooltip is null and clicks show no
                    // tooltip, and the !! throws if tooltip_container is absent.
                    post {
                        followerTooltip = FollowerFeature.createFollowerTooltip(rootView.findViewById<View>(R.id.tooltip_container)!!, this)
                    }
                }
            }
        }

        // Define default state.
        setImageDrawable(null)
        isClickable = false
        setOnClickListener(followerClickListener)
    }

    /**
     * A failed follow reverts to the follow icons and a failed unfollow reverts to the following
     * icons; successes show the new state.
     */
    override fun onFollowUserFailure(errorMessage: String?) {
        presentFollowerIcon(followPopinDrawable, followPopoutDrawable)
    }

    override fun onFollowUserSuccess() {
        presentFollowerIcon(followingPopinDrawable, followingPopoutDrawable)
    }

    /**
     * Replays whichever icon pair matches the state passed in.
     */
    fun onFollowingCanceled(isFollowing: Boolean) {
        if (isFollowing) {
            presentFollowerIcon(followingPopinDrawable, followingPopoutDrawable)
        } else {
            presentFollowerIcon(followPopinDrawable, followPopoutDrawable)
        }
    }

    override fun onUnfollowUserFailure(errorMessage: String?) {
        presentFollowerIcon(followingPopinDrawable, followingPopoutDrawable)
    }

    override fun onUnfollowUserSuccess() {
        presentFollowerIcon(followPopinDrawable, followPopoutDrawable)
    }

    /**
     * A getter, so each access builds a new observer; a DisposableSingleObserver cannot be
     * subscribed twice, which the retry path relies on.
     */
    private val followButtonSubscriber: DisposableSingleObserver<Boolean>
        get() = object : DisposableSingleObserver<Boolean>() {
        // true means the presenter ended in a followed state, false means unfollowed.
        override fun onSuccess(followResult: Boolean) {
            if (followResult) {
                onFollowUserSuccess()
            } else {
                onUnfollowUserSuccess()
            }
        }

        // Icons are not changed on error; only the snackbar appears.
        override fun onError(e: Throwable) {
            // Retry sends the click again with a new subscriber.
            SnackbarUtils.showRetrySnackbar(this@FollowerButton, e.message) { view ->
                presenterRef?.get()?.onFollowUserButtonClicked(followButtonSubscriber)
            }
        }
    }

    /**
     * Ignores taps while an icon animation runs or after the presenter is gone. For logged-in
     * users it starts the sequencer and may show the unfollow tooltip when following, or the
     * follow tooltip otherwise, as FollowerFeature decides. Every remaining tap, logged in or not,
     * goes to the presenter with a fresh observer.
     */
    private val followerClickListener = View.OnClickListener { view ->
        presenterRef?.get()?.let { presenter ->
            if (followerIconSequence?.isAnimationRunning == true) {
                return@let
            }

            if (presenter.isLoggedIn()) {
                followerIconSequence?.start()

                if (presenter.isFollowing()) {
                    if (FollowerFeature.isUnfollowingTooltipNeeded()) {
                        followerTooltip?.run {
                            presentTooltip(FollowerFeature.calculateAnchorPosition(this@FollowerButton), true)
                        }
                    }
                } else {
                    if (FollowerFeature.isFollowingTooltipNeeded()) {
                        followerTooltip?.run {
                            presentTooltip(FollowerFeature.calculateAnchorPosition(this@FollowerButton), false)
                        }
                    }
                }
            }

            presenter.onFollowUserButtonClicked(followButtonSubscriber)
        }
    }
}
