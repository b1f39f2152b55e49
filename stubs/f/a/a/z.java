package f.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for an outside SDK's install-referrer receiver, known only by its obfuscated name (no
 * served jar holds it): the campaign receiver hands the install broadcast on to it, and it drops it.
 */
public class z extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
