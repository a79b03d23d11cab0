/*
 * Drives MagicCircleRender through client ticks and Forge render stage events, reading the batches
 * the Tesselator records. Circles age once per client tick and go when their last argument runs
 * out. Only AFTER_TRIPWIRE_BLOCKS draws them. The line batches are a 10-segment star outline, a
 * 6-segment hexagram and one batch of dashes per ring, and each batch has segments of equal
 * length.
 */
package beyond.gameContent.render.other;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class MagicCircleRenderTest {
    @Test
    void clientTicksAgeCirclesAndDropThemWhenExpired() {
        TestMod.server();
        // With a last argument of 3, the circle survives two client ticks and is gone after the
        // third.
        String id = MagicCircleRender.createMagicCircle(Vec3.f_82478_, 5, 3);
        Minecraft.m_91087_().tick();
        Minecraft.m_91087_().tick();
        assertNotNull(MagicCircleRender.getMagicCircle(id));
        Minecraft.m_91087_().tick();
        assertNull(MagicCircleRender.getMagicCircle(id));
    }

    @Test
    void theTripwireStageDrawsTheCirclesAndOtherStagesDoNot() {
        TestMod.server();
        // A last argument of 400 keeps the circle alive well past the five ticks used here.
        String id = MagicCircleRender.createMagicCircle(new Vec3(1, 2, 3), 10, 400);
        for (int i = 0; i < 5; i++) {
            Minecraft.m_91087_().tick();
        }
        Tesselator tesselator = Tesselator.m_85913_();
        // Counting from the current size ignores batches left by earlier tests.
        int before = tesselator.drawn.size();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(Stage.AFTER_SKY, new PoseStack(), 0.5F));
        assertEquals(before, tesselator.drawn.size());
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(Stage.AFTER_TRIPWIRE_BLOCKS, new PoseStack(), 0.5F));
        assertTrue(tesselator.drawn.size() > before);
        // Removing the circle keeps it from drawing into later tests.
        MagicCircleRender.removeMagicCircle(id);
    }

    @Test
    void theStarOutlinesHaveEqualSidesAndTheDashesOfARingAreAlike() {
        TestMod.server();
        // Clearing first means only this circle's batches are drawn.
        MagicCircleRender.clearAllMagicCircles();
        String id = MagicCircleRender.createMagicCircle(Vec3.f_82478_, 10, 400);
        List<MagicCircleRender.OrbitalRing> rings = MagicCircleRender.getMagicCircle(id).getOrbitalRings();
        // Every ring is forced to be dashed, so each adds one LINES batch, which makes the count 2
        // + rings.
        rings.forEach(ring -> ring.isDashed = true);
        Minecraft.m_91087_().tick();
        Tesselator tesselator = Tesselator.m_85913_();
        tesselator.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(Stage.AFTER_TRIPWIRE_BLOCKS, new PoseStack(), 0.5F));
        MagicCircleRender.removeMagicCircle(id);

        // Line batches: the pentagram's outline, the hexagram, then each ring's dashes.
        List<BufferBuilder.Batch> lines = tesselator.drawn.stream().filter(b -> b.mode() == VertexFormat.Mode.LINES).toList();
        assertEquals(2 + rings.size(), lines.size());
        assertEquals(10, lengths(lines.get(0)).size());
        assertEquals(6, lengths(lines.get(1)).size());
        for (BufferBuilder.Batch batch : lines) {
            List<Float> sides = lengths(batch);
            // Each segment must match the first segment of its batch within 1e-3.
            sides.forEach(side -> assertEquals(sides.get(0), side, 1e-3));
        }
    }

    /**
     * Pairs vertices 0-1, 2-3 and so on, as LINES does, giving one length per segment; an odd
     * vertex count would throw on the last pair.
     */
    private static List<Float> lengths(BufferBuilder.Batch lines) {
        List<Float> lengths = new ArrayList<>();
        for (int i = 0; i < lines.vertices().size(); i += 2) {
            lengths.add(lines.vertices().get(i).distance(lines.vertices().get(i + 1)));
        }
        return lengths;
    }
}
