/*
 * Screen listing the identities the current user has blocked in messaging, with a way to unblock
 * each one. onCreate closes the screen for logged-out users. Otherwise it fills the RecyclerView
 * from MessagingHelper through the app's LayerClient, or shows the empty-state text when the list
 * is empty. onUnblockClicked is called from the adapter's rows; it removes the block policy and
 * then drops the row.
 */
package com.fenbelio.mobile.messaging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.policy.Policy;

import java.util.List;

public class BlockedUsersListActivity extends ImgurBaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_state_text)
    TextView emptyStateTextView;

    private BlockedUsersAdapter adapter;
    private LayerClient layerClient;

    /**
     * Opens the screen with the enter animation; finish below plays the matching exit animation.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BlockedUsersListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.fenbelio.mobile.R.anim.enter, com.fenbelio.mobile.R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn();
        // Returns before setContentView, so none of the setup below runs for a logged-out user.
        if (!isLoggedIn) {
            finish();
            return;
        }
        setContentView(R.layout.activity_chat_block_list);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layerClient = ImgurApplication.getInstance().getLayerClient();
        // With no client, neither the list nor the empty-state text is shown, and adapter and
        // layerClient stay null.
        if (layerClient != null) {
            List<Identity> blockedIdentities = MessagingHelper.getBlockedUserIdentities(layerClient);
            if (blockedIdentities.size() > 0) {
                adapter = new BlockedUsersAdapter(this, blockedIdentities);
                recyclerView.setAdapter(adapter);
            } else {
                emptyStateTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.fenbelio.mobile.R.anim.nothing, com.fenbelio.mobile.R.anim.popexit);
    }

    public void onUnblockClicked(Identity identity) {
        // Builds a BLOCK policy keyed by the identity's user id and passes it to removePolicy. The
        // row is then removed from the adapter, which also shrinks the list it holds.
        Policy unblockPolicy = Policy.builder(Policy.PolicyType.BLOCK)
                .sentByUserId(identity.getUserId())
                .build();
        layerClient.removePolicy(unblockPolicy);
        adapter.removeItem(identity);
    }
}
