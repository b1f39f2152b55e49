package com.fenbelio.mobile.engine.ads.model.fetch

/** A decision of an Adzerk answer that `Decisions` holds; written from it, with no member it reads. */
class SponsoredCompanion
