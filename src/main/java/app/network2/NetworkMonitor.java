/*
 * Listens for connectivity broadcasts and reposts them on the default EventBus as an EventMessage
 * named isConnect, whose bundle holds a boolean under the same key. One shared instance comes from
 * getInstance. register attaches the receiver to the given context, and unregister detaches it and
 * clears the broadcast counter. While a network is available, the first broadcast after
 * registering is not posted, but later ones are. A missing or unavailable network is posted on
 * every broadcast.
 */
package app.network2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import app.event.EventMessage;

import lib.log.core.Logger;

import org.greenrobot.eventbus.EventBus;

//监听网络状态,当有变化时,通过EventBus 发布出去
public class NetworkMonitor {
    /**
     * Loaded on the first getInstance call, so class initialization creates the single instance
     * lazily and only once.
     */
    private static class InstanceHolder{
        private static final NetworkMonitor instance = new NetworkMonitor();
    }

    // number of connectivity broadcasts received since registering
    private int connectCount = 0;

    private Context context;

    public static NetworkMonitor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The context is stored even when it is null; a null context only logs and registers nothing.
     */
    public void register(Context context) {
        this.context = context;
        if (context == null) {
            Logger.error("mContext is null.");
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(receiver, filter);
    }

    public void unregister(Context context) {
        this.context = context;
        if (context == null) {
            Logger.error("mContext is null.");
            return;
        }
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Resetting the counter means the next registration again skips its first
            // available-network broadcast.
            connectCount = 0;
        }
    }

    /** NetworkMonitor receiver */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Example: after registering, broadcasts that are up, down, up give counts 1, 2, 3
                // and post nothing, then false, then true.
                connectCount++;
                Bundle bundle = new Bundle();
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    networkInfo.getType();
                    // the first broadcast after registering is not posted
                    if (connectCount > 1) {
                        bundle.putBoolean("isConnect", true);
                        EventBus.getDefault().post(EventMessage.create("isConnect", bundle));
                    }
                } else {
                    bundle.putBoolean("isConnect", false);
                    Logger.info("The network connection is abnormal.");
                    EventBus.getDefault().post(EventMessage.create("isConnect", bundle));
                }
            }
        }

    };


    private NetworkMonitor() {
    }

}
