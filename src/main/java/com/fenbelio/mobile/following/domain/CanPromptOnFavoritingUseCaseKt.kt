/*
 * Declares the preferences DataStore and the two keys that CanPromptOnFavoritingUseCase uses to
 * store the prompt window's start time and its prompt count.
 */
@file:JvmName("CanPromptOnFavoritingUseCaseKt")

package com.fenbelio.mobile.following.domain

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps a single store for the file named following_prompt and shares it across all
 * Contexts in the process.
 */
val Context.followingDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "following_prompt"
)

internal val KEY_INITIAL_PROMPT_TIME =
    longPreferencesKey("initial_prompt_time")

internal val KEY_PROMPT_COUNT =
    intPreferencesKey("prompt_count")
