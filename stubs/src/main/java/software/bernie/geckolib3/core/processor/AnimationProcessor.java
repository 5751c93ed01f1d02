// Stand-in for GeckoLib's AnimationProcessor (not the real thing): the bones a model registered, looked up by name.
package software.bernie.geckolib3.core.processor;

import java.util.ArrayList;
import java.util.List;

public class AnimationProcessor {
    private final List<IBone> modelRendererList = new ArrayList<>();

    /** The bone with this name, or null. */
    public IBone getBone(String boneName) {
        for (IBone bone : modelRendererList) {
            if (bone.getName().equals(boneName)) {
                return bone;
            }
        }
        return null;
    }

    public void registerModelRenderer(IBone bone) {
        modelRendererList.add(bone);
    }

    public void clearModelRendererList() {
        modelRendererList.clear();
    }
}
