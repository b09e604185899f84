/*
 * Reads and changes particle state by casting particles and the particle engine to mixin accessor
 * interfaces, and walks every particle the engine holds. Each value in the engine's particle map
 * is iterated directly if it is Iterable; otherwise its contents are fetched by reflection. Only
 * elements that are particles reach the consumer. The velocity and position helpers all go through
 * the same accessor cast.
 */
package com.ralberix.client;

import com.ralberix.mixin.ParticleAccessor;
import com.ralberix.mixin.ParticleEngineAccessor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.minecraft.class_243;
import net.minecraft.class_702;
import net.minecraft.class_703;

public final class ParticleAccess {
    private ParticleAccess() {
    }

    public static void forEachParticle(class_702 engine, Consumer<class_703> consumer) {
        for (Object container : accessor(engine).ralbeRix$getParticles().values()) {
            visitContainer(container, consumer);
        }
    }

    private static void visitContainer(Object container, Consumer<class_703> consumer) {
        // A container that is not Iterable and whose contents can't be read yields null here, and
        // the instanceof check below then skips it without error.
        Object candidate = container instanceof Iterable<?> ? container : readContents(container);
        if (candidate instanceof Iterable<?> values) {
            for (Object value : values) {
                if (value instanceof class_703 particle) {
                    consumer.accept(particle);
                }
            }
        }
    }

    /**
     * Tries a public no-argument getAll method first, then a declared field named particles, made
     * accessible; if neither exists, it returns null.
     */
    private static Object readContents(Object container) {
        try {
            Method getter = container.getClass().getMethod("getAll");
            return getter.invoke(container);
        } catch (ReflectiveOperationException ignored) {
            try {
                Field field = container.getClass().getDeclaredField("particles");
                field.setAccessible(true);
                return field.get(container);
            } catch (ReflectiveOperationException unknown) {
                return null;
            }
        }
    }

    public static int age(class_703 particle) {
        return accessor(particle).ralbeRix$getAge();
    }

    public static double xd(class_703 particle) {
        return accessor(particle).ralbeRix$getXd();
    }

    public static double zd(class_703 particle) {
        return accessor(particle).ralbeRix$getZd();
    }

    public static double y(class_703 particle) {
        return accessor(particle).ralbeRix$getY();
    }

    public static class_243 position(class_703 particle) {
        ParticleAccessor access = accessor(particle);
        return new class_243(access.ralbeRix$getX(), access.ralbeRix$getY(), access.ralbeRix$getZ());
    }

    /**
     * Adds to the current velocity instead of replacing it, so several calls in one tick
     * accumulate.
     */
    public static void addVelocity(class_703 particle, double x, double y, double z) {
        ParticleAccessor access = accessor(particle);
        access.ralbeRix$setXd(access.ralbeRix$getXd() + x);
        access.ralbeRix$setYd(access.ralbeRix$getYd() + y);
        access.ralbeRix$setZd(access.ralbeRix$getZd() + z);
    }

    /**
     * At runtime the cast succeeds only if the object implements ParticleAccessor; otherwise it
     * throws ClassCastException.
     */
    private static ParticleAccessor accessor(Object object) {
        return (ParticleAccessor) object;
    }

    private static ParticleEngineAccessor accessor(class_702 engine) {
        return (ParticleEngineAccessor) (Object) engine;
    }
}
