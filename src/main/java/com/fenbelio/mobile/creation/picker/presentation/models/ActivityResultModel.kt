/*
 * Bundles one activity result: request code, result code and optional intent data.
 */
package com.fenbelio.mobile.creation.picker.presentation.models

import android.content.Intent

data class ActivityResultModel(val requestCode: Int, val resultCode: Int, val data: Intent?)
