/*
 * Draws animated magic-circle effects at world positions on the client. Callers register a circle
 * through the static API, which keeps it in a concurrent map under a generated id. At the END
 * phase of each client tick, every circle advances its angles and phases, ages and culls its
 * particles and stars, may spawn new ones, and is dropped once its age reaches its lifetime. At
 * the AFTER_TRIPWIRE_BLOCKS render stage, each circle is drawn as stacked translucent layers with
 * blending on and culling and depth writes off, and those states are restored afterwards.
 * partialTick is added on top of tick-advanced angles so that motion stays smooth between ticks.
 */
package beyond.gameContent.render.other;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * 魔法阵3D效果渲染类
 * 支持多个实例，每个实例都有独立的位置、大小和"岁数"
 * 效果：五芒星、六芒星、圆环、旋转符号、星星等
 */
@Mod.EventBusSubscriber(modid = "beyond", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class MagicCircleRender {

    // 存储所有活跃的魔法阵实例
    private static final ConcurrentHashMap<String, MagicCircle> activeCircles = new ConcurrentHashMap<>();
    /**
     * Used only to draw one seed per circle. Each circle then builds its own Random from that
     * seed, so its layout and later spawning come from its own number stream.
     */
    private static final Random RANDOM = new Random();
    /**
     * Increases by one for every MagicCircle constructed. The id string built from it is the map
     * key, so keys stay distinct until the int wraps.
     */
    private static int nextId = 0;

    // 预定义的五芒星顶点（减少运行时计算）
    private static final Vector3f[] PENTAGRAM_VERTICES = new Vector3f[10]; // 5个外点 + 5个内点
    /**
     * Filled in the static block with the same layout as the pentagram array: even indices are
     * outer points at radius 1, odd indices are inner points.
     */
    private static final Vector3f[] HEXAGRAM_VERTICES = new Vector3f[12]; // 6个外点 + 6个内点

    // 预定义的圆形顶点（不同分辨率）
    private static final Vector3f[] CIRCLE_VERTICES_32 = new Vector3f[32];
    /**
     * Unit circles in the y = 0 plane with 32 and 64 evenly spaced points, filled in the static
     * block.
     */
    private static final Vector3f[] CIRCLE_VERTICES_64 = new Vector3f[64];

    // 预计算颜色（ARGB格式）
    private static final int[] STAR_COLORS = {
            0xA0FF00FF, 0x80FF80FF, 0x60C0C0FF, 0x40FF40FF,
            0x30FFFFFF, 0x50FFA0FF, 0x70A000FF, 0x90FF60FF,
            0x20E0E0FF, 0xB0FFC0FF, 0x808000FF, 0xC0FFFFFF
    };

    // 粒子立方体顶点（预计算）
    private static final Vector3f[] CUBE_VERTICES = {
            new Vector3f(-0.5f, -0.5f, -0.5f), new Vector3f(0.5f, -0.5f, -0.5f),
            new Vector3f(0.5f, 0.5f, -0.5f), new Vector3f(-0.5f, 0.5f, -0.5f),
            new Vector3f(-0.5f, -0.5f, 0.5f), new Vector3f(0.5f, -0.5f, 0.5f),
            new Vector3f(0.5f, 0.5f, 0.5f), new Vector3f(-0.5f, 0.5f, 0.5f)
    };

    // 立方体面索引
    private static final int[][] CUBE_FACES = {
            {0, 1, 2, 3}, // 前
            {5, 4, 7, 6}, // 后
            {1, 5, 6, 2}, // 右
            {4, 0, 3, 7}, // 左
            {3, 2, 6, 7}, // 上
            {4, 5, 1, 0}  // 下
    };

    static {
        // 初始化五芒星顶点
        float pentAngleStep = (float) (Math.PI * 2 / 5);
        // Outer points use radius 1, so drawing code scales every vertex by a size. Inner points
        // sit at 0.382 of that radius.
        float innerPentRadius = 0.382f;
        for (int i = 0; i < 5; i++) {
            // Subtracting π/2 puts outer point 0 at (0, 0, -1). The remaining outer points follow
            // in 72° steps.
            float outerAngle = i * pentAngleStep - (float) Math.PI / 2;
            // Outer points take the even slots, so walking indices 0..9 alternates outer and inner
            // points and traces the star's outline.
            PENTAGRAM_VERTICES[i * 2] = new Vector3f(
                    (float) Math.cos(outerAngle), 0, (float) Math.sin(outerAngle)
            );
            // Each inner point lies half a step (36°) after its outer point, midway toward outer
            // point i+1.
            float innerAngle = i * pentAngleStep + pentAngleStep / 2 - (float) Math.PI / 2;
            PENTAGRAM_VERTICES[i * 2 + 1] = new Vector3f(
                    (float) Math.cos(innerAngle) * innerPentRadius, 0,
                    (float) Math.sin(innerAngle) * innerPentRadius
            );
        }

        // 初始化六芒星顶点
        float hexAngleStep = (float) (Math.PI * 2 / 6);
        // Six 60° steps. Inner points sit at 0.577 of the outer radius and are offset by 30°.
        float innerHexRadius = 0.577f;
        for (int i = 0; i < 6; i++) {
            float outerAngle = i * hexAngleStep - (float) Math.PI / 2;
            HEXAGRAM_VERTICES[i * 2] = new Vector3f(
                    (float) Math.cos(outerAngle), 0, (float) Math.sin(outerAngle)
            );
            float innerAngle = i * hexAngleStep + hexAngleStep / 2 - (float) Math.PI / 2;
            HEXAGRAM_VERTICES[i * 2 + 1] = new Vector3f(
                    (float) Math.cos(innerAngle) * innerHexRadius, 0,
                    (float) Math.sin(innerAngle) * innerHexRadius
            );
        }

        // 初始化圆形顶点（不同分辨率）
        for (int i = 0; i < 32; i++) {
            // angle = i·2π/32, so index 8 lands at π/2, which is (0, 0, 1).
            float angle = (float) (i * 2 * Math.PI / 32);
            CIRCLE_VERTICES_32[i] = new Vector3f(
                    (float) Math.cos(angle), 0, (float) Math.sin(angle)
            );
        }

        for (int i = 0; i < 64; i++) {
            float angle = (float) (i * 2 * Math.PI / 64);
            CIRCLE_VERTICES_64[i] = new Vector3f(
                    (float) Math.cos(angle), 0, (float) Math.sin(angle)
            );
        }
    }

    /**
     * 魔法阵实例类 - 每个实例都有独立属性
     */
    public static class MagicCircle {
        /**
         * Key under which createMagicCircle stores the instance. It is final, so the key always
         * matches the instance.
         */
        private final String id;
        private Vec3 position;
        private float baseRadius;
        private int maxAge; // 最大tick数
        /**
         * Starts at 0 and gains one per tick(). isAlive() turns false once age reaches maxAge, and
         * getCurrentAlpha derives its fades from it.
         */
        private int age; // 当前tick数（岁数）

        // 动画参数（每个实例独立）
        private float rotationAngle;
        /**
         * Each tick adds rotationSpeed·0.05 to rotationAngle. For example, a speed of 1.2 gives
         * 0.06 per tick.
         */
        private float rotationSpeed;
        private float pulsePhase;
        private float pulseSpeed;
        /**
         * Scale of the sine pulse applied to baseRadius in getCurrentSize.
         */
        private float pulseIntensity;

        // 预计算的环属性
        private List<OrbitalRing> orbitalRings;
        /**
         * The four lists are filled by the initializers and then mutated by tick(). Particles and
         * stars are removed and added over time, while rings and symbols stay fixed.
         */
        private List<FloatingSymbol> floatingSymbols;

        // 粒子系统
        private List<MagicParticle> particles;

        // 星星系统
        private List<Star> stars;

        // 随机种子（每个实例独立）
        private final Random random;
        /**
         * Kept after seeding random. The same seed yields the same sequence of layout values.
         */
        private final long seed;

        /**
         * Builds the whole instance up front. baseRadius must be set before the initializers run,
         * because every ring, symbol, particle and star radius is a fraction of it.
         */
        public MagicCircle(Vec3 position, float baseRadius, int maxAge) {
            this.id = "magic_circle_" + (nextId++);
            this.position = position;
            this.baseRadius = baseRadius;
            this.maxAge = maxAge;
            this.age = 0;

            // 使用独立随机种子
            this.seed = RANDOM.nextLong();
            this.random = new Random(seed);

            // 随机化动画参数
            this.rotationSpeed = 0.8f + random.nextFloat() * 1.2f;
            this.pulseSpeed = 0.25f + random.nextFloat() * 0.3f;
            this.pulseIntensity = 0.15f + random.nextFloat() * 0.1f;
            this.pulsePhase = random.nextFloat() * (float) Math.PI * 2;

            // 初始化预计算属性
            initializeRings();
            // The initializers share one random stream, so reordering these calls would change the
            // layout a given seed produces.
            initializeSymbols();
            initializeParticles();
            initializeStars();
        }

        private void initializeRings() {
            orbitalRings = new ArrayList<>();
            // nextInt(3) yields 0..2, giving 4, 5 or 6 rings.
            int ringCount = 4 + random.nextInt(3); // 4-6个环

            for (int i = 0; i < ringCount; i++) {
                OrbitalRing ring = new OrbitalRing();
                // Radii step by 0.15·baseRadius from 0.4. With baseRadius 2, ring 0 has radius 0.8
                // and ring 5 has radius 2·1.15 = 2.3.
                ring.radius = baseRadius * (0.4f + i * 0.15f);
                // The random sign makes about half the rings turn each way, at 1.5 to 3.5 speed
                // units.
                ring.rotationSpeed = (random.nextBoolean() ? 1 : -1) * (1.5f + random.nextFloat() * 2.0f);
                ring.rotationAngle = random.nextFloat() * (float) Math.PI * 2;
                ring.thickness = 0.02f + random.nextFloat() * 0.03f;
                // When drawing, only the low 24 bits of the chosen STAR_COLORS entry are read as
                // RGB. Opacity comes from the alpha field set next.
                ring.color = STAR_COLORS[random.nextInt(STAR_COLORS.length)];
                ring.alpha = 0.6f + random.nextFloat() * 0.3f;
                // nextInt(33) yields 0..32, giving 32 to 64 segments. A dashed ring starts a dash
                // at every second segment index.
                ring.segments = 32 + random.nextInt(33); // 32-64个分段
                ring.heightOffset = random.nextFloat() * 0.3f - 0.15f;
                ring.isDashed = random.nextFloat() > 0.5f;
                // The fraction of one segment each dash covers, in [0.3, 0.8).
                ring.dashLength = random.nextFloat() * 0.5f + 0.3f;

                orbitalRings.add(ring);
            }
        }

        private void initializeSymbols() {
            floatingSymbols = new ArrayList<>();
            // nextInt(9) yields 0..8, giving 8 to 16 symbols.
            int symbolCount = 8 + random.nextInt(9); // 8-16个符号

            for (int i = 0; i < symbolCount; i++) {
                FloatingSymbol symbol = new FloatingSymbol();
                // Symbols orbit between 0.5 and 1.0 of baseRadius.
                symbol.radius = baseRadius * (0.5f + random.nextFloat() * 0.5f);
                symbol.rotationSpeed = (random.nextBoolean() ? 1 : -1) * (0.8f + random.nextFloat() * 1.2f);
                symbol.rotationAngle = random.nextFloat() * (float) Math.PI * 2;
                symbol.size = 0.08f + random.nextFloat() * 0.12f;
                symbol.color = STAR_COLORS[random.nextInt(STAR_COLORS.length)];
                symbol.alpha = 0.7f + random.nextFloat() * 0.3f;
                symbol.heightOffset = random.nextFloat() * 0.4f - 0.2f;
                symbol.bobSpeed = 1.0f + random.nextFloat() * 2.0f;
                symbol.bobAmplitude = 0.02f + random.nextFloat() * 0.03f;
                symbol.bobPhase = random.nextFloat() * (float) Math.PI * 2;
                // Decided once here, true for about 70% of symbols. Hidden symbols still advance
                // in tick(), but renderFloatingSymbols skips them.
                symbol.isVisible = random.nextFloat() > 0.3f;

                floatingSymbols.add(symbol);
            }
        }

        private void initializeParticles() {
            particles = new ArrayList<>();
            // 20 to 40 particles at start. The cap of 50 applies only to later spawns in tick().
            int particleCount = 20 + random.nextInt(21); // 20-40个粒子

            for (int i = 0; i < particleCount; i++) {
                MagicParticle particle = new MagicParticle();
                particle.radius = baseRadius * (0.2f + random.nextFloat() * 0.8f);
                particle.angle = random.nextFloat() * (float) Math.PI * 2;
                particle.height = random.nextFloat() * 0.5f - 0.25f;
                particle.size = 0.03f + random.nextFloat() * 0.05f;
                particle.color = STAR_COLORS[random.nextInt(STAR_COLORS.length)];
                particle.alpha = 0.4f + random.nextFloat() * 0.4f;
                particle.speed = (random.nextBoolean() ? 1 : -1) * (0.5f + random.nextFloat() * 1.0f);
                // Lifetimes are 40..119 ticks, so every particle created here is removed within
                // 119 ticks. After that, the only particles are those from the spawn chance in
                // tick().
                particle.lifetime = 40 + random.nextInt(80); // 40-119 tick寿命
                particle.age = 0;
                // orbitAngle is not set here, so every particle starts its orbit at angle 0. Only
                // angle, the inner circle's position, differs at start.
                particle.orbitRadius = baseRadius * (0.3f + random.nextFloat() * 0.7f);
                particle.orbitSpeed = (random.nextBoolean() ? 1 : -1) * (0.3f + random.nextFloat() * 0.7f);

                particles.add(particle);
            }
        }

        private void initializeStars() {
            stars = new ArrayList<>();
            // 50 to 150 stars at start. Later spawns in tick() stop once 200 exist.
            int starCount = 50 + random.nextInt(101); // 50-150颗星星

            for (int i = 0; i < starCount; i++) {
                Star star = new Star();
                // Star orbits reach up to 1.7·baseRadius, wider than the outermost ring's factor
                // of 1.15.
                star.orbitRadius = baseRadius * (0.2f + random.nextFloat() * 1.5f);
                star.orbitAngle = random.nextFloat() * (float) Math.PI * 2;
                star.orbitSpeed = (random.nextBoolean() ? 1 : -1) * (0.5f + random.nextFloat() * 2.5f);
                // These three spin steps are later added to rotationX/Y/Z once per tick without
                // the 0.05 factor used for the other angles.
                star.rotationSpeedX = (random.nextBoolean() ? 1 : -1) * (random.nextFloat() * 0.2f);
                star.rotationSpeedY = (random.nextBoolean() ? 1 : -1) * (random.nextFloat() * 0.3f);
                star.rotationSpeedZ = (random.nextBoolean() ? 1 : -1) * (random.nextFloat() * 0.25f);
                star.rotationX = random.nextFloat() * (float) Math.PI * 2;
                star.rotationY = random.nextFloat() * (float) Math.PI * 2;
                star.rotationZ = random.nextFloat() * (float) Math.PI * 2;
                star.size = 0.02f + random.nextFloat() * 0.08f;
                star.color = STAR_COLORS[random.nextInt(STAR_COLORS.length)];
                star.alpha = 0.3f + random.nextFloat() * 0.7f;
                star.heightOffset = random.nextFloat() * 1.0f - 0.5f;
                star.floatSpeed = random.nextFloat() * 1.0f + 0.5f;
                star.floatAmplitude = random.nextFloat() * 0.1f;
                star.floatPhase = random.nextFloat() * (float) Math.PI * 2;
                star.pulseSpeed = random.nextFloat() * 2.0f + 1.0f;
                star.pulseAmplitude = random.nextFloat() * 0.3f + 0.1f;
                star.pulsePhase = random.nextFloat() * (float) Math.PI * 2;
                // 80..199 ticks. tick() removes a star once its age reaches this value.
                star.lifetime = 80 + random.nextInt(120); // 80-199 tick寿命
                star.age = 0;

                stars.add(star);
            }
        }

        // Tick方法 - 更新所有动画
        public void tick() {
            // Every angle and phase advances by speed·0.05 per tick. The renderers then add
            // partialTick·speed·0.05 to the same fields to place objects between ticks.
            age++;

            // 更新主动画参数
            rotationAngle += rotationSpeed * 0.05f;
            pulsePhase += pulseSpeed * 0.05f;

            // 更新环
            for (OrbitalRing ring : orbitalRings) {
                ring.rotationAngle += ring.rotationSpeed * 0.05f;
            }

            // 更新符号
            for (FloatingSymbol symbol : floatingSymbols) {
                symbol.rotationAngle += symbol.rotationSpeed * 0.05f;
                symbol.bobPhase += symbol.bobSpeed * 0.05f;
            }

            // 更新粒子
            Iterator<MagicParticle> particleIter = particles.iterator();
            while (particleIter.hasNext()) {
                MagicParticle particle = particleIter.next();
                // Age rises before the lifetime check, so a particle with lifetime 40 is removed
                // on its 40th tick and is only ever drawn at ages 0..39.
                particle.age++;
                particle.angle += particle.speed * 0.05f;
                particle.orbitAngle += particle.orbitSpeed * 0.05f;

                // 粒子寿命结束后移除
                if (particle.age >= particle.lifetime) {
                    // Removal must go through the iterator. Calling particles.remove inside this
                    // loop would make ArrayList's iterator throw ConcurrentModificationException.
                    particleIter.remove();
                }
            }

            // 更新星星
            Iterator<Star> starIter = stars.iterator();
            while (starIter.hasNext()) {
                Star star = starIter.next();
                // Same order as for particles: age first, then removal at age == lifetime.
                // getStarAlpha therefore never sees an age past lifetime-1.
                star.age++;

                // 更新轨道角度
                star.orbitAngle += star.orbitSpeed * 0.05f;

                // 更新自转角度
                star.rotationX += star.rotationSpeedX;
                // The raw spin steps are added here, and renderStar passes rotationX/Y/Z directly
                // to the pose rotations.
                star.rotationY += star.rotationSpeedY;
                star.rotationZ += star.rotationSpeedZ;

                // 更新浮动相位
                star.floatPhase += star.floatSpeed * 0.05f;

                // 更新脉冲相位
                star.pulsePhase += star.pulseSpeed * 0.05f;

                // 星星寿命结束后移除
                if (star.age >= star.lifetime) {
                    starIter.remove();
                }
            }

            // 不定期生成新粒子
            if (random.nextFloat() < 0.1f && particles.size() < 50) {
                // The gate above passes with probability 0.1 per tick while fewer than 50
                // particles exist, which averages one new particle every 10 ticks. The fields use
                // the same ranges as initializeParticles.
                MagicParticle particle = new MagicParticle();
                particle.radius = baseRadius * (0.2f + random.nextFloat() * 0.8f);
                particle.angle = random.nextFloat() * (float) Math.PI * 2;
                particle.height = random.nextFloat() * 0.5f - 0.25f;
                particle.size = 0.03f + random.nextFloat() * 0.05f;
                particle.color = STAR_COLORS[random.nextInt(STAR_COLORS.length)];
                particle.alpha = 0.4f + random.nextFloat() * 0.4f;
                particle.speed = (random.nextBoolean() ? 1 : -1) * (0.5f + random.nextFloat() * 1.0f);
                particle.lifetime = 40 + random.nextInt(80);
                particle.age = 0;
                particle.orbitRadius = baseRadius * (0.3f + random.nextFloat() * 0.7f);
                particle.orbitSpeed = (random.nextBoolean() ? 1 : -1) * (0.3f + random.nextFloat() * 0.7f);
                particles.add(particle);
            }

            // 不定期生成新星星
            if (random.nextFloat() < 0.05f && stars.size() < 200) {
                // The gate passes with probability 0.05 while fewer than 200 stars exist, which
                // averages one new star every 20 ticks. The ranges match initializeStars.
                Star star = new Star();
                star.orbitRadius = baseRadius * (0.2f + random.nextFloat() * 1.5f);
                star.orbitAngle = random.nextFloat() * (float) Math.PI * 2;
                star.orbitSpeed = (random.nextBoolean() ? 1 : -1) * (0.5f + random.nextFloat() * 2.5f);
                star.rotationSpeedX = (random.nextBoolean() ? 1 : -1) * (random.nextFloat() * 0.2f);
                star.rotationSpeedY = (random.nextBoolean() ? 1 : -1) * (random.nextFloat() * 0.3f);
                star.rotationSpeedZ = (random.nextBoolean() ? 1 : -1) * (random.nextFloat() * 0.25f);
                star.rotationX = random.nextFloat() * (float) Math.PI * 2;
                star.rotationY = random.nextFloat() * (float) Math.PI * 2;
                star.rotationZ = random.nextFloat() * (float) Math.PI * 2;
                star.size = 0.02f + random.nextFloat() * 0.08f;
                star.color = STAR_COLORS[random.nextInt(STAR_COLORS.length)];
                star.alpha = 0.3f + random.nextFloat() * 0.7f;
                star.heightOffset = random.nextFloat() * 1.0f - 0.5f;
                star.floatSpeed = random.nextFloat() * 1.0f + 0.5f;
                star.floatAmplitude = random.nextFloat() * 0.1f;
                star.floatPhase = random.nextFloat() * (float) Math.PI * 2;
                star.pulseSpeed = random.nextFloat() * 2.0f + 1.0f;
                star.pulseAmplitude = random.nextFloat() * 0.3f + 0.1f;
                star.pulsePhase = random.nextFloat() * (float) Math.PI * 2;
                star.lifetime = 80 + random.nextInt(120);
                star.age = 0;
                stars.add(star);
            }
        }

        // 检查是否应该消失
        public boolean isAlive() {
            // Checked by onClientTick right after tick(), so a circle with maxAge 100 receives 100
            // ticks and is removed on the last one.
            return age < maxAge;
        }

        // 获取当前大小（带脉冲效果）
        public float getCurrentSize() {
            // The result swings between (1 - intensity) and (1 + intensity) times baseRadius. For
            // example, sin = 1 with intensity 0.2 gives 1.2·baseRadius. The last tick's phase is
            // used, with no partialTick.
            float pulse = (float) Math.sin(pulsePhase) * pulseIntensity;
            return baseRadius * (1.0f + pulse);
        }

        // 获取当前透明度（随着时间淡出）
        public float getCurrentAlpha() {
            // The fade-out test comes first and wins when the windows overlap. With maxAge 200,
            // age 170 gives (170-160)/40 = 0.25 and returns 0.75. With maxAge 30, age 0 gives
            // (0+10)/40 = 0.25, so it returns 0.75 with no fade-in at all.
            if (age >= maxAge - 40) { // 最后2秒开始淡出
                float fadeProgress = (age - (maxAge - 40)) / 40.0f;
                return 1.0f - fadeProgress;
            }
            if (age < 20) { // 前1秒淡入
                // Age 0 gives 0, which makes renderMagicCircle skip the circle until its first
                // tick. Age 10 gives 0.5.
                return age / 20.0f;
            }
            return 1.0f;
        }

        // Getter方法
        public String getId() { return id; }
        public Vec3 getPosition() { return position; }
        /**
         * These are read-only views of the live lists, not copies, so renderers iterate the same
         * lists tick() changes.
         */
        public List<OrbitalRing> getOrbitalRings() { return Collections.unmodifiableList(orbitalRings); }
        public List<FloatingSymbol> getFloatingSymbols() { return Collections.unmodifiableList(floatingSymbols); }
        public List<MagicParticle> getParticles() { return Collections.unmodifiableList(particles); }
        public List<Star> getStars() { return Collections.unmodifiableList(stars); }
        /**
         * Only the rotation has a getter. The renderers read rotationSpeed, pulsePhase, pulseSpeed
         * and position as fields directly, which access from the enclosing class permits.
         */
        public float getRotationAngle() { return rotationAngle; }
    }

    /**
     * 星星类
     */
    public static class Star {
        /**
         * Each star is placed on a horizontal circle around the magic circle's centre, with
         * vertical float. It is drawn as a cube turned by rotationX/Y/Z and sized by a pulsing
         * getCurrentSize.
         */
        public float orbitRadius;
        public float orbitAngle;
        public float orbitSpeed;
        public float rotationSpeedX;
        public float rotationSpeedY;
        public float rotationSpeedZ;
        public float rotationX;
        public float rotationY;
        public float rotationZ;
        public float size;
        public int color;
        public float alpha;
        public float heightOffset;
        public float floatSpeed;
        public float floatAmplitude;
        public float floatPhase;
        public float pulseSpeed;
        public float pulseAmplitude;
        public float pulsePhase;
        public int lifetime;
        public int age;

        /**
         * The offset is relative to the circle's centre. For example, orbitRadius 1, orbitAngle 0,
         * heightOffset 0.2, amplitude 0.1 and sin(floatPhase) = 0.5 give (1, 0.25, 0).
         */
        public Vec3 getPosition() {
            float x = (float) Math.cos(orbitAngle) * orbitRadius;
            float z = (float) Math.sin(orbitAngle) * orbitRadius;
            float y = heightOffset + (float) Math.sin(floatPhase) * floatAmplitude;

            return new Vec3(x, y, z);
        }

        /**
         * With pulseAmplitude in [0.1, 0.4), the result ranges from 0.6 to 1.4 times size.
         */
        public float getCurrentSize() {
            float pulse = (float) Math.sin(pulsePhase) * pulseAmplitude;
            return size * (1.0f + pulse);
        }

        /**
         * Linear ramps over the first and last 20 ticks. With lifetime 100, age 5 gives alpha·0.25
         * and age 90 gives alpha·0.5. Because tick() removes a star at age == lifetime, the
         * smallest value drawn at the end is alpha/20.
         */
        public float getStarAlpha() {
            // 淡入淡出效果
            if (age < 20) {
                return alpha * (age / 20.0f);
            } else if (age > lifetime - 20) {
                return alpha * ((lifetime - age) / 20.0f);
            }
            return alpha;
        }
    }

    /**
     * 轨道环类 - 预计算属性
     */
    public static class OrbitalRing {
        /**
         * A data holder filled by initializeRings and advanced by tick(). renderOrbitalRing reads
         * all of its fields.
         */
        public float radius;
        public float rotationSpeed;
        public float rotationAngle;
        public float thickness;
        public int color;
        public float alpha;
        public int segments;
        public float heightOffset;
        public boolean isDashed;
        public float dashLength;
    }

    /**
     * 浮动符号类 - 预计算属性
     */
    public static class FloatingSymbol {
        /**
         * Filled by initializeSymbols. tick() advances rotationAngle and bobPhase, and
         * renderFloatingSymbols reads the rest.
         */
        public float radius;
        public float rotationSpeed;
        public float rotationAngle;
        public float size;
        public int color;
        public float alpha;
        public float heightOffset;
        public float bobSpeed;
        public float bobAmplitude;
        public float bobPhase;
        public boolean isVisible;

        /**
         * Vertical bob around heightOffset. With heightOffset 0.1, amplitude 0.04 and sin = -1,
         * the result is 0.06.
         */
        public float getCurrentHeight() {
            return heightOffset + (float) Math.sin(bobPhase) * bobAmplitude;
        }
    }

    /**
     * 魔法粒子类
     */
    public static class MagicParticle {
        /**
         * Filled by initializeParticles or by the spawn step in tick(), which also advances age,
         * angle and orbitAngle.
         */
        public float radius;
        public float angle;
        public float height;
        public float size;
        public int color;
        public float alpha;
        public float speed;
        public int lifetime;
        public int age;
        public float orbitRadius;
        public float orbitSpeed;
        public float orbitAngle = 0;

        /**
         * The position is the sum of two circular motions: a point at radius on angle, around a
         * centre moving on orbitRadius at orbitAngle. Radius 0.5 at angle 0 with orbitRadius 1 at
         * orbitAngle π/2 gives about (0.5, height, 1).
         */
        public Vec3 getPosition() {
            float orbitX = (float) Math.cos(orbitAngle) * orbitRadius;
            float orbitZ = (float) Math.sin(orbitAngle) * orbitRadius;
            float x = (float) Math.cos(angle) * radius + orbitX;
            float z = (float) Math.sin(angle) * radius + orbitZ;
            return new Vec3(x, height, z);
        }

        /**
         * Same shape as the star fade but over 10 ticks. With lifetime 60, age 4 gives alpha·0.4
         * and age 55 gives alpha·0.5.
         */
        public float getParticleAlpha() {
            // 淡入淡出效果
            if (age < 10) {
                return alpha * (age / 10.0f);
            } else if (age > lifetime - 10) {
                return alpha * ((lifetime - age) / 10.0f);
            }
            return alpha;
        }
    }

    // ====== 公共API方法 ======

    /**
     * 创建新的魔法阵实例
     * @param position 位置
     * @param radius 半径
     * @param lifetime 存活时间（tick）
     * @return 魔法阵ID，可用于后续访问
     */
    public static String createMagicCircle(Vec3 position, float radius, int lifetime) {
        // The returned id is the only handle for removing or fetching this circle later. The
        // circle stays invisible until its first tick, then fades in.
        MagicCircle circle = new MagicCircle(position, radius, lifetime);
        activeCircles.put(circle.getId(), circle);
        return circle.getId();
    }

    /**
     * 移除魔法阵
     * @param id 魔法阵ID
     */
    public static void removeMagicCircle(String id) {
        // An unknown or already expired id leaves the map unchanged.
        activeCircles.remove(id);
    }

    /**
     * 获取魔法阵实例
     * @param id 魔法阵ID
     * @return MagicCircle实例，不存在返回null
     */
    public static MagicCircle getMagicCircle(String id) {
        return activeCircles.get(id);
    }

    /**
     * 获取所有活跃的魔法阵
     * @return 所有活跃的魔法阵的副本映射
     */
    public static Map<String, MagicCircle> getAllMagicCircles() {
        // A snapshot of the map. Later additions and removals do not show up in it, but the
        // MagicCircle objects are the live ones.
        return new HashMap<>(activeCircles);
    }

    /**
     * 清除所有魔法阵
     */
    public static void clearAllMagicCircles() {
        activeCircles.clear();
    }

    // ====== 事件处理 ======

    // 更新所有魔法阵的状态
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The END phase only, so each circle advances exactly once per client tick.
        if (event.phase == TickEvent.Phase.END) {
            // 更新所有魔法阵
            Iterator<Map.Entry<String, MagicCircle>> iterator = activeCircles.entrySet().iterator();
            // ConcurrentHashMap's entry iterator supports remove and does not throw when the map
            // changes during the loop, so expired circles can be dropped in place.
            while (iterator.hasNext()) {
                Map.Entry<String, MagicCircle> entry = iterator.next();
                MagicCircle circle = entry.getValue();

                // 更新动画
                circle.tick();

                // 移除过期的魔法阵
                if (!circle.isAlive()) {
                    iterator.remove();
                }
            }
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several stages every frame. Returning early for all others draws
        // each circle once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS) {
            return;
        }

        // An empty map skips all the state changes below.
        if (activeCircles.isEmpty()) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();

        // 获取相机位置，转换到相对坐标
        Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // The negated camera position is applied once here, and every circle drawn below adds its
        // own position on top of it.
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        // 设置渲染状态
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so flat layers stay visible from below. Depth writes are off so
        // overlapping translucent layers do not block each other through the depth buffer.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false); // 不写入深度缓冲区

        // 渲染所有活跃的魔法阵
        for (MagicCircle circle : activeCircles.values()) {
            // partialTick is passed down so each layer can interpolate its angles between ticks.
            renderMagicCircle(poseStack, circle, event.getPartialTick());
        }

        // 恢复渲染状态
        RenderSystem.depthMask(true);
        // Undoes the three state changes above. Blending is turned off regardless of its state
        // before the render.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.m_85849_();
    }

    /**
     * 渲染单个魔法阵
     */
    private static void renderMagicCircle(PoseStack poseStack, MagicCircle circle, float partialTick) {
        float alpha = circle.getCurrentAlpha();
        // A value of 0 occurs for a circle that has not yet been ticked, because the fade-in
        // starts at age 0.
        if (alpha <= 0) {
            return; // 完全透明，不渲染
        }

        poseStack.m_85836_();
        poseStack.m_85837_(circle.position.f_82479_, circle.position.f_82480_, circle.position.f_82481_);

        // 渲染各层效果
        renderBaseAura(poseStack, circle, alpha);
        // Layers go in this order at rising heights, from 0.01 for the aura up to 0.06 for the
        // core. With depth writes off, each later layer blends over the ones before it.
        renderPentagram(poseStack, circle, alpha, partialTick);
        renderHexagram(poseStack, circle, alpha, partialTick);
        renderOrbitalRings(poseStack, circle, alpha, partialTick);
        renderFloatingSymbols(poseStack, circle, alpha, partialTick);
        renderParticles(poseStack, circle, alpha, partialTick);
        renderStars(poseStack, circle, alpha, partialTick);
        renderCore(poseStack, circle, alpha, partialTick);

        poseStack.m_85849_();
    }

    /**
     * 渲染基础光环
     */
    private static void renderBaseAura(PoseStack poseStack, MagicCircle circle, float alpha) {
        // The glow disc extends to twice the current size, larger than any other layer.
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);
        buffer.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float size = circle.getCurrentSize() * 2.0f;
        int auraColor = 0x40FF00FF;
        // The byte 0x40 is 64, so at full circle alpha the outer edge gets 64/255·0.3 ≈ 0.075 and
        // the inner edge gets half that.
        float auraAlpha = ((auraColor >> 24) & 0xFF) / 255.0f * alpha * 0.3f;
        float r = ((auraColor >> 16) & 0xFF) / 255.0f;
        float g = ((auraColor >> 8) & 0xFF) / 255.0f;
        float b = (auraColor & 0xFF) / 255.0f;

        // 使用三角带渲染发光圆环
        int segments = 64;
        // i runs up to segments inclusive, so the last pair repeats angle 0 (2π) and closes the
        // strip: 65 pairs, 130 vertices.
        for (int i = 0; i <= segments; i++) {
            float angle = (float) (i * 2 * Math.PI / segments);
            float x = (float) Math.cos(angle) * size;
            float z = (float) Math.sin(angle) * size;

            // 外圈
            buffer.m_252986_(matrix, x, 0.01f, z).m_85950_(r, g, b, auraAlpha).m_5752_();
            // 内圈（更透明）
            buffer.m_252986_(matrix, x * 0.3f, 0.02f, z * 0.3f).m_85950_(r, g, b, auraAlpha * 0.5f).m_5752_();
        }

        tesselator.m_85914_();
    }

    /**
     * 渲染五芒星
     */
    private static void renderPentagram(PoseStack poseStack, MagicCircle circle, float alpha, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        // Adding partialTick times the per-tick step interpolates between ticks; the rotation is
        // then multiplied by 10 and used as degrees.
        float rotation = circle.getRotationAngle() + partialTick * circle.rotationSpeed * 0.05f;
        // The star spans 0.8 of the pulsing size. Its inner points therefore sit at 0.8·0.382 ≈
        // 0.31 of it.
        float size = circle.getCurrentSize() * 0.8f;

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation * 10));

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 渲染五芒星填充（三角形扇）
        RenderSystem.setShader(GameRenderer::m_172811_);
        // Ten triangles each join the centre to two neighbouring vertices, alternating outer and
        // inner points, and together they fill the star shape.
        buffer.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);

        int fillColor = 0x30FF00FF;
        // 0x30 is 48, so the fill alpha is 48/255·0.7 ≈ 0.13 times the circle alpha.
        float fillAlpha = ((fillColor >> 24) & 0xFF) / 255.0f * alpha * 0.7f;
        float fillR = ((fillColor >> 16) & 0xFF) / 255.0f;
        float fillG = ((fillColor >> 8) & 0xFF) / 255.0f;
        float fillB = (fillColor & 0xFF) / 255.0f;

        // 中心点
        Vector3f center = new Vector3f(0, 0.03f, 0);

        // 使用预计算的顶点
        for (int i = 0; i < 10; i++) {
            // The modulo makes the tenth triangle join vertex 9 back to vertex 0.
            int nextIdx = (i + 1) % 10;
            Vector3f v1 = new Vector3f(PENTAGRAM_VERTICES[i]).mul(size);
            // The y value is overwritten after scaling, so every vertex sits just above the aura's
            // 0.01 and 0.02.
            v1.y = 0.03f;
            Vector3f v2 = new Vector3f(PENTAGRAM_VERTICES[nextIdx]).mul(size);
            v2.y = 0.03f;

            // 三角形扇
            buffer.m_252986_(matrix, center.x(), center.y(), center.z()).m_85950_(fillR, fillG, fillB, fillAlpha).m_5752_();
            buffer.m_252986_(matrix, v1.x(), v1.y(), v1.z()).m_85950_(fillR, fillG, fillB, fillAlpha).m_5752_();
            buffer.m_252986_(matrix, v2.x(), v2.y(), v2.z()).m_85950_(fillR, fillG, fillB, fillAlpha).m_5752_();
        }

        tesselator.m_85914_();

        // 渲染五芒星轮廓
        RenderSystem.lineWidth(2.0f);
        RenderSystem.setShader(GameRenderer::m_172757_);
        // LINES takes vertex pairs, so each segment submits both of its endpoints and each shared
        // point is emitted twice. Each vertex here also gets the (0,1,0) vector via m_5601_.
        buffer.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_166851_);

        int outlineColor = 0x80FFC0FF;
        float outlineAlpha = ((outlineColor >> 24) & 0xFF) / 255.0f * alpha;
        float outlineR = ((outlineColor >> 16) & 0xFF) / 255.0f;
        float outlineG = ((outlineColor >> 8) & 0xFF) / 255.0f;
        float outlineB = (outlineColor & 0xFF) / 255.0f;

        // 五芒星连接顺序：0-1-2-3-4-5-6-7-8-9-0
        int[] pentagramOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

        // 法线
        Vector3f normal = new Vector3f(0, 1, 0);

        // 11 entries give 10 segments, the last one running from vertex 9 back to vertex 0.
        for (int i = 0; i < pentagramOrder.length - 1; i++) {
            Vector3f start = new Vector3f(PENTAGRAM_VERTICES[pentagramOrder[i]]).mul(size);
            start.y = 0.04f;
            Vector3f end = new Vector3f(PENTAGRAM_VERTICES[pentagramOrder[i + 1]]).mul(size);
            end.y = 0.04f;

            // 线段
            buffer.m_252986_(matrix, start.x(), start.y(), start.z())
                    .m_85950_(outlineR, outlineG, outlineB, outlineAlpha)
                    .m_5601_(normal.x(), normal.y(), normal.z())
                    .m_5752_();

            buffer.m_252986_(matrix, end.x(), end.y(), end.z())
                    .m_85950_(outlineR, outlineG, outlineB, outlineAlpha)
                    .m_5601_(normal.x(), normal.y(), normal.z())
                    .m_5752_();
        }

        tesselator.m_85914_();
        poseStack.m_85849_();
    }

    /**
     * 渲染六芒星
     */
    private static void renderHexagram(PoseStack poseStack, MagicCircle circle, float alpha, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        // The negated angle and the factor of 15 (against 10) make the hexagram turn the other way
        // at 1.5 times the pentagram's rate.
        float rotation = -circle.getRotationAngle() - partialTick * circle.rotationSpeed * 0.05f; // 相反旋转
        // Half the current size, inside the pentagram's 0.8.
        float size = circle.getCurrentSize() * 0.5f;

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation * 15));

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 渲染六芒星轮廓
        RenderSystem.lineWidth(1.5f);
        RenderSystem.setShader(GameRenderer::m_172757_);
        buffer.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_166851_);

        int hexColor = 0x60FFFFFF;
        float hexAlpha = ((hexColor >> 24) & 0xFF) / 255.0f * alpha * 0.8f;
        float hexR = ((hexColor >> 16) & 0xFF) / 255.0f;
        float hexG = ((hexColor >> 8) & 0xFF) / 255.0f;
        float hexB = (hexColor & 0xFF) / 255.0f;

        // 法线
        Vector3f normal = new Vector3f(0, 1, 0);

        // 六芒星连接（均为外点）：0-4-8-0，2-6-10-2
        int[] hexagramOrder = {0, 4, 8, 0, -1, 2, 6, 10, 2}; // -1表示跳过

        // A -1 entry splits the two triangles, since any pair touching it is skipped. That leaves
        // 0-4, 4-8, 8-0 and 2-6, 6-10, 10-2: six segments drawn between even, outer vertices.
        for (int i = 0; i < hexagramOrder.length - 1; i++) {
            if (hexagramOrder[i] == -1 || hexagramOrder[i + 1] == -1) continue;

            Vector3f start = new Vector3f(HEXAGRAM_VERTICES[hexagramOrder[i]]).mul(size);
            start.y = 0.05f;
            Vector3f end = new Vector3f(HEXAGRAM_VERTICES[hexagramOrder[i + 1]]).mul(size);
            end.y = 0.05f;

            buffer.m_252986_(matrix, start.x(), start.y(), start.z())
                    .m_85950_(hexR, hexG, hexB, hexAlpha)
                    .m_5601_(normal.x(), normal.y(), normal.z())
                    .m_5752_();

            buffer.m_252986_(matrix, end.x(), end.y(), end.z())
                    .m_85950_(hexR, hexG, hexB, hexAlpha)
                    .m_5601_(normal.x(), normal.y(), normal.z())
                    .m_5752_();
        }

        tesselator.m_85914_();
        poseStack.m_85849_();
    }

    /**
     * 渲染轨道环
     */
    private static void renderOrbitalRings(PoseStack poseStack, MagicCircle circle, float alpha, float partialTick) {
        for (OrbitalRing ring : circle.getOrbitalRings()) {
            // Each ring ends its own batch, so a circle issues one draw per ring.
            renderOrbitalRing(poseStack, ring, alpha, partialTick);
        }
    }

    private static void renderOrbitalRing(PoseStack poseStack, OrbitalRing ring, float alpha, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        // The per-ring angle is extrapolated the same way as the star layers, but with the ring's
        // own speed.
        float rotation = ring.rotationAngle + partialTick * ring.rotationSpeed * 0.05f;

        poseStack.m_85836_();
        // The height offset is applied before the vertical-axis rotation, so rings sit 0.15 above
        // or below centre at most.
        poseStack.m_252880_(0, ring.heightOffset, 0);
        // The angle is passed unscaled, without the ×10 or ×15 used for the pentagram and
        // hexagram.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // The ring's own alpha in [0.6, 0.9) is multiplied by the circle's fade.
        float ringAlpha = ring.alpha * alpha;
        float ringR = ((ring.color >> 16) & 0xFF) / 255.0f;
        float ringG = ((ring.color >> 8) & 0xFF) / 255.0f;
        float ringB = (ring.color & 0xFF) / 255.0f;

        if (ring.isDashed) {
            // 渲染虚线环
            RenderSystem.lineWidth(ring.thickness * 50);
            // The line width set just above is thickness·50, which for thickness in [0.02, 0.05)
            // gives 1.0 to 2.5.
            RenderSystem.setShader(GameRenderer::m_172757_);
            buffer.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_166851_);

            int dashSegments = ring.segments;
            // With 40 segments, each step is 9°. Dashes start at every second index (0°, 18°, 36°,
            // and so on) and run dashLength steps, so 0.5 gives 4.5° dashes: 20 in total.
            for (int i = 0; i < dashSegments; i += 2) {
                float angle1 = (float) (i * 2 * Math.PI / dashSegments);
                float angle2 = (float) ((i + ring.dashLength) * 2 * Math.PI / dashSegments);

                float x1 = (float) Math.cos(angle1) * ring.radius;
                float z1 = (float) Math.sin(angle1) * ring.radius;
                float x2 = (float) Math.cos(angle2) * ring.radius;
                float z2 = (float) Math.sin(angle2) * ring.radius;

                buffer.m_252986_(matrix, x1, 0, z1).m_85950_(ringR, ringG, ringB, ringAlpha).m_5601_(0, 1, 0).m_5752_();
                buffer.m_252986_(matrix, x2, 0, z2).m_85950_(ringR, ringG, ringB, ringAlpha).m_5601_(0, 1, 0).m_5752_();
            }
        } else {
            // 渲染实线环
            RenderSystem.lineWidth(ring.thickness * 50);
            RenderSystem.setShader(GameRenderer::m_172757_);
            // LINE_STRIP connects consecutive vertices, so only one vertex per segment is needed.
            buffer.m_166779_(VertexFormat.Mode.LINE_STRIP, DefaultVertexFormat.f_166851_);

            int segments = ring.segments;
            // The inclusive bound adds a final vertex at 2π, which closes the ring.
            for (int i = 0; i <= segments; i++) {
                float angle = (float) (i * 2 * Math.PI / segments);
                float x = (float) Math.cos(angle) * ring.radius;
                float z = (float) Math.sin(angle) * ring.radius;

                buffer.m_252986_(matrix, x, 0, z).m_85950_(ringR, ringG, ringB, ringAlpha).m_5601_(0, 1, 0).m_5752_();
            }
        }

        tesselator.m_85914_();
        poseStack.m_85849_();
    }

    /**
     * 渲染浮动符号
     */
    private static void renderFloatingSymbols(PoseStack poseStack, MagicCircle circle, float alpha, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);
        // All visible symbols of a circle share this one batch and draw call.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        for (FloatingSymbol symbol : circle.getFloatingSymbols()) {
            if (!symbol.isVisible) continue;

            // The interpolated angle places the symbol on its orbit. The quad itself never turns.
            float rotation = symbol.rotationAngle + partialTick * symbol.rotationSpeed * 0.05f;
            float x = (float) Math.cos(rotation) * symbol.radius;
            float z = (float) Math.sin(rotation) * symbol.radius;
            float y = symbol.getCurrentHeight();

            float symbolAlpha = symbol.alpha * alpha;
            float symbolR = ((symbol.color >> 16) & 0xFF) / 255.0f;
            float symbolG = ((symbol.color >> 8) & 0xFF) / 255.0f;
            float symbolB = (symbol.color & 0xFF) / 255.0f;

            // 渲染符号（简单的水平四边形）
            float size = symbol.size;

            // 绘制四边形
            buffer.m_252986_(matrix, x - size, y, z - size).m_85950_(symbolR, symbolG, symbolB, symbolAlpha).m_5752_();
            buffer.m_252986_(matrix, x + size, y, z - size).m_85950_(symbolR, symbolG, symbolB, symbolAlpha).m_5752_();
            buffer.m_252986_(matrix, x + size, y, z + size).m_85950_(symbolR, symbolG, symbolB, symbolAlpha).m_5752_();
            buffer.m_252986_(matrix, x - size, y, z + size).m_85950_(symbolR, symbolG, symbolB, symbolAlpha).m_5752_();
        }

        tesselator.m_85914_();
    }

    /**
     * 渲染魔法粒子
     */
    private static void renderParticles(PoseStack poseStack, MagicCircle circle, float alpha, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // Particles share one batch, like symbols. Quads are 2·size wide, 0.06 to 0.16.
        for (MagicParticle particle : circle.getParticles()) {
            Vec3 pos = particle.getPosition();
            float particleAlpha = particle.getParticleAlpha() * alpha;
            float particleR = ((particle.color >> 16) & 0xFF) / 255.0f;
            float particleG = ((particle.color >> 8) & 0xFF) / 255.0f;
            float particleB = (particle.color & 0xFF) / 255.0f;

            // 渲染简单发光点
            float size = particle.size;
            // This equals pos.y, because getPosition returns height as its y.
            float y = particle.height;

            buffer.m_252986_(matrix, (float) (pos.f_82479_ - size), y, (float) (pos.f_82481_ - size))
                    .m_85950_(particleR, particleG, particleB, particleAlpha).m_5752_();
            buffer.m_252986_(matrix, (float) (pos.f_82479_ + size), y, (float) (pos.f_82481_ - size))
                    .m_85950_(particleR, particleG, particleB, particleAlpha).m_5752_();
            buffer.m_252986_(matrix, (float) (pos.f_82479_ + size), y, (float) (pos.f_82481_ + size))
                    .m_85950_(particleR, particleG, particleB, particleAlpha).m_5752_();
            buffer.m_252986_(matrix, (float) (pos.f_82479_ - size), y, (float) (pos.f_82481_ + size))
                    .m_85950_(particleR, particleG, particleB, particleAlpha).m_5752_();
        }

        tesselator.m_85914_();
    }

    /**
     * 渲染星星
     * 每个星星是一个自转的立方体
     */
    private static void renderStars(PoseStack poseStack, MagicCircle circle, float alpha, float partialTick) {
        // Each star starts and ends its own batch, so a circle with 150 stars issues 150 draws per
        // frame.
        for (Star star : circle.getStars()) {
            renderStar(poseStack, star, alpha, partialTick);
        }
    }

    private static void renderStar(PoseStack poseStack, Star star, float alpha, float partialTick) {
        float starAlpha = star.getStarAlpha() * alpha;
        // Skips stars whose fade-in is at zero (age 0) and circles whose alpha is 0.
        if (starAlpha <= 0) return;

        Vec3 starPos = star.getPosition();
        // Cube corners lie at ±0.5, so the edge length equals size. The +0.2 keeps edges at least
        // 0.2: a star of size 0.05 at a pulse factor of 1.3 gets 0.065 + 0.2 = 0.265.
        float size = star.getCurrentSize() + 0.2f;

        poseStack.m_85836_();
        poseStack.m_85837_(starPos.f_82479_, starPos.f_82480_, starPos.f_82481_);

        // 应用旋转
        poseStack.m_252781_(Axis.f_252529_.m_252977_(star.rotationX));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(star.rotationY));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(star.rotationZ));

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 获取颜色
        float r = ((star.color >> 16) & 0xFF) / 255.0f;
        float g = ((star.color >> 8) & 0xFF) / 255.0f;
        float b = (star.color & 0xFF) / 255.0f;

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // 渲染立方体
        for (int[] face : CUBE_FACES) {
            for (int vertexIndex : face) {
                Vector3f vertex = new Vector3f(CUBE_VERTICES[vertexIndex]).mul(size);
                buffer.m_252986_(matrix, vertex.x(), vertex.y(), vertex.z())
                        .m_85950_(r, g, b, starAlpha).m_5752_();
            }
        }

        tesselator.m_85914_();
        poseStack.m_85849_();
    }

    /**
     * 渲染核心
     */
    private static void renderCore(PoseStack poseStack, MagicCircle circle, float alpha, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);
        buffer.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 中心核心发光
        float pulse = (float) Math.sin(circle.pulsePhase + partialTick * circle.pulseSpeed * 0.05f) * 0.3f + 0.7f;
        int coreColor = 0xB0FF00FF;
        // 0xB0 is 176, so the centre alpha is about 0.69·alpha·pulse.
        float coreAlpha = ((coreColor >> 24) & 0xFF) / 255.0f * alpha * pulse;
        float coreR = ((coreColor >> 16) & 0xFF) / 255.0f;
        float coreG = ((coreColor >> 8) & 0xFF) / 255.0f;
        float coreB = (coreColor & 0xFF) / 255.0f;

        // 三角形扇渲染发光效果
        float coreSize = circle.getCurrentSize() * 0.15f;
        // The fan's first vertex is its hub. The rim vertices below are joined to it.
        buffer.m_252986_(matrix, 0, 0.06f, 0).m_85950_(coreR, coreG, coreB, coreAlpha).m_5752_();

        int segments = 16;
        // The inclusive bound gives 17 rim vertices, the last repeating the first to close the
        // fan.
        for (int i = 0; i <= segments; i++) {
            float angle = (float) (i * 2 * Math.PI / segments);
            float x = (float) Math.cos(angle) * coreSize;
            float z = (float) Math.sin(angle) * coreSize;

            // The rim is drawn at 0.6 of the centre alpha, so the core fades toward its edge.
            buffer.m_252986_(matrix, x, 0.06f, z).m_85950_(coreR, coreG, coreB, coreAlpha * 0.6f).m_5752_();
        }

        tesselator.m_85914_();
    }
}
