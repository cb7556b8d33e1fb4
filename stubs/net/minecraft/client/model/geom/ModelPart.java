// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.model.geom;

/** A baked model layer; it only remembers which layer it came from. */
public class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) { this.layer = layer; }

    public ModelLayerLocation getLayer() { return layer; }
}
