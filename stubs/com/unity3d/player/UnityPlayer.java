// Stand-in for the Unity engine's side of the Java bridge: UnitySendMessage logs and keeps each
// message it receives instead of delivering it to a GameObject in a scene.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Every message received, as "object.method(value)", oldest first. */
    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String object, String method, String value) {
        String message = object + "." + method + "(" + value + ")";
        Log.i("UnityPlayer", "UnitySendMessage " + message);
        messages.add(message);
    }
}
