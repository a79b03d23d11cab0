/*
 * For each registered entity renderer whose entity is a GeoAnimatable, renders the entity once at
 * rest and once after giving it a movement vector, checking which animation its controllers play
 * each time.
 */
package beyond.utils.registrerUtils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.entity.Mobs;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

import java.util.Map;

class GeoRegisterUtilsTest {
    private static boolean plays(Entity entity, String animation) {
        // Looks at the controllers of animatable instance 0 and passes if any current animation's
        // first stage name starts with the prefix; controllers with no animation are skipped.
        return ((GeoAnimatable) entity).getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values().stream()
                .map(c -> c.getCurrentRawAnimation()).filter(a -> a != null)
                .anyMatch(a -> a.getAnimationStages().get(0).animationName().startsWith(animation));
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachRendererLoadsItsFilesAndPlaysRunWhileMovingAndARestOtherwise() {
        for (Map.Entry<?, EntityRendererProvider<?>> entry : ModLoader.renderers().renderers.entrySet()) {
            Entity entity = ((net.minecraft.world.entity.EntityType<?>) entry.getKey()).m_20615_(Minecraft.m_91087_().f_91073_);
            // Renderers whose entity isn't a GeoAnimatable are skipped, since plays casts to it.
            if (!(entity instanceof GeoAnimatable)) {
                continue;
            }
            EntityRenderer<Entity> renderer = ((EntityRendererProvider<Entity>) entry.getValue()).m_174009_(new EntityRendererProvider.Context());

            renderer.m_7392_(entity, 0, 0, new PoseStack(), null, 0);
            assertTrue(plays(entity, "rest"), entity.m_6095_().toString());
            // The vector (0.2, 0, 0) is set between the two renders, so only it changes what the
            // second render plays.
            entity.m_20256_(new Vec3(0.2, 0, 0));
            renderer.m_7392_(entity, 0, 0, new PoseStack(), null, 0);
            assertTrue(plays(entity, "run"), entity.m_6095_().toString());
        }
    }
}
