// Stand-in for GeckoLib's GeoModel (not the real thing): the bones of a Bedrock geometry JSON file.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GeoModel {
    public final List<GeoBone> topLevelBones = new ArrayList<>();
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }

    /** Every bone, parents before children as in the file. */
    public List<GeoBone> getAllBones() {
        return new ArrayList<>(bones.values());
    }

    /** Reads {"minecraft:geometry":[{"bones":[{"name","parent","pivot","rotation"}...]}]}. */
    public static GeoModel fromJson(JsonObject json) {
        GeoModel model = new GeoModel();
        JsonArray geometries = json.getAsJsonArray("minecraft:geometry");
        if (geometries == null || geometries.size() == 0 || !geometries.get(0).getAsJsonObject().has("bones")) {
            return model;
        }
        Map<GeoBone, String> parents = new LinkedHashMap<>();
        for (JsonElement element : geometries.get(0).getAsJsonObject().getAsJsonArray("bones")) {
            JsonObject boneJson = element.getAsJsonObject();
            float[] rotation = floats(boneJson.getAsJsonArray("rotation"));
            // Bedrock's X and Y rotations run the other way round to the renderer's.
            GeoBone bone = new GeoBone(boneJson.get("name").getAsString(), (float) -Math.toRadians(rotation[0]),
                    (float) -Math.toRadians(rotation[1]), (float) Math.toRadians(rotation[2]));
            float[] pivot = floats(boneJson.getAsJsonArray("pivot"));
            bone.rotationPointX = -pivot[0];
            bone.rotationPointY = pivot[1];
            bone.rotationPointZ = pivot[2];
            model.bones.put(bone.name, bone);
            parents.put(bone, boneJson.has("parent") ? boneJson.get("parent").getAsString() : null);
        }
        for (Map.Entry<GeoBone, String> entry : parents.entrySet()) {
            GeoBone parent = entry.getValue() == null ? null : model.bones.get(entry.getValue());
            if (parent == null) {
                model.topLevelBones.add(entry.getKey());
            } else {
                entry.getKey().parent = parent;
                parent.childBones.add(entry.getKey());
            }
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
