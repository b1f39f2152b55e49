/*
 * Wraps connectivity lookups, URL opening and socket creation. Each wrapper asks
 * NetworkBridge.isNetworkEnabled for the fixed layer id on every call. When allowed, it forwards
 * its arguments unchanged to the matching platform method. When denied, it returns the value an
 * offline device would give, or throws the IOException the real method declares.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;

import javax.net.SocketFactory;

/**
 * Wraps connectivity and socket calls from "com.calroto". When NetworkBridge.isNetworkEnabled
 * reports false, lookups return "offline" values and connection attempts throw IOException.
 */
public class LayerNetworkBridge {


	public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager ctm) {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			return ctm.getActiveNetworkInfo();
		} else {
			// getActiveNetworkInfo also returns null when there is no default network, so callers
			// read a denial as being offline.
			return null;
		}
	}


	public static boolean networkInfoIsConnectedOrConnecting(NetworkInfo networkInfo) {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->networkInfoIsConnectedOrConnecting(Landroid/net/NetworkInfo;)Z");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			// On the denied branch networkInfo is never touched, so the null from a denied lookup
			// above yields false. On the allowed branch a null argument throws
			// NullPointerException.
			return networkInfo.isConnectedOrConnecting();
		} else {
			return false;
		}
	}


	public static URLConnection urlOpenConnection(URL url) throws IOException {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			return url.openConnection();
		} else {
			// openConnection declares IOException, so existing catch blocks take the denial; the
			// allowed path only creates the connection object and does not contact the host yet.
			throw new IOException("Network access denied.");
		}
	}


	public static Socket socketFactoryCreateSocket(SocketFactory sockFact) throws IOException {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;)Ljava/net/Socket;");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			// Denial here comes before any socket exists, so a later connect call is never
			// reached.
			return sockFact.createSocket();
		} else {
			throw new IOException("Network access denied");
		}
	}


	public static Socket socketFactoryCreateSocket(SocketFactory sockFact, String host, int port) throws IOException {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/lang/String;I)Ljava/net/Socket;");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			// On the allowed branch the host string is resolved and connected inside createSocket;
			// on denial the name is never looked up.
			return sockFact.createSocket(host, port);
		} else {
			throw new IOException("Network access denied");
		}
	}


	public static Socket socketFactoryCreateSocket(SocketFactory sockFact, InetAddress netAdr, int port) throws IOException {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/net/InetAddress;I)Ljava/net/Socket;");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			return sockFact.createSocket(netAdr, port);
		} else {
			throw new IOException("Network access denied");
		}
	}


	/**
	 * Same gate for the overload that also binds a local address and port before connecting.
	 */
	public static Socket socketFactoryCreateSocket(SocketFactory sockFact, InetAddress netAdr, int port, InetAddress localAddress, int localPort) throws IOException {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/net/InetAddress;ILjava/net/InetAddress;I)Ljava/net/Socket;");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			return sockFact.createSocket(netAdr, port, localAddress, localPort);
		} else {
			throw new IOException("Network access denied");
		}
	}


	public static Socket socketFactoryCreateSocket(SocketFactory sockFact, String host, int port, InetAddress localAddress, int localPort) throws IOException {
		Logger.d("LayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LayerNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;Ljava/lang/String;ILjava/net/InetAddress;I)Ljava/net/Socket;");
		final String layerId = "com.calroto";
		if (NetworkBridge.isNetworkEnabled(layerId)) {
			// Host-name form of the local-bind overload above; its denial throws the same
			// IOException.
			return sockFact.createSocket(host, port, localAddress, localPort);
		} else {
			throw new IOException("Network access denied");
		}
	}

}
