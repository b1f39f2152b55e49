/*
 * Routes the app to a chat conversation and hosts that screen. The companion's two navigateTo
 * overloads build an argument bundle, from either a Stream Channel or a recipient username with
 * optional text. When the context is already GridAndFeedNavActivity, they send a CHAT request
 * through the Koin-provided NavSystem; otherwise they start that activity with the same bundle.
 * The fragment inflates the conversation binding, pads its root by the system window insets, and
 * sets the binding's toolbar as the activity's action bar.
 */
package com.fenbelio.mobile.destinations.messaging

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentConversationBinding
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import io.getstream.chat.android.models.Channel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class BaseConversationDestinationFragment : BaseNavDestinationFragment() {

    companion object : KoinComponent {
        const val TAG = "ConversationFragment"

        @JvmStatic
        fun navigateTo(context: Context, channel: Channel) {
            val args = bundleOf("layer-conversation-id" to channel.cid)
            val myUsername = ImgurApplication.component().imgurAuth().usernameSafe
            // Picks the first member whose name differs from the signed-in username. With members
            // alice and bob and alice signed in, the name argument is bob; with no such member,
            // the name is empty.
            val otherMember = channel.members.firstOrNull { myUsername != it.user.name }
            val otherName = otherMember?.user?.name.orEmpty()
            args.putString("messaging_user_name", otherName)
            // Inside the host activity, the navigation system handles the request in place; from
            // any other context, the host activity is launched with the bundle.
            if (context is GridAndFeedNavActivity) {
                get<NavSystem>()
                    .navigateTo(NavDestination.CHAT)
                    .withArguments(args)
                    .executeNavRequest()
            } else {
                GridAndFeedNavActivity.start(context, args)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun navigateTo(context: Context, recipientUsername: String, text: String? = null) {
            val args = bundleOf("messaging_user_name" to recipientUsername)
            // The text key is put only when text is given, so omitting it leaves no entry at all.
            if (text != null) {
                args.putString("messaging_conversation_text", text)
            }
            if (context is GridAndFeedNavActivity) {
                get<NavSystem>()
                    .navigateTo(NavDestination.CHAT)
                    .withArguments(args)
                    .executeNavRequest()
            } else {
                GridAndFeedNavActivity.start(context, args)
            }
        }
    }

    protected var binding: FragmentConversationBinding? = null
    override val locationName: String = "Chat conversation"

    /**
     * Applies all four insets as root padding, then requests layout; does nothing while the
     * binding is null.
     */
    private val windowInsetsChangedListener: (SystemWindowInsets) -> Unit = { systemWindowInsets ->
        binding?.root?.setPadding(
            systemWindowInsets.leftInset,
            systemWindowInsets.topInset,
            systemWindowInsets.rightInset,
            systemWindowInsets.bottomInset
        )

        binding?.root?.requestLayout()
    }

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConversationBinding.inflate(layoutInflater, container, false)
        // Registered on each view creation and removed in onDestroyView, so registrations and
        // removals stay paired.
        get<SystemWindowInsetsProvider>().addWindowInsetsChangedListener(windowInsetsChangedListener)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        get<SystemWindowInsetsProvider>().removeWindowInsetsChangedListener(windowInsetsChangedListener)
        // Dropping the binding keeps it from outliving the view; later listener calls or toolbar
        // lookups then see null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding?.toolbar)
    }
}
