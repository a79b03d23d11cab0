package beyond.gameContent.render.other;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class MagicCircleRenderTest {
    @Test
    void clientTicksAgeCirclesAndDropThemWhenExpired() {
        TestMod.server();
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
        String id = MagicCircleRender.createMagicCircle(new Vec3(1, 2, 3), 10, 400);
        for (int i = 0; i < 5; i++) {
            Minecraft.m_91087_().tick();
        }
        Tesselator tesselator = Tesselator.m_85913_();
        long before = tesselator.drawnVertices;
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(Stage.AFTER_SKY, new PoseStack(), 0.5F));
        assertEquals(before, tesselator.drawnVertices);
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(Stage.AFTER_TRIPWIRE_BLOCKS, new PoseStack(), 0.5F));
        assertTrue(tesselator.drawnVertices > before);
        MagicCircleRender.removeMagicCircle(id);
    }
}
