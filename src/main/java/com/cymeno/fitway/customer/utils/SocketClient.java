package com.cymeno.fitway.customer.utils;

import android.util.Log;

import i.b.b.b;
import i.b.b.e_2;
import i.b.c.a;

import java.net.URISyntaxException;

public class SocketClient {
    private static SocketClient instance;

    private static e_2 socket;

    private static final a.a_2 onConnectListener = new a.a_2() {
        @Override
        public void call(Object... args) {
            Log.d("FitwaySocket", "call: onConnect");
        }
    };

    private SocketClient(){}

    /**
     * Not synchronized. If the URI is rejected, socket stays null and the following lines throw.
     */
    public static SocketClient getInstance(){
        if(instance == null){
            try {
                instance = new SocketClient();
                socket = b.a("http://203.0.113.10:3110/");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            socket.e("connect", onConnectListener);
            socket.y();
        }
        return instance;
    }

}
