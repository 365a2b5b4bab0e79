// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderManager: the player renderers by skin type.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class RenderManager {
    private final Map<String, RenderPlayer> skinMap = new LinkedHashMap<>();

    public RenderManager() {
        skinMap.put("default", new RenderPlayer(false));
        skinMap.put("slim", new RenderPlayer(true));
    }

    /** getSkinMap */
    public Map<String, RenderPlayer> func_178636_a() { return skinMap; }
}
