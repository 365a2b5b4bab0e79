// Stand-in for Forge's Configuration: categories of typed properties in a readable text file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {

    private record Property(char type, String value, String comment) {
    }

    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private boolean changed;

    /**
     * Nothing is read until load() is called, unlike Forge, whose constructor loads the file at
     * once.
     */
    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file again; values already asked for keep their comments. */
    public void load() {
        if (!file.exists()) return;
        try {
            String category = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) {
                    category = line.substring(0, line.length() - 1).trim();
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
                    String key = line.substring(2, line.indexOf('='));
                    Property old = categories.computeIfAbsent(category, c -> new LinkedHashMap<>()).get(key);
                    categories.get(category).put(key, new Property(line.charAt(0),
                            line.substring(line.indexOf('=') + 1), old == null ? "" : old.comment()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stored value, or the default (stored, with its comment) when missing or unreadable. */
    private String get(String name, String category, char type, String def, String comment) {
        // Category names keep their case here; Forge lower-cases them by default.
        Map<String, Property> cat = categories.computeIfAbsent(category, c -> new LinkedHashMap<>());
        Property p = cat.get(name);
        if (p == null) {
            p = new Property(type, def, comment);
            changed = true;
        }
        cat.put(name, new Property(type, p.value(), comment));
        return p.value();
    }

    public int getInt(String name, String category, int def, int min, int max, String comment) {
        String v = get(name, category, 'I', Integer.toString(def), comment + " [range: " + min + " ~ " + max + ", default: " + def + "]");
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(v.trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public float getFloat(String name, String category, float def, float min, float max, String comment) {
        String v = get(name, category, 'S', Float.toString(def), comment + " [range: " + min + " ~ " + max + ", default: " + def + "]");
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(v.trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBoolean(String name, String category, boolean def, String comment) {
        String v = get(name, category, 'B', Boolean.toString(def), comment + " [default: " + def + "]").trim();
        return v.equalsIgnoreCase("true") || (!v.equalsIgnoreCase("false") && def);
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
            out.append('\n').append(cat.getKey()).append(" {\n");
            for (Map.Entry<String, Property> p : cat.getValue().entrySet()) {
                if (!p.getValue().comment().isEmpty()) out.append("    # ").append(p.getValue().comment()).append('\n');
                out.append("    ").append(p.getValue().type()).append(':').append(p.getKey())
                        .append('=').append(p.getValue().value()).append("\n\n");
            }
            out.append("}\n");
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), out, StandardCharsets.UTF_8);
            changed = false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
