/*
 * Shows one user search result as a row. bind puts the user's name into the text view and has
 * Glide load an avatar image cropped to a circle. The image address is built from the URL-encoded
 * user name.
 */
package com.fenbelio.mobile.messaging.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation
import com.fenbelio.mobile.databinding.UserSearchViewBinding
import com.fenbelio.mobile.search.UserViewModel

class UserSearchItemView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with this view as parent, which attaches the row's views to this
     * LinearLayout.
     */
    private val binding = UserSearchViewBinding.inflate(LayoutInflater.from(context), this)

    // The views that the ButterKnife form of this row binds (UserSearchItemView_ViewBinding).
    @JvmField var name: TextView? = null
    @JvmField var avatar: AppCompatImageView? = null

    fun bind(user: UserViewModel) {
        binding.name.text = user.name
        Glide.with(context)
            .load(String.format("https://images.example/user/%s/avatar", Uri.encode(user.name)))
            .apply(RequestOptions().transform(CropCircleTransformation(context)))
            .into(binding.avatar)
    }

}
