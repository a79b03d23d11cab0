/*
 * Draws a circular colour effect for an ICD item with the tesselator, in two styles.
 * renderCDEffect draws a solid fan at 0.3 of the size, then a ring whose colour shifts around its
 * circumference from the centre colour to the edge colour. renderCDEffectHQ draws only the ring,
 * as quads shaded from the centre colour inside to the edge colour outside. Both push the pose,
 * shift it by the ICD's Z offset and turn blending on with culling and depth writes off.
 * Afterwards they set those states to fixed values and pop the pose.
 */
package beyond.gameContent.render.item.utils.CD;

import beyond.gameContent.render.item.API.ICD;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;

public class CDRenderUtils {

    /**
     * 渲染CD效果
     */
    public static void renderCDEffect(PoseStack poseStack, ICD cdItem) {
        // Returns before any pose push or render-state change, so nothing needs undoing.
        if (cdItem == null || !cdItem.shouldRenderCD()) {
            return;
        }

        float size = cdItem.getCDSize();
        int centerColor = cdItem.getCDCenterColor();
        float centerAlpha = cdItem.getCDCenterAlpha();
        int edgeColor = cdItem.getCDEdgeColor();
        float edgeAlpha = cdItem.getCDEdgeAlpha();
        float ringThickness = cdItem.getCDRingThickness();
        int segments = cdItem.getCDSegments();

        // 提取颜色分量
        float centerR = ((centerColor >> 16) & 0xFF) / 255.0f;
        // Each channel is one byte scaled to 0–1; for 0xFF3366CC the values are 0.2, 0.4 and 0.8,
        // and the top alpha byte is never read, since opacity comes only from the alpha getters.
        float centerG = ((centerColor >> 8) & 0xFF) / 255.0f;
        float centerB = (centerColor & 0xFF) / 255.0f;

        float edgeR = ((edgeColor >> 16) & 0xFF) / 255.0f;
        float edgeG = ((edgeColor >> 8) & 0xFF) / 255.0f;
        float edgeB = (edgeColor & 0xFF) / 255.0f;

        // Matched by the pop at the end, so the Z translate below does not leak to the caller.
        poseStack.m_85836_();

        // 应用Z层级偏移
        poseStack.m_252880_(0, 0, cdItem.getCDZOffset());

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so either winding draws; depth writes are off so the translucent shape
        // leaves the depth buffer unchanged.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);

        // 渲染中心色盘圆形
        bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
        // One matrix, taken after the translate, is shared by both shapes, so they sit at the same
        // Z offset.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 中心点
        renderCenterCircle(matrix, bufferBuilder, size, centerR, centerG, centerB, centerAlpha, segments);

        // The fan batch is finished before the builder is started again in TRIANGLE_STRIP mode.
        tesselator.m_85914_();

        // 渲染边缘颜色渐变环
        bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        renderCDRing(matrix, bufferBuilder, size, ringThickness, centerR, centerG, centerB, centerAlpha,
                edgeR, edgeG, edgeB, edgeAlpha, segments);

        tesselator.m_85914_();

        // These states are set to fixed values, not to whatever they were before the call.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.m_85849_();
    }

    /**
     * 渲染中心色盘圆形
     */
    private static void renderCenterCircle(Matrix4f matrix, BufferBuilder buffer, float radius,
                                           float r, float g, float b, float a, int segments) {
        // 中心点
        buffer.m_252986_(matrix, 0, 0, 0).m_85950_(r, g, b, a).m_5752_();


        // 中心色盘的外边缘
        float angleStep = (float) (2 * Math.PI / segments);
        // Runs segments + 1 times so the last rim vertex repeats angle 0 and closes the fan; 32
        // segments give 34 vertices with the centre.
        for (int i = 0; i <= segments; i++) {
            float angle = i * angleStep;
            // The disc reaches only 0.3 × radius while the ring starts at size × (1 − thickness);
            // they meet only at thickness 0.7, and thickness 0.25 leaves 0.3 to 0.75 of size
            // undrawn.
            float x = (float) Math.cos(angle) * radius * 0.3f;
            float y = (float) Math.sin(angle) * radius * 0.3f;
            buffer.m_252986_(matrix, x, y, 0).m_85950_(r, g, b, a).m_5752_();
        }
    }

    /**
     * 渲染边缘颜色渐变环
     */
    private static void renderCDRing(Matrix4f matrix, BufferBuilder buffer, float outerRadius, float ringThickness,
                                     float centerR, float centerG, float centerB, float centerA,
                                     float edgeR, float edgeG, float edgeB, float edgeA, int segments) {
        // Size 1.0 and thickness 0.25 give an inner radius of 0.75; thickness 1 gives 0.
        float innerRadius = outerRadius * (1.0f - ringThickness);
        // Assumes getCDSegments returns a positive count.
        float angleStep = (float) (2 * Math.PI / segments);

        // Each step emits an inner and an outer vertex, 2 × (segments + 1) in all, which the strip
        // joins into two triangles per segment.
        for (int i = 0; i <= segments; i++) {
            float angle = i * angleStep;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);

            float innerX = cos * innerRadius;
            float innerY = sin * innerRadius;
            float outerX = cos * outerRadius;
            float outerY = sin * outerRadius;

            // 根据位置计算渐变颜色
            float t = (float) i / segments;
            float currentR = lerp(centerR, edgeR, t);
            float currentG = lerp(centerG, edgeG, t);
            float currentB = lerp(centerB, edgeB, t);
            float currentA = lerp(centerA, edgeA, t);

            // 内环
            buffer.m_252986_(matrix, innerX, innerY, 0).m_85950_(currentR, currentG, currentB, currentA).m_5752_();
            // 外环
            buffer.m_252986_(matrix, outerX, outerY, 0).m_85950_(currentR, currentG, currentB, currentA).m_5752_();
        }
    }

    /**
     * 线性插值
     */
    private static float lerp(float a, float b, float t) {
        // t = 0 gives a, and t = 1 gives b.
        return a + (b - a) * t;
    }

    /**
     * 高级圆形渲染（更平滑）
     */
    public static void renderCDEffectHQ(PoseStack poseStack, ICD cdItem) {
        if (cdItem == null || !cdItem.shouldRenderCD()) {
            return;
        }

        float size = cdItem.getCDSize();
        int centerColor = cdItem.getCDCenterColor();
        float centerAlpha = cdItem.getCDCenterAlpha();
        int edgeColor = cdItem.getCDEdgeColor();
        float edgeAlpha = cdItem.getCDEdgeAlpha();
        float ringThickness = cdItem.getCDRingThickness();
        int segments = cdItem.getCDSegments();

        poseStack.m_85836_();

        // 应用Z层级偏移
        poseStack.m_252880_(0, 0, cdItem.getCDZOffset());

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172811_);

        // 创建圆形渐变效果
        float innerRadius = size * (1.0f - ringThickness);
        // Unlike renderCDEffect, no centre disc is drawn, so everything inside innerRadius stays
        // empty.
        float outerRadius = size;

        // Quad mode takes four vertices per segment, which renderRadialGradient supplies.
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 使用四边形来构建弧形渐变
        renderRadialGradient(matrix, bufferBuilder, innerRadius, outerRadius,
                centerColor, centerAlpha, edgeColor, edgeAlpha, segments);

        tesselator.m_85914_();

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.m_85849_();
    }

    /**
     * 渲染径向渐变
     */
    private static void renderRadialGradient(Matrix4f matrix, BufferBuilder buffer,
                                             float innerRadius, float outerRadius,
                                             int centerColor, float centerAlpha,
                                             int edgeColor, float edgeAlpha, int segments) {
        float angleStep = (float) (2 * Math.PI / segments);

        // Exactly segments iterations; the last quad's angle2 is 2π, closing the ring without an
        // extra step.
        for (int i = 0; i < segments; i++) {
            float angle1 = i * angleStep;
            float angle2 = (i + 1) * angleStep;

            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);

            // 四个角点
            float innerX1 = cos1 * innerRadius;
            float innerY1 = sin1 * innerRadius;
            float innerX2 = cos2 * innerRadius;
            float innerY2 = sin2 * innerRadius;
            float outerX1 = cos1 * outerRadius;
            float outerY1 = sin1 * outerRadius;
            float outerX2 = cos2 * outerRadius;
            float outerY2 = sin2 * outerRadius;

            // 提取颜色
            float centerR = ((centerColor >> 16) & 0xFF) / 255.0f;
            float centerG = ((centerColor >> 8) & 0xFF) / 255.0f;
            float centerBlue = (centerColor & 0xFF) / 255.0f;

            float edgeR = ((edgeColor >> 16) & 0xFF) / 255.0f;
            float edgeG = ((edgeColor >> 8) & 0xFF) / 255.0f;
            float edgeBlue = (edgeColor & 0xFF) / 255.0f;

            // 渲染四边形 (内圈颜色接近中心色，外圈颜色接近边缘色)
            buffer.m_252986_(matrix, innerX1, innerY1, 0).m_85950_(centerR, centerG, centerBlue, centerAlpha).m_5752_();
            buffer.m_252986_(matrix, outerX1, outerY1, 0).m_85950_(edgeR, edgeG, edgeBlue, edgeAlpha).m_5752_();
            buffer.m_252986_(matrix, outerX2, outerY2, 0).m_85950_(edgeR, edgeG, edgeBlue, edgeAlpha).m_5752_();
            buffer.m_252986_(matrix, innerX2, innerY2, 0).m_85950_(centerR, centerG, centerBlue, centerAlpha).m_5752_();
        }
    }
}
