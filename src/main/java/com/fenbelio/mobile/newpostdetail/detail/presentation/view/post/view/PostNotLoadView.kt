/*
 * Fallback view for a post that could not be loaded, filled from the PAGE_404_SETTINGS config
 * entry. The message and button text are set once in init. A button click logs an analytics event
 * and navigates to SPACES, popping the back stack up to POST_DETAIL with the true flag. A gallery
 * id goes along only when the configured destination resolves to a GalleryType.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.databinding.ViewPostNotLoadBinding
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.Page404Settings
import org.koin.core.component.KoinComponent

class PostNotLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Inflates with this layout as parent, so the bound views become children of this
     * ConstraintLayout.
     */
    private val bindings = ViewPostNotLoadBinding.inflate(LayoutInflater.from(context), this)

    private val settings: ConfigData<Page404Settings> =
        getKoin().get<Config>().get(Config.PAGE_404_SETTINGS)

    init {
        bindings.notLoadMessage.text = settings.value.description

        bindings.notLoadCta.text = settings.value.ctaText

        bindings.notLoadCta.setOnClickListener {
            PostAnalytics.trackPostNotLoadInteracted()

            val bundle = Bundle()
            // The destination is read at click time; if it maps to no GalleryType, the bundle is
            // sent empty.
            GalleryType.getGalleryTypeByString(settings.value.ctaDestination)?.let {
                bundle.putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", it.galleryId)
            }

            getKoin().get<NavSystem>().navigateTo(NavDestination.SPACES)
                .withArguments(bundle)
                .popUpTo(NavDestination.POST_DETAIL, true)
                .executeNavRequest()
        }
    }

}
