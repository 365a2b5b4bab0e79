// Stand-in for Minecraft's ResourceLocation: "domain:path", domain "minecraft" when none is given.
package net.minecraft.util;

import java.util.Objects;

public class ResourceLocation {

    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain.toLowerCase();
        this.path = path.toLowerCase();
    }

    public ResourceLocation(String location) {
        // Here an empty or one-letter prefix (":x", "a:x") becomes the domain, while Minecraft
        // falls back to minecraft.
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.domain.equals(domain) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, path);
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
