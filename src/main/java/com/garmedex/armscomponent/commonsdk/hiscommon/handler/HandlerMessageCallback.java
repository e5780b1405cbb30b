/*
 * Receives each message that JumpHandler gets, forwarded on the main thread.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.os.Message;

/** Handles the messages of a JumpHandler. */
public interface HandlerMessageCallback {
    void handleMessage(Message msg);
}
