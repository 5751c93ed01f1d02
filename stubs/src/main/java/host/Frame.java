// Stand-in host (not Minecraft or GeckoLib): what one rendered frame drew, for the example, tests
// and checks. The render stand-in adds to Frame.current while a frame is drawn.
package host;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Frame {
    public static Frame current = new Frame();

    public final List<Model> models = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    /** A model drawn for an entity: by its renderer or one of its layers. */
    public static class Model {
        public final Entity entity;
        public final String renderType;
        public final ResourceLocation texture;
        public final int light;
        public final float red, green, blue;

        public Model(Entity entity, String renderType, ResourceLocation texture, int light, float red, float green, float blue) {
            this.entity = entity;
            this.renderType = renderType;
            this.texture = texture;
            this.light = light;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }

    /** A part of the bound texture drawn on a screen. */
    public static class Blit {
        public final ResourceLocation texture;
        public final int x, y, u, v, width, height;

        public Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.u = u;
            this.v = v;
            this.width = width;
            this.height = height;
        }
    }

    /** Text drawn: a screen's title and labels, tooltip lines, a name tag. */
    public static class Text {
        public final String text;
        public final float x, y;

        public Text(String text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }
}
