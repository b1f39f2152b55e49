@file:JvmName("SpecialEventRepositoryImplKt")

package com.fenbelio.mobile.events.special.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * A [DataStore] instance for storing the special event state, kept in the datastore file named "special_event".
 */
val Context.specialEventDataStore: DataStore<Preferences> by preferencesDataStore("special_event")

/** A key representing whether the special event is currently active. */
internal val KEY_ACTIVE = booleanPreferencesKey("active")
