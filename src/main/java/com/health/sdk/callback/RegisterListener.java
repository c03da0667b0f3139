package com.health.sdk.callback;

/**
 * The scale SDK's init result as BaseApplication receives it (onResult); it is the tree's own
 * app.listener.RegisterListener, whose onMessage is forwarded here.
 */
public interface RegisterListener extends app.listener.RegisterListener {
    void onResult(int code, String message);

    @Override
    default void onMessage(int code, String reason) {
        onResult(code, reason);
    }
}
