// Stand-in for Forge's mod loader and event buses
package net.minecraftforge.fml;

import com.google.gson.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.*;
import net.minecraftforge.fml.javafmlmod.*;

public final class ModLoader {
    public static final Dist DIST = Dist.CLIENT;
    public static final Map<String, ForgeConfigSpec> SERVER_CONFIGS = new HashMap<>();
    private static final Map<Bus, List<Method>> BUSES = Map.of(Bus.MOD, new ArrayList<>(), Bus.FORGE, new ArrayList<>());
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                Set<String> ids = new HashSet<>();
                Matcher modId = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(Path.of(toml.toURI())));
                while (modId.find()) ids.add(modId.group(1));
                for (String id : ids) {
                    Path lang = root.resolve("assets/" + id + "/lang/en_us.json");
                    if (Files.exists(lang)) JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                            .forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
                }
                List<Class<?>> classes = new ArrayList<>();
                for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                }
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value())) type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(mod.value()));
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber == null || !ids.contains(subscriber.modid()) || !Arrays.asList(subscriber.value()).contains(DIST)) continue;
                    for (Method method : type.getMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) BUSES.get(subscriber.bus()).add(method);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // Only this one event is posted during loading, whereas Forge fires its full sequence of
        // lifecycle events on the mod bus.
        post(Bus.MOD, new RegisterKeyMappingsEvent());
    }

    public static void loadConfigs(Path world) {
        SERVER_CONFIGS.forEach((modId, spec) -> spec.load(world.resolve("serverconfig/" + modId + "-server.toml")));
    }

    public static void post(Bus bus, Object event) {
        for (Method method : BUSES.get(bus)) {
            try {
                // Handlers run in discovery order for any event that fits their first parameter;
                // Forge also orders them by priority.
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(method + " failed", e.getCause());
            }
        }
    }
}
