// Stand-in for GeckoLib's FileLoader: reads the model and animation files from the resources; a missing one fails.
package software.bernie.geckolib.loading;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public final class FileLoader {
    private FileLoader() {
    }

    public static Resource require(ResourceLocation location) {
        return Minecraft.m_91087_().m_91098_().m_213713_(location)
                .orElseThrow(() -> new IllegalStateException("Missing resource " + location));
    }

    public static JsonObject loadJson(ResourceLocation location) {
        try (Reader reader = new InputStreamReader(require(location).m_215507_(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Checks the geo file holds a geometry. */
    public static void loadModelFile(ResourceLocation location) {
        // GeckoLib parses and returns the model; this only checks for a non-empty geometry array.
        if (loadJson(location).getAsJsonArray("minecraft:geometry").isEmpty()) {
            throw new IllegalStateException("No geometry in " + location);
        }
    }

    /** The names of the animations in the file. */
    public static Set<String> loadAnimationsFile(ResourceLocation location) {
        return loadJson(location).getAsJsonObject("animations").keySet();
    }
}
