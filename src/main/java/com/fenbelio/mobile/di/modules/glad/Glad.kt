/*
 * Shares one banner ad per Type among every container enrolled for that type. Enrolling, or any
 * change an enrollment reports, pushes the type into that type's subject. After 100 ms of quiet,
 * repairEnrollment runs on the main thread: it ranks the enrollments by priority, offers the ad
 * view in that order, and pairs the ad with the enrollment that takes it. Enrollments found
 * inactive during the pass are canceled and removed afterwards. The loaded ad for each type stays
 * cached in ads until cleanup.
 */
package com.fenbelio.mobile.di.modules.glad

import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

object Glad {
    /**
     * Sorts by highest priority first; for example, 0.2, 0.9, 0.5 become 0.9, 0.5, 0.2.
     */
    private val comparator: Comparator<EnrollmentImpl> = Comparator { o1, o2 -> o2.priority.compareTo(o1.priority) }
    private val enrollmentsMap: HashMap<Type, ArrayList<EnrollmentImpl>> = HashMap()
    private val ads: HashMap<Type, BannerAd> = HashMap()
    private val updateSubjects: HashMap<Type, PublishSubject<Type>> = HashMap()

    private val adViewFactory: AdViewFactory = AdViewFactory()

    /**
     * Filled with inactive enrollments during an offer pass and emptied by cleanUpEnrollments at
     * the end of that same pass.
     */
    private val garbageList = ArrayList<Enrollment>()

    init {
        Type.values().forEach {
            enrollmentsMap[it] = ArrayList()
        }

        Type.values().forEach {
            updateSubjects[it] = PublishSubject.create()
            // Debouncing collapses a burst of changes, such as several enrollments added together,
            // into a single repair for the type.
            updateSubjects[it]
                ?.debounce(100L, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { type ->
                    repairEnrollment(type)
                }
        }
    }

    @JvmStatic
    fun cleanup() {
        // Later passes or preload create fresh ads for these types.
        ads.forEach { it.value.release() }
        ads.clear()
    }

    @JvmStatic
    fun preload(type: Type) {
        if (ads[type] == null) {
            ads[type] = adViewFactory.createAndLoadAdView(type)
        }
    }

    @JvmStatic
    fun getBannerAd(type: Type): BannerAd {
        // An ad created here is not stored in ads.
        return ads[type] ?: adViewFactory.createAndLoadAdView(type)
    }

    @JvmStatic
    fun enroll(type: Type): Builder {
        return Builder(
            type,
            enrollmentChangedListener
        )
    }

    /**
     * Canceling notifies the listener again, which queues one more debounced pass for this type.
     */
    private fun cleanUpEnrollments(type: Type) {
        garbageList.forEach {
            it.cancel()
            enrollmentsMap[type]?.remove(it)
        }

        garbageList.clear()
    }

    /**
     * Sorting must come before pairing so the highest priority is offered first; cleanup must come
     * after it because the offer pass is what fills garbageList.
     */
    internal fun repairEnrollment(type: Type) {
        enrollmentsMap[type]?.sortWith(comparator)

        pairAdViewWithEnrollment(type)

        cleanUpEnrollments(type)
    }

    private fun pairAdViewWithEnrollment(type: Type) {
        if (ads[type] == null) {
            ads[type] = adViewFactory.createAndLoadAdView(type)
        }

        val adView = ads[type]?.adView ?: return
        val enrollments = enrollmentsMap[type] ?: return

        val menrollment = offerViewToEnrollments(adView, enrollments)
        ads[type]?.pairWithEnrollment(menrollment)
    }

    /**
     * Only the first eligible enrollment that accepts the ad wins. Later enrollments are still
     * scanned so that inactive ones get collected, but they are not offered the view. If no
     * enrollment takes it, the ad view is detached from its parent.
     */
    private fun offerViewToEnrollments(adView: View, enrollments: ArrayList<EnrollmentImpl>): Enrollment? {
        var matchedEnrollment: EnrollmentImpl? = null
        enrollments.forEach { enrollment ->
            if (!enrollment.isActive) {
                garbageList.add(enrollment)
                return@forEach
            }

            if (!enrollment.isEligible) {
                return@forEach
            }

            if (matchedEnrollment == null && enrollment.offer(adView)) {
                matchedEnrollment = enrollment
            }
        }

        if (matchedEnrollment == null) {
            (adView.parent as ViewGroup?)?.removeView(adView)
        }

        return matchedEnrollment
    }

    private val enrollmentChangedListener = SimpleListener { enrollment ->
        updateSubjects[enrollment.type]?.onNext(enrollment.type)
    }

    private fun add(enrollmentImpl: EnrollmentImpl) {
        enrollmentsMap[enrollmentImpl.type]?.add(enrollmentImpl)

        updateSubjects[enrollmentImpl.type]?.onNext(enrollmentImpl.type)
    }

    /**
     * Defaults to priority 0.5 with no fade; into creates the enrollment, registers it, and
     * triggers a pass for its type.
     */
    class Builder(
        private val type: Type,
        private val listener: Listener,
        private var priority: Float = 0.5f,
        private var shouldFadeIn: Boolean = false,
        private var viewCallback: BannerAd.ViewCallback? = null
    ) {
        fun priority(priority: Float): Builder {
            this.priority = priority
            return this
        }

        fun viewCallback(viewCallback: BannerAd.ViewCallback?): Builder {
            this.viewCallback = viewCallback
            return this
        }

        fun fadeIn(shouldFadeIn: Boolean): Builder {
            this.shouldFadeIn = shouldFadeIn
            return this
        }

        fun into(container: ViewGroup): Enrollment {
            val enrollmentImpl = EnrollmentImpl(
                container,
                priority,
                type,
                shouldFadeIn,
                listener = listener,
                viewCallback = viewCallback
            )
            add(enrollmentImpl)
            return enrollmentImpl
        }
    }
}
