package com.fenbelio.mobile.profileV1.presentation

private const val MINIMUM_REPUTATION_APPRECIATION = 5000
