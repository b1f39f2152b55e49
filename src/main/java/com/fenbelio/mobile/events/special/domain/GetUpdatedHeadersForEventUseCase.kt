/*
 * Rewrites the names of the space feed headers to match the current event state. It walks the list
 * once and keeps every entry that is not a HeaderStreamItem as it is. For stream items, it
 * replaces the data's first copy argument with a name from the spaces settings map. While the
 * event is active, the most viral and user sub headers trade names; otherwise each one takes its
 * own name back. The list keeps its order and length.
 */
package com.fenbelio.mobile.events.special.domain

import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.destinations.spaces.data.model.MostViralSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.UserSubSpaceType
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderStreamItem
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GetUpdatedHeadersForEventUseCase : KoinComponent {
    private val spacesConfig: ConfigData<SpacesSettings> = get<Config>().get(Config.SPACES_SETTINGS)

    operator fun invoke(currentList: List<HeaderSpacesStreamContent>): List<HeaderSpacesStreamContent> {
        // Keys are SpaceFeedType values, as SpacesSettings writes them; a missing key passes null into the copied
        // data.
        val headers = spacesConfig.value.spacesNames
        // The event state is looked up on every call, not once at construction.
        val eventActive = get<IsSpecialEventActiveUseCase>().invoke()
        val newList = mutableListOf<HeaderSpacesStreamContent>()
        // replace header name in list if necessary
        currentList.forEach { header ->
            if (header !is HeaderStreamItem) {
                newList.add(header)
            } else {
                // For example, while the event is active, a MostViralSpaceType header gets the
                // name stored under the USER_SUB key, and a UserSubSpaceType header gets the
                // MOST_VIRAL one.
                val updateHeader = if (eventActive) {
                    when (header.data.type) {
                        is MostViralSpaceType -> {
                            header.copy(
                                data = header.data.copy(
                                    headers[SpaceFeedType.USER_SUB.value]
                                )
                            )
                        }
                        is UserSubSpaceType -> {
                            header.copy(
                                data = header.data.copy(
                                    headers[SpaceFeedType.MOST_VIRAL.value]
                                )
                            )
                        }
                        else -> header
                    }
                } else {
                    // Restores the matching names, so passing the list through again after the
                    // event ends undoes the swap.
                    when (header.data.type) {
                        is MostViralSpaceType -> {
                            header.copy(
                                data = header.data.copy(
                                    headers[SpaceFeedType.MOST_VIRAL.value]
                                )
                            )
                        }

                        is UserSubSpaceType -> {
                            header.copy(
                                data = header.data.copy(
                                    headers[SpaceFeedType.USER_SUB.value]
                                )
                            )
                        }
                        else -> header
                    }
                }

                // Headers of any other space type are added unchanged.
                newList.add(updateHeader)
            }
        }

        return newList
    }
}
