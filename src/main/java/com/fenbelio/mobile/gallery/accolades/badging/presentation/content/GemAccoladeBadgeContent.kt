/*
 * Badge content for a gem accolade, with its type fixed to GEM.
 */
package com.fenbelio.mobile.gallery.accolades.badging.presentation.content

import com.fenbelio.mobile.gallery.accolades.common.presentation.model.Accolade

class GemAccoladeBadgeContent(accolade: Accolade) : BadgeContent(accolade, BadgeContent.Type.GEM)
