// Stand-in for Bukkit's FileConfiguration: top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        this.file = file;
        if (file.exists()) {
            try (Reader in = new FileReader(file)) {
                Map<String, Object> read = new Yaml().load(in);
                if (read != null) {
                    values.putAll(read);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** A copy of the list at path, its items as text; empty when there is none. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Only top-level keys match, where Bukkit follows dotted paths, and every item becomes
        // text, where Bukkit drops all but strings and primitive wrappers.
        if (values.get(path) instanceof List) {
            for (Object item : (List<?>) values.get(path)) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save() {
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(values, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
