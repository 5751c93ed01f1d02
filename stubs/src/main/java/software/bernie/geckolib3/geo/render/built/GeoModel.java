// Stand-in for GeckoLib's GeoModel (not the real thing): the bones of a Bedrock geometry JSON file.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Keeps only each bone's name and Z rotation (degrees in the file, radians here), as a flat map by
 * name, unlike GeckoLib's bone tree with cubes and pivots.
 */
public class GeoModel {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    /** Every bone, parents before children as in the file. */
    public List<GeoBone> getAllBones() {
        return new ArrayList<>(bones.values());
    }

    /** Reads {"minecraft:geometry":[{"bones":[{"name","rotation"}...]}]}. */
    public static GeoModel fromJson(JsonObject json) {
        GeoModel model = new GeoModel();
        JsonArray geometries = json.getAsJsonArray("minecraft:geometry");
        if (geometries == null || geometries.size() == 0 || !geometries.get(0).getAsJsonObject().has("bones")) {
            return model;
        }
        for (JsonElement element : geometries.get(0).getAsJsonObject().getAsJsonArray("bones")) {
            JsonObject boneJson = element.getAsJsonObject();
            float[] rotation = floats(boneJson.getAsJsonArray("rotation"));
            GeoBone bone = new GeoBone(boneJson.get("name").getAsString(), (float) Math.toRadians(rotation[2]));
            model.bones.put(bone.name, bone);
        }
        return model;
    }

    private static float[] floats(JsonArray array) {
        float[] values = new float[3];
        for (int i = 0; array != null && i < 3 && i < array.size(); i++) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }
}
