/*
 * Mixin generates a getter on the target class that returns its field_3830 map, typed with
 * wildcard keys and values.
 */
package com.ralberix.mixin;

import java.util.Map;

import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_702.class)
public interface ParticleEngineAccessor {
    @Accessor("field_3830") Map<?, ?> ralbeRix$getParticles();
}
