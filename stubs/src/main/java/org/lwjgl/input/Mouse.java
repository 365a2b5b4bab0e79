// Stand-in for LWJGL 2's org.lwjgl.input.Mouse: the current mouse button event, set by the host.
package org.lwjgl.input;

public class Mouse {
    private static int eventButton = -1;
    private static boolean eventButtonState;

    public static int getEventButton() { return eventButton; }

    public static boolean getEventButtonState() { return eventButtonState; }

    /** Host: the button event being handled now (0 = left). */
    public static void setEvent(int button, boolean pressed) { eventButton = button; eventButtonState = pressed; }
}
