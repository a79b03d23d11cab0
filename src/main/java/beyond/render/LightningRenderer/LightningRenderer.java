/*
 * Keeps a client-side table of animated thick lightning bolts keyed by generated string ids, ages
 * them each client tick and draws every live bolt as a chain of translucent boxes during level
 * rendering. Callers create a bolt with one of the create methods and keep the returned id to move
 * or remove it; otherwise onClientTick drops it once its age reaches maxAge. Each frame,
 * onRenderLevel sets blend, cull and depth state once, then renderThickLightning rebuilds the
 * jagged path from the milliseconds elapsed since creation, so no per-point state is stored. A
 * shared Random seeds the pulse parameters and fork placement.
 */
package beyond.render.LightningRenderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_fall", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LightningRenderer {

    /**
     * Holds every live bolt. The concurrent map lets onClientTick remove entries through its
     * iterator while creation or removal from other calls does not throw
     * ConcurrentModificationException.
     */
    private static final ConcurrentHashMap<String, ThickLightning> activeLightnings = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    /**
     * Supplies the id suffixes, so ids run thick_lightning_0, thick_lightning_1 and so on.
     * clearAllThickLightnings does not reset it.
     */
    private static int nextId = 0;

    /**
     * One bolt's mutable state: its endpoints, its path shape (segments and jitter), an ARGB
     * color, a lifetime counted in ticks, and a base thickness that pulses per bolt.
     */
    public static class ThickLightning {
        public Vec3 start;
        public Vec3 end;
        public int segments;
        public float jitter;
        public int color;
        public int age;
        public int maxAge;
        public float thickness;
        public long creationTime;
        public float pulsePhase = 0.0f;
        /**
         * Each bolt gets its own pulse rate of 1 to 4 radians per tick and an amplitude of 0.2 to
         * 0.5, so several bolts do not throb in step.
         */
        public float pulseSpeed = 1.0f + LightningRenderer.random.nextFloat() * 3.0f;
        public float pulseIntensity = 0.2f + LightningRenderer.random.nextFloat() * 0.3f;

        public ThickLightning(Vec3 start, Vec3 end, int segments, float jitter, int color, int maxAge, float thickness) {
            this.start = start;
            this.end = end;
            this.segments = segments;
            this.jitter = jitter;
            this.color = color;
            this.maxAge = maxAge;
            this.thickness = thickness;
            this.age = 0;
            this.creationTime = System.currentTimeMillis();
            // A random starting phase further desynchronizes bolts created on the same tick.
            this.pulsePhase = LightningRenderer.random.nextFloat() * (float) Math.PI * 2.0f;
        }

        public boolean isAlive() {
            return age < maxAge;
        }

        /**
         * Called once per client tick. The phase advance here is what makes getCurrentThickness
         * change from tick to tick.
         */
        public void tick() {
            age++;
            pulsePhase += pulseSpeed;
        }

        /**
         * Takes the color's top byte as the base alpha, dims the bolt by up to 20% over its life,
         * then fades it linearly over the last five ticks. With maxAge 10 and full alpha, age 0
         * gives 1 - 0.05*0.2 = 0.99, age 4 gives 0.91, age 5 enters the fade branch at 1.0, and
         * age 9 gives 0.2. When maxAge is 5 or less, every age takes the fade branch: for the red
         * preset's 4, age 0 has fade progress (0 + 1) / 5 = 0.2, so alpha is 0.8.
         */
        public float getCurrentAlpha() {
            float alpha = ((color >> 24) & 0xFF) / 255.0f;
            float ageProgress = (age + 0.5f) / maxAge;

            if (age >= maxAge - 5) {
                float fadeProgress = (age - (maxAge - 5)) / 5.0f;
                return alpha * (1.0f - fadeProgress);
            }

            return alpha * (1.0f - ageProgress * 0.2f);
        }

        /**
         * Scales the base thickness by 1 plus a sine of the phase, so with pulseIntensity 0.5 a
         * thickness of 0.2 swings between 0.1 and 0.3.
         */
        public float getCurrentThickness() {
            float pulse = (float) Math.sin(pulsePhase) * pulseIntensity;
            return thickness * (1.0f + pulse);
        }
    }

    /**
     * Stores the bolt under a fresh id and returns that id, which is the only handle for updating
     * or removing it. segments must be at least 1 for path generation to work.
     */
    public static String createThickLightning(Vec3 start, Vec3 end, int segments, float jitter, int color, int maxAge, float thickness) {
        String id = "thick_lightning_" + nextId++;
        ThickLightning lightning = new ThickLightning(start, end, segments, jitter, color, maxAge, thickness);
        activeLightnings.put(id, lightning);
        return id;
    }

    /**
     * The presets differ only in segment count, jitter, color and lifetime. A preset with maxAge
     * under five spends its whole life in the fade branch of getCurrentAlpha.
     */
    public static String createThickLightning(Vec3 start, Vec3 end, float thickness) {
        return createThickLightning(start, end, 12, 0.3f, 0xFFFFFFFF, 10, thickness);
    }

    public static String createWhiteThickLightning(Vec3 start, Vec3 end, float thickness) {
        return createThickLightning(start, end, 15, 0.4f, 0xFFFFFFFF, 8, thickness);
    }

    public static String createBlueThickLightning(Vec3 start, Vec3 end, float thickness) {
        return createThickLightning(start, end, 12, 0.3f, 0xFF0088FF, 6, thickness);
    }

    public static String createRedThickLightning(Vec3 start, Vec3 end, float thickness) {
        return createThickLightning(start, end, 10, 0.5f, 0xFFFF0000, 4, thickness);
    }

    public static String createPurpleThickLightning(Vec3 start, Vec3 end, float thickness) {
        return createThickLightning(start, end, 14, 0.35f, 0xFFAA00FF, 7, thickness);
    }

    /**
     * Unknown or already expired ids are ignored, so callers may keep updating a bolt that has
     * timed out without checking first.
     */
    public static void updateThickLightning(String id, Vec3 start, Vec3 end) {
        ThickLightning lightning = activeLightnings.get(id);
        if (lightning != null) {
            lightning.start = start;
            lightning.end = end;
        }
    }

    public static void removeThickLightning(String id) {
        activeLightnings.remove(id);
    }

    public static boolean hasThickLightning(String id) {
        return activeLightnings.containsKey(id);
    }

    public static ThickLightning getThickLightning(String id) {
        return activeLightnings.get(id);
    }

    public static void clearAllThickLightnings() {
        activeLightnings.clear();
    }

    public static int getActiveThickLightningCount() {
        return activeLightnings.size();
    }

    /**
     * Runs only in the END phase, so each bolt ages once per tick. Dead bolts are removed through
     * the iterator, which is how entries normally leave the map.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Iterator<Map.Entry<String, ThickLightning>> iterator = activeLightnings.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, ThickLightning> entry = iterator.next();
                ThickLightning lightning = entry.getValue();
                lightning.tick();

                if (!lightning.isAlive()) {
                    iterator.remove();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Drawing at a single stage emits each bolt once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS) {
            return;
        }

        if (activeLightnings.isEmpty()) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        // Paired with the call at the end of the method, so the camera translation below does not
        // leak into later rendering.
        poseStack.m_85836_();

        Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // Bolt coordinates are world positions; shifting by the negative camera position makes
        // them relative to the camera.
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        // 设置渲染状态
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is turned off so box faces show whatever their winding, and depth writes are
        // turned off so overlapping translucent boxes do not hide each other. Both settings are
        // restored after the loop.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        for (ThickLightning lightning : activeLightnings.values()) {
            renderThickLightning(poseStack, lightning, event.getPartialTick());
        }

        // 恢复渲染状态
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.m_85849_();
    }

    /**
     * Builds one triangle batch per bolt. The path is regenerated, and each segment becomes a box
     * whose square cross-section extends currentThickness to each side of the centerline, so the
     * box is twice the thickness wide.
     */
    private static void renderThickLightning(PoseStack poseStack, ThickLightning lightning, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        // 使用位置和颜色格式
        RenderSystem.setShader(GameRenderer::m_172811_);
        buffer.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);

        // Elapsed seconds since creation, plus partialTick times 50 ms (one tick) for smooth
        // motion between ticks. This single value drives both the path wiggle and the color
        // flicker.
        float time = (System.currentTimeMillis() - lightning.creationTime + partialTick * 50) / 1000.0f;

        // The color is unpacked as ARGB; for example, 0xFFFF0000 gives r 1, g 0 and b 0.
        float r = ((lightning.color >> 16) & 0xFF) / 255.0f;
        float g = ((lightning.color >> 8) & 0xFF) / 255.0f;
        float b = (lightning.color & 0xFF) / 255.0f;
        float a = lightning.getCurrentAlpha();
        float currentThickness = lightning.getCurrentThickness();

        Vec3[] points = generateLightningPath(lightning.start, lightning.end, lightning.segments, lightning.jitter, time);

        // 为每个线段创建厚重的实体
        for (int i = 0; i < points.length - 1; i++) {
            Vec3 current = points[i];
            Vec3 next = points[i + 1];

            Vec3 direction = next.m_82546_(current);
            float segmentLength = (float) direction.m_82553_();

            // Skips near-zero segments, whose direction could not be normalized into a usable
            // frame.
            if (segmentLength < 0.001f) continue;

            direction = direction.m_82541_();

            // 计算垂直向量用于创建立方体
            Vec3 up = new Vec3(0, 1, 0);
            // A vertical segment yields no perpendicular against the up vector, so the x axis is
            // used instead when the result comes out near zero.
            Vec3 right = direction.m_82537_(up).m_82541_();
            if (right.m_82556_() < 0.001) {
                Vec3 forward = new Vec3(1, 0, 0);
                right = direction.m_82537_(forward).m_82541_();
            }

            // 计算立方体的8个顶点
            Vec3 thicknessRight = right.m_82490_(currentThickness);
            // The second perpendicular is built from the segment direction and right, so the three
            // vectors form the box's local frame.
            Vec3 thicknessUp = direction.m_82537_(right).m_82541_().m_82490_(currentThickness);

            // 立方体的8个顶点
            Vec3 v0 = current.m_82549_(thicknessRight).m_82549_(thicknessUp);
            Vec3 v1 = current.m_82546_(thicknessRight).m_82549_(thicknessUp);
            Vec3 v2 = current.m_82546_(thicknessRight).m_82546_(thicknessUp);
            Vec3 v3 = current.m_82549_(thicknessRight).m_82546_(thicknessUp);
            Vec3 v4 = next.m_82549_(thicknessRight).m_82549_(thicknessUp);
            Vec3 v5 = next.m_82546_(thicknessRight).m_82549_(thicknessUp);
            Vec3 v6 = next.m_82546_(thicknessRight).m_82546_(thicknessUp);
            Vec3 v7 = next.m_82549_(thicknessRight).m_82546_(thicknessUp);

            // 计算闪烁颜色
            float pulse = (float) Math.sin(time * 8.0f + i * 0.3f) * 0.1f + 0.9f;
            float currentR = r * pulse;
            float currentG = g * pulse;
            float currentB = b * pulse;

            // 绘制6个面的三角形
            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            // 前面
            addTriangle(buffer, matrix, v0, v1, v2, currentR, currentG, currentB, a);
            addTriangle(buffer, matrix, v0, v2, v3, currentR, currentG, currentB, a);

            // 后面
            addTriangle(buffer, matrix, v4, v5, v6, currentR, currentG, currentB, a);
            addTriangle(buffer, matrix, v4, v6, v7, currentR, currentG, currentB, a);

            // 左面
            addTriangle(buffer, matrix, v0, v3, v7, currentR, currentG, currentB, a);
            addTriangle(buffer, matrix, v0, v7, v4, currentR, currentG, currentB, a);

            // 右面
            addTriangle(buffer, matrix, v1, v2, v6, currentR, currentG, currentB, a);
            addTriangle(buffer, matrix, v1, v6, v5, currentR, currentG, currentB, a);

            // 上面
            addTriangle(buffer, matrix, v0, v1, v5, currentR, currentG, currentB, a);
            addTriangle(buffer, matrix, v0, v5, v4, currentR, currentG, currentB, a);

            // 下面
            addTriangle(buffer, matrix, v2, v3, v7, currentR, currentG, currentB, a);
            addTriangle(buffer, matrix, v2, v7, v6, currentR, currentG, currentB, a);
        }

        // Ends the batch begun above, so each bolt is drawn separately.
        tesselator.m_85914_();
    }

    // 添加三角形到缓冲区
    private static void addTriangle(BufferBuilder buffer, Matrix4f matrix, Vec3 v1, Vec3 v2, Vec3 v3,
                                    float r, float g, float b, float a) {
        // Each vertex goes through the pose matrix with the same color. Triangle winding does not
        // matter here because culling is off.
        buffer.m_252986_(matrix, (float)v1.f_82479_, (float)v1.f_82480_, (float)v1.f_82481_)
                .m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)v2.f_82479_, (float)v2.f_82480_, (float)v2.f_82481_)
                .m_85950_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)v3.f_82479_, (float)v3.f_82480_, (float)v3.f_82481_)
                .m_85950_(r, g, b, a).m_5752_();
    }

    /**
     * Produces segments + 1 points from start to end. Each interior point sits on the straight
     * line at i / segments, plus an offset built from sines of time and index. The path therefore
     * depends only on time, not on random values per frame.
     */
    private static Vec3[] generateLightningPath(Vec3 start, Vec3 end, int segments, float jitter, float time) {
        Vec3[] points = new Vec3[segments + 1];
        points[0] = start;
        points[segments] = end;

        Vec3 direction = end.m_82546_(start);
        float progressStep = 1.0f / segments;

        for (int i = 1; i < segments; i++) {
            float progress = i * progressStep;
            Vec3 basePoint = start.m_82549_(direction.m_82490_(progress));

            float timeOffset = time * 10.0f + i * 0.3f;
            // The jitter amplitude breathes between half of jitter and all of it; the y component
            // below is further scaled by 0.8.
            float currentJitter = jitter * (0.5f + 0.5f * (float)Math.sin(timeOffset * 0.7f));

            Vec3 offset = new Vec3(
                    (float)Math.sin(timeOffset + i * 0.7f) * currentJitter,
                    (float)Math.cos(timeOffset * 0.8f + i * 0.5f) * currentJitter * 0.8f,
                    (float)Math.sin(timeOffset * 0.9f + i * 0.9f) * currentJitter
            );

            // A tent weight that is 0 at the ends and 1 in the middle, squared to pin the ends
            // down. With 12 segments, i = 3 gives progress 0.25, factor 0.5 and weight 0.25, while
            // i = 6 gets the full offset.
            float progressFactor = 1.0f - Math.abs(progress - 0.5f) * 2;
            offset = offset.m_82490_(progressFactor * progressFactor);

            points[i] = basePoint.m_82549_(offset);
        }

        return points;
    }

    // 创建多重厚重闪电效果
    public static String[] createForkedThickLightning(Vec3 start, Vec3 end, int forks, float forkAngle, float thickness, float forkLengthRatio) {
        // Returns forks + 1 ids with the main bolt at index 0. The forks are separate entries
        // whose endpoints are computed once here, so moving the main bolt later does not move
        // them.
        String[] ids = new String[forks + 1];

        // The main bolt and every fork use the default preset: 12 segments, white, and 10 ticks.
        ids[0] = createThickLightning(start, end, thickness);

        Vec3 direction = end.m_82546_(start).m_82541_();
        float totalLength = (float) start.m_82554_(end);
        float forkLength = totalLength * forkLengthRatio;

        for (int i = 1; i <= forks; i++) {
            // Each fork branches somewhere between 30% and 70% of the way along the main line.
            float forkPoint = 0.3f + random.nextFloat() * 0.4f;
            Vec3 forkStart = start.m_82549_(direction.m_82490_(totalLength * forkPoint));

            // The angle is in radians, uniform in [-forkAngle, forkAngle], about an axis
            // perpendicular to both the main direction and vertical. A vertical main direction
            // falls back to the x axis.
            float angle = (random.nextFloat() - 0.5f) * 2.0f * forkAngle;
            Vec3 rotationAxis = direction.m_82537_(new Vec3(0, 1, 0)).m_82541_();
            if (rotationAxis.m_82556_() < 0.001) {
                rotationAxis = new Vec3(1, 0, 0);
            }

            Vec3 forkDir = rotateVector(direction, rotationAxis, angle);
            // A random upward nudge of up to 0.3 before renormalizing makes forks lean upward.
            // Each fork is 0.7 times as thick as the main bolt and forkLengthRatio times its
            // length.
            forkDir = forkDir.m_82549_(new Vec3(0, random.nextFloat() * 0.3f, 0)).m_82541_();

            Vec3 forkEnd = forkStart.m_82549_(forkDir.m_82490_(forkLength));

            ids[i] = createThickLightning(forkStart, forkEnd, thickness * 0.7f);
        }

        return ids;
    }

    /**
     * An axis-angle rotation written out as Rodrigues' rotation matrix. It is a pure rotation only
     * when axis has unit length, which the caller's normalized axis or its x-axis fallback
     * provides.
     */
    private static Vec3 rotateVector(Vec3 vec, Vec3 axis, float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float oneMinusCos = 1.0f - cos;

        float x = (float) vec.f_82479_;
        float y = (float) vec.f_82480_;
        float z = (float) vec.f_82481_;
        float ax = (float) axis.f_82479_;
        float ay = (float) axis.f_82480_;
        float az = (float) axis.f_82481_;

        float rx = x * (cos + ax * ax * oneMinusCos) + y * (ax * ay * oneMinusCos - az * sin) + z * (ax * az * oneMinusCos + ay * sin);
        float ry = x * (ay * ax * oneMinusCos + az * sin) + y * (cos + ay * ay * oneMinusCos) + z * (ay * az * oneMinusCos - ax * sin);
        float rz = x * (az * ax * oneMinusCos - ay * sin) + y * (az * ay * oneMinusCos + ax * sin) + z * (cos + az * az * oneMinusCos);

        return new Vec3(rx, ry, rz);
    }

    /**
     * Twice the default segment count, less jitter and a 12-tick life give a finer, calmer path.
     */
    public static String createSmoothThickLightning(Vec3 start, Vec3 end, float thickness) {
        return createThickLightning(start, end, 24, 0.2f, 0xFFFFFFFF, 12, thickness);
    }

    // 测试方法，在玩家附近生成一个厚重的蓝色闪电
    public static void testRender(float thickness) {
        // Nothing is created while f_91074_ is null. Otherwise the bolt runs from 2 above
        // playerPos to an offset of (5, 0.5, 3) and lives for the blue preset's 6 ticks.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            Vec3 playerPos = mc.f_91074_.m_20182_();
            Vec3 start = playerPos.m_82520_(0, 2, 0);
            Vec3 end = playerPos.m_82520_(5, 0.5, 3);

            createBlueThickLightning(start, end, thickness);
        }
    }
}
