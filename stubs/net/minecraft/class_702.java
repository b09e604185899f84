package net.minecraft;

import com.ralberix.mixin.ParticleEngineAccessor;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Stand-in for Minecraft's particle engine: a queue of particles for each particle class. It
 * implements the mod's accessor itself, as Mixin would make the game's class do.
 */
public class class_702 implements ParticleEngineAccessor {
    private final Map<String, Queue<class_703>> field_3830 = new HashMap<>();

    public void add(class_703 particle) {
        this.field_3830.computeIfAbsent(particle.getClass().getName(), ignored -> new ArrayDeque<>()).add(particle);
    }

    public void tick() {
        this.field_3830.values().forEach(queue -> queue.forEach(class_703::tick));
    }

    @Override
    public Map<?, ?> ralbeRix$getParticles() {
        return this.field_3830;
    }
}
