package com.fenbelio.mobile.destinations.memegen.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.databinding.ItemMemegenCameraRollBinding
import com.fenbelio.mobile.destinations.memegen.presentation.view.CameraRollOptionContent
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenSelectionContent
import org.koin.core.component.KoinComponent

internal class CameraRollOptionViewHolder(
    bindings: ItemMemegenCameraRollBinding
) : MemegenCornerRoundingViewHolder(bindings), KoinComponent {

    init {
        // The listener is installed once per holder and reused across binds. It opens the asset
        // picker through the injected NavSystem, not through the view model.
        itemView.setOnClickListener {
            getKoin().get<NavSystem>().navigateTo(NavDestination.ASSET_PICKER)
                .executeNavRequest()
        }
    }

    override fun bind(content: MemegenSelectionContent) {
        super.bind(content)
        val isBoundViewEnabled = content is CameraRollOptionContent
    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the item view itself.
         */
        fun buildViewHolder(parent: ViewGroup): CameraRollOptionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemMemegenCameraRollBinding.inflate(layoutInflater, parent, false)
            return CameraRollOptionViewHolder(binding)
        }
    }
}
