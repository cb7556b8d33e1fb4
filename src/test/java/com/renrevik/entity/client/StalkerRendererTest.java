/*
 * Renders the stalker once per case and reads back the texture, model layer and scale the renderer
 * last used. Alex joins with the slim model and Steve keeps the wide one, so the phase 3-4 cases
 * show whether the target's own skin and model are chosen; an unknown name falls back to the
 * stalker texture.
 */
package com.renrevik.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.renrevik.Game;
import com.renrevik.entity.StalkerEntity;
import net.minecraft.client.model.geom.ModelLayers;
import org.junit.jupiter.api.Test;

class StalkerRendererTest {
    static final String STALKER = "renrevik:textures/entity/stalker.png";
    StalkerRenderer r;
    StalkerEntity s;

    // Job 22: the stalker texture in phases 1-2, its player's skin and model in 3-4 when present, phase 3 slightly smaller.
    @Test
    void rendersByPhase() {
        Game g = Game.withPlayer();
        s = g.stalker();
        g.join("Alex", true);
        r = (StalkerRenderer) g.mc.getEntityRenderer(s);
        render(1, "Alex", STALKER, true, 1, 1);
        render(2, "Steve", STALKER, false, 1, 1);
        // Phase 3 is the only case scaled down: 0.995 across and 0.998 in height.
        render(3, "Alex", "minecraft:skins/alex", true, 0.995F, 0.998F);
        render(4, "Steve", "minecraft:skins/steve", false, 1, 1);
        render(4, "Nobody", STALKER, false, 1, 1);
    }

    /**
     * xz and y are the expected scale per axis, checked as x, y, z.
     */
    void render(int phase, String target, String texture, boolean slim, float xz, float y) {
        s.setPhase(phase);
        s.setTargetPlayerName(target);
        r.m_7392_(s, 0, 0, new PoseStack(), null, 0);
        assertEquals(texture, r.lastTexture.toString());
        assertTrue(r.lastTextureFound);
        assertEquals(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_, r.lastModel.getRoot().getLayer());
        assertArrayEquals(new float[] {xz, y, xz}, r.lastScale);
    }
}
