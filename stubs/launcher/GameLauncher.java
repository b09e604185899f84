package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_3937;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_717;
import net.minecraft.class_7157;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;

/**
 * Stand-in launcher: does the part of the game and of Fabric Loader, which cannot be had here. It
 * loads the mod from fabric.mod.json, places a few particles, reads standard input as the chat box
 * and runs 20 client ticks after each line. An optional first argument, rain or thunder, sets the
 * weather.
 */
public final class GameLauncher {
    private GameLauncher() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        class_310 client = new class_310();
        class_638 level = new class_638();
        client.field_1687 = level;
        String weather = args.length > 0 ? args[0] : "";
        level.thundering = weather.equals("thunder");
        level.raining = level.thundering || weather.equals("rain");
        CommandDispatcher<FabricClientCommandSource> dispatcher = load();

        // A wind at 90 degrees blows towards +z, so the short wall at z = -2 stands upwind of its smoke.
        for (int x = 8; x <= 12; x++) {
            level.setSolid(x, 64, -2);
            level.setSolid(x, 65, -2);
        }
        // The cave is a hollow box of solid blocks.
        for (int x = 17; x <= 23; x++) {
            for (int y = 58; y <= 70; y++) {
                for (int z = -3; z <= 3; z++) {
                    if (x == 17 || x == 23 || y == 58 || y == 70 || z == -3 || z == 3) {
                        level.setSolid(x, y, z);
                    }
                }
            }
        }
        Map<String, class_703> particles = new LinkedHashMap<>();
        particles.put("campfire smoke, in the open", new class_3937(0.5D, 64.5D, 0.5D, 0.0D, 0.02D, 0.0D));
        particles.put("campfire smoke, beside a wall", new class_3937(10.5D, 64.5D, 0.5D, 0.0D, 0.02D, 0.0D));
        particles.put("smoke, in a closed cave", new class_717(20.5D, 60.5D, 0.5D, 0.0D, 0.02D, 0.0D));
        particles.put("not smoke, in the open", new class_703(30.5D, 64.5D, 0.5D, 0.0D, 0.02D, 0.0D));
        particles.values().forEach(client.field_1713::add);

        FabricClientCommandSource chat = message -> System.out.println("[chat] " + message.getString());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), chat);
                } catch (CommandSyntaxException error) {
                    System.out.println("[chat] " + error.getMessage());
                }
            }
            for (int i = 0; i < 20; i++) {
                tick(client);
            }
            System.out.println("-- game time " + level.gameTime);
            particles.forEach((name, particle) -> System.out.printf(Locale.ROOT,
                    "%s (%s): position (%.2f, %.2f, %.2f) velocity (%.5f, %.5f, %.5f)%n", name,
                    particle.getClass().getSimpleName(), particle.ralbeRix$getX(), particle.ralbeRix$getY(),
                    particle.ralbeRix$getZ(), particle.ralbeRix$getXd(), particle.ralbeRix$getYd(),
                    particle.ralbeRix$getZd()));
        }
    }

    /**
     * Loads the mod as Fabric Loader would: checks its mixins, calls each client entrypoint, then
     * hands a new client command dispatcher to the registration callback and returns it.
     */
    public static CommandDispatcher<FabricClientCommandSource> load() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(configName.getAsString());
            for (JsonElement mixin : config.getAsJsonArray("client")) {
                checkMixin(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
            }
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        return dispatcher;
    }

    /**
     * One client tick as the game runs it: game time advances, the particles tick, then the end of
     * tick event fires.
     */
    public static void tick(class_310 client) {
        client.field_1687.gameTime++;
        client.field_1713.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static JsonObject read(String resource) throws Exception {
        try (InputStream in = GameLauncher.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Stands in for applying an accessor mixin: each target that its @Mixin names must implement
     * it. @Mixin is kept only in the class file, so ASM reads it from there.
     */
    private static void checkMixin(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<AnnotationNode> annotations = node.invisibleAnnotations == null ? List.of() : node.invisibleAnnotations;
        for (AnnotationNode annotation : annotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                for (Object target : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                    String targetName = ((Type) target).getClassName();
                    if (!mixin.isAssignableFrom(Class.forName(targetName))) {
                        throw new IllegalStateException(mixin.getName() + " is not applied to " + targetName);
                    }
                }
                return;
            }
        }
        throw new IllegalStateException(mixin.getName() + " has no @Mixin");
    }
}
