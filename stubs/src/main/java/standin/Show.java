// Stand-in host: what the player would see, printed by the stand-in game (not a Minecraft class).
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Show {

    /** Every line shown so far; tests read it. */
    public static final List<String> LINES = new ArrayList<>();

    private Show() {
    }

    public static void line(String text) {
        LINES.add(text);
        System.out.println(text);
    }
}
