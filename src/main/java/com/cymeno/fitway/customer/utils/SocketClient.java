/*
 * Opens one Socket.IO connection to NetworkUtils2.socketUrl on the first getInstance call and logs
 * when it connects; later calls return the same instance without reconnecting.
 */
package com.cymeno.fitway.customer.utils;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

public class SocketClient {
    private static SocketClient instance;

    private static Socket socket;

    private static final Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d("FitwaySocket", "call: onConnect");
        }
    };

    private SocketClient(){}

    public static SocketClient getInstance(){
        if(instance == null){
            try {
                instance = new SocketClient();
                socket = IO.socket(NetworkUtils2.socketUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            // The listener is registered before connect so that the first connect event is logged.
            socket.on("connect", onConnectListener);
            socket.connect();
        }
        return instance;
    }

}
