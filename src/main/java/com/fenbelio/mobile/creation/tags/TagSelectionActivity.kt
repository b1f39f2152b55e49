package com.fenbelio.mobile.creation.tags

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenbelio.mobile.databinding.ActivityCreationTagSelectionBinding

/**
 * The tag picker on a screen of its own: TagSelectionView, which sets this activity's result
 * (com.fenbelio.mobile.creation.tags.EXTRA_TAG_ITEM) and finishes when a tag is picked.
 */
class TagSelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityCreationTagSelectionBinding.inflate(layoutInflater).root)
    }

    companion object {
        /** Opens the picker; the picked tag comes back to the caller's onActivityResult. */
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, TagSelectionActivity::class.java), requestCode)
        }
    }
}
