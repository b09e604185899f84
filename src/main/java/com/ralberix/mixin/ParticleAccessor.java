package com.ralberix.mixin;

import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin merges these methods into the target class; the ralbeRix$ prefix keeps their names
 * from clashing.
 */
@Mixin(class_703.class)
public interface ParticleAccessor {
    @Accessor("field_3866") int ralbeRix$getAge();
    @Accessor("field_3874") double ralbeRix$getX();
    @Accessor("field_3854") double ralbeRix$getY();
    @Accessor("field_3871") double ralbeRix$getZ();
    @Accessor("field_3852") double ralbeRix$getXd();
    /**
     * Each setter names its getter's field, so writes read back.
     */
    @Accessor("field_3852") void ralbeRix$setXd(double v);
    @Accessor("field_3869") double ralbeRix$getYd();
    @Accessor("field_3869") void ralbeRix$setYd(double v);
    @Accessor("field_3850") double ralbeRix$getZd();
    @Accessor("field_3850") void ralbeRix$setZd(double v);
}
