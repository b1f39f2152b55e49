/*
 * Badge content for a ribbon accolade, with its type fixed to RIBBON.
 */
package com.fenbelio.mobile.gallery.accolades.badging.presentation.content

import com.fenbelio.mobile.gallery.accolades.common.presentation.model.Accolade

class RibbonAccoladeBadgeContent(accolade: Accolade) : BadgeContent(accolade, BadgeContent.Type.RIBBON)
