// Stand-in for GeckoLib's GeoModelProvider (not the real thing): where a model and texture are; geo files are
// read from the classpath once per location.
package software.bernie.geckolib3.model.provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.geo.render.built.GeoModel;

/**
 * Models are parsed from /assets/NAMESPACE/PATH on the classpath at first request and cached for
 * the process, not taken from GeckoLib's resource-reload cache; a missing or unreadable file
 * throws IllegalStateException.
 */
public abstract class GeoModelProvider<T> {
    private static final Map<ResourceLocation, GeoModel> MODELS = new HashMap<>();

    public GeoModel getModel(ResourceLocation location) {
        synchronized (MODELS) {
            GeoModel model = MODELS.get(location);
            if (model == null) {
                model = GeoModel.fromJson(readJson(location));
                MODELS.put(location, model);
            }
            return model;
        }
    }

    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    /** The JSON object at /assets/NAMESPACE/PATH on the classpath. */
    public static JsonObject readJson(ResourceLocation location) {
        String path = "/assets/" + location.getNamespace() + "/" + location.getPath();
        InputStream in = GeoModelProvider.class.getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("No resource " + path + " (" + location + ")");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }
}
