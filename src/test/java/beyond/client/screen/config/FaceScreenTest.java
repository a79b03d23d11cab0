/*
 * Covers FaceScreenManager.showFaceImage and the FaceScreen it opens, along with RotateAnimation.
 * On the client thread showFaceImage opens the screen and returns it. It returns null for a
 * rejected name, and when called from another thread it opens the screen only on the next client
 * tick. The drawn helper joins every draw string of one frame with "|", so an exact match also
 * shows that nothing extra was drawn. Time moves only through MC.tick.
 */
package beyond.client.screen.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import beyond.TestMod;
import beyond.client.screen.animation.RotateAnimation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicReference;

class FaceScreenTest {
    private static final Minecraft MC = Minecraft.m_91087_();
    /**
     * This is the single blit expected for "ji" at 600 by 600 with no effect applied.
     */
    private static final String PLAIN = "blit beyond:ji -60,-165,600,600";

    @BeforeAll
    static void localPlayer() {
        TestMod.server();
        if (MC.f_91074_ == null) {
            TestMod.join("Viewer");
        }
    }

    private static String drawn() {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.m_88315_(graphics, 0, 0, 0);
        return String.join("|", graphics.drawn);
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) {
            MC.tick();
        }
    }

    @Test
    void showsTheImageCentredUntilTheDurationEnds() {
        // With a duration of 30 the screen is still open after 29 ticks and closes on the 30th.
        FaceScreen screen = FaceScreenManager.showFaceImage("ji", 600, 600, 30);
        assertSame(screen, MC.screen);
        assertEquals(PLAIN, drawn());
        tick(29);
        assertSame(screen, MC.screen);
        tick(1);
        assertNull(MC.screen);
        // That name is rejected, and no screen is returned.
        assertNull(FaceScreenManager.showFaceImage("Not Valid", 600, 600, 30));
    }

    @Test
    void aClickOrAKeyClosesItUnlessTurnedOff() {
        FaceScreenManager.showFaceImage("ji", 600, 600, 30).m_6375_(0, 0, 0);
        assertNull(MC.screen);
        // By default both the m_6375_ call and the m_7933_ call with 65 close the screen.
        FaceScreenManager.showFaceImage("ji", 600, 600, 30).m_7933_(65, 0, 0);
        assertNull(MC.screen);
        FaceScreen locked = FaceScreenManager.showFaceImage("ji", 600, 600, 30);
        // With both switches off, neither call closes it, not even 256.
        locked.setCloseOnClick(false);
        locked.setCloseOnKey(false);
        locked.m_6375_(0, 0, 0);
        locked.m_7933_(256, 0, 0);
        assertSame(locked, MC.screen);
    }

    @Test
    void theFaceRushComboScalesAndShakesTheImageOverItsTicks() {
        // A combo of 10 first draws the image at 150,47 at 180 by 180, and it is back to the plain
        // draw after 10 ticks.
        FaceScreenManager.showFaceImage("ji", 600, 600, 30).addFaceRushCombo(10);
        assertEquals("blit beyond:ji 150,47,180,180", drawn());
        tick(10);
        assertEquals(PLAIN, drawn());
    }

    @Test
    void aRotationTurnsOnTicksNotFramesAndStopsWhenPausedOrReset() {
        // This animation turns 30 degrees per tick. Two reads without a tick both give 0, so
        // drawing a frame does not advance it; a paused tick keeps 30, and reset returns to 0.
        RotateAnimation rotate = new RotateAnimation(100, 30);
        assertEquals(0, angle(rotate), 1e-3);
        assertEquals(0, angle(rotate), 1e-3);
        rotate.tick();
        assertEquals(30, angle(rotate), 1e-3);
        rotate.setPaused(true);
        rotate.tick();
        assertEquals(30, angle(rotate), 1e-3);
        rotate.reset();
        assertEquals(0, angle(rotate), 1e-3);
    }

    /** The turn one drawn frame gets from the animation, in degrees. */
    private static double angle(RotateAnimation rotate) {
        GuiGraphics graphics = new GuiGraphics();
        // The transform is applied to a fresh GuiGraphics so that only this animation's rotation
        // is in the pose.
        rotate.applyTransform(graphics, 0, 0);
        Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
        // For a rotation by θ about the z axis, m00 is cos θ and m01 is sin θ, so atan2 recovers
        // θ.
        double degrees = Math.toDegrees(Math.atan2(pose.m01(), pose.m00()));
        // Restoring afterwards keeps the pose stack balanced for the next read.
        rotate.restoreTransform(graphics);
        return degrees;
    }

    @Test
    void offTheClientThreadItOpensOnTheNextClientTick() throws InterruptedException {
        // The screen is cleared first so that a screen from an earlier test cannot pass the later
        // checks.
        MC.m_91152_(null);
        AtomicReference<FaceScreen> returned = new AtomicReference<>();
        Thread server = new Thread(() -> returned.set(FaceScreenManager.showFaceImage("ji", 600, 600, 30)));
        server.start();
        server.join();
        // The call made off the client thread returns null and opens nothing yet.
        assertNull(returned.get());
        assertNull(MC.screen);
        // One client tick is enough for the queued screen to open and draw plainly.
        tick(1);
        assertEquals(PLAIN, drawn());
    }
}
