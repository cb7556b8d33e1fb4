// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;

/** Draws nothing: a render records the model, the texture and the pose's scale. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private static final Logger LOGGER = LogUtils.getLogger();
    protected M f_115290_;
    /**
     * Added layers are kept but never rendered here, unlike Minecraft.
     */
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();
    public M lastModel;
    public ResourceLocation lastTexture;
    public boolean lastTextureFound;
    public float[] lastScale;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override public M getModel() { return f_115290_; }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        lastModel = f_115290_;
        lastTexture = m_5478_(entity);
        // Any minecraft-namespace texture counts as found without lookup; others must exist on the
        // classpath under assets/namespace/path.
        lastTextureFound = "minecraft".equals(lastTexture.getNamespace()) || getClass().getClassLoader()
                .getResource("assets/" + lastTexture.getNamespace() + "/" + lastTexture.getPath()) != null;
        if (!lastTextureFound) LOGGER.warn("Missing texture {}", lastTexture);
        lastScale = poseStack.scale();
    }
}
