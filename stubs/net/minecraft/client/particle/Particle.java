// Stand-in for Minecraft's Particle: a client-side particle that moves and ages by its tick; no drawing.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107219_ = true;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_ = 20;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_107231_;
    protected float f_107204_;
    protected float f_172258_ = 0.98F;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    private boolean removed;

    /**
     * Speeds are stored exactly as given, while Minecraft's constructor adds a random spread to
     * them.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.level = level;
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        // No gravity or friction is applied, so speed stays fixed for the whole life, unlike
        // Minecraft's tick.
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        m_6257_(f_107215_, f_107216_, f_107217_);
    }

    /** No collisions: the particle moves freely. */
    public void m_6257_(double x, double y, double z) {
        f_107212_ += x;
        f_107213_ += y;
        f_107214_ += z;
    }

    protected void m_107250_(float width, float height) {
        this.bbWidth = width;
        this.bbHeight = height;
    }

    public void m_107274_() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public float getAlpha() {
        return f_107230_;
    }
}
