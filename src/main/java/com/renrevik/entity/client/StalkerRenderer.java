package com.renrevik.entity.client;

import com.renrevik.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

/**
 * Skin adaptation:
 * <ul>
 *   <li>Phase 1–2: renders with the Stalker texture.</li>
 *   <li>Phase 3–4: switches to the target player's actual skin
 *       when that player is loaded in the client world.</li>
 * </ul>
 * The renderer swaps between the wide and slim {@link HumanoidModel}
 * to match the target player's model.
 */
@OnlyIn(Dist.CLIENT)
public class StalkerRenderer extends HumanoidMobRenderer<StalkerEntity, HumanoidModel<StalkerEntity>> {

    /** Default Stalker skin. */
    private static final ResourceLocation STALKER_TEXTURE =
            new ResourceLocation("renrevik", "textures/entity/stalker.png");

    /**
     * Both models are built once per renderer. The active model field is swapped between them on
     * each render call.
     */
    private final HumanoidModel<StalkerEntity> defaultModel;
    private final HumanoidModel<StalkerEntity> slimModel;

    public StalkerRenderer(EntityRendererProvider.Context context) {
        // The wide model passed to super is read back as defaultModel, so both refer to the same
        // instance.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        this.defaultModel = this.f_115290_;
        this.slimModel = new HumanoidModel<>(context.m_174023_(ModelLayers.f_171166_));
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(StalkerEntity entity) {
        int phase = entity.getPhase();
        // Phases 3 and 4 try the target's skin. They fall back to the Stalker texture when the
        // name is empty or no client player matches.
        if (phase >= 3) {
            // Use the target player's skin if that player is in the client world
            String targetName = entity.getTargetPlayerName();
            if (!targetName.isEmpty()) {
                ResourceLocation playerSkin = findPlayerSkin(targetName);
                if (playerSkin != null) return playerSkin;
            }
        }
        return STALKER_TEXTURE;
    }

    /**
     * Searches the client world's players for the given name and returns their skin.
     * Returns null if no such player is in the client world.
     */
    @Nullable
    private ResourceLocation findPlayerSkin(String playerName) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return null;

        for (Player player : mc.f_91073_.m_6907_()) {
            if (player instanceof AbstractClientPlayer clientPlayer) {
                // Matching is by display-name string, and the first matching player wins.
                if (playerName.equals(clientPlayer.m_7755_().getString())) {
                    return clientPlayer.m_108560_();
                }
            }
        }
        return null;
    }

    @Override
    public void m_7392_(StalkerEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Switch model based on whether skin is wide or slim arm
        boolean useSlim = isTargetSlim(entity);
        // The model is chosen before every render because the field is shared by all stalkers
        // drawn with this renderer. The slim check ignores phase, so in phases 1–2 the Stalker
        // texture is drawn on the slim model if the target is slim.
        this.f_115290_ = useSlim ? slimModel : defaultModel;

        // Phase 3: render marginally smaller
        if (entity.getPhase() == 3) {
            poseStack.m_85836_();
            // The scale is 0.5% narrower and 0.2% shorter. For example, a 1.8-block-tall body
            // becomes about 1.796. The push/pop pair keeps the scale from leaking into later
            // renders.
            poseStack.m_85841_(0.995F, 0.998F, 0.995F);
            super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        } else {
            super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        }
    }

    /** Checks if the target player uses a slim (Alex) or wide (Steve) model. */
    private boolean isTargetSlim(StalkerEntity entity) {
        String name = entity.getTargetPlayerName();
        if (name.isEmpty()) return false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return false;
        for (Player p : mc.f_91073_.m_6907_()) {
            if (p instanceof AbstractClientPlayer cp
                    && name.equals(cp.m_7755_().getString())) {
                // Any model value other than "slim" selects the wide model.
                return "slim".equals(cp.m_108564_());
            }
        }
        return false;
    }
}
