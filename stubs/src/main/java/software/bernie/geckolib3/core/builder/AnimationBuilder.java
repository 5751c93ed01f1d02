// Stand-in for GeckoLib's AnimationBuilder (not the real thing): an ordered list of animation names to play.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnimationBuilder {
    private final List<RawAnimation> animationList = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName, Boolean shouldLoop) {
        animationList.add(new RawAnimation(animationName, shouldLoop));
        return this;
    }

    public List<RawAnimation> getRawAnimationList() {
        return animationList;
    }

    @Override
    public String toString() {
        return animationList.toString();
    }

    /** One entry: a name and a loop override (null = the file's own loop). */
    public static class RawAnimation {
        public final String animationName;
        public final Boolean loop;

        public RawAnimation(String animationName, Boolean loop) {
            this.animationName = animationName;
            this.loop = loop;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RawAnimation && Objects.equals(animationName, ((RawAnimation) o).animationName)
                    && Objects.equals(loop, ((RawAnimation) o).loop);
        }

        @Override
        public int hashCode() {
            return Objects.hash(animationName, loop);
        }

        @Override
        public String toString() {
            return animationName + (loop == null ? "" : loop ? " (loop)" : " (once)");
        }
    }
}
