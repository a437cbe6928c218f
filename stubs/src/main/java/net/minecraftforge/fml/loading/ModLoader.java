// Stand-in for Forge 47, not the real loader: finds each mod jar in the mods folder by its META-INF/mods.toml,
// applies the mixin configs its manifest names, constructs its @Mod class and registers its event subscribers
// for the running side on the Forge bus.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    public static void loadMods(File modsDir) throws Exception {
        File[] jars = modsDir.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File file : jars == null ? new File[0] : jars) {
            try (JarFile jar = new JarFile(file)) {
                JarEntry toml = jar.getJarEntry("META-INF/mods.toml");
                if (toml == null) continue;
                Matcher modId = MOD_ID.matcher(new String(jar.getInputStream(toml).readAllBytes(), StandardCharsets.UTF_8));
                // Only the first modId in mods.toml counts here, while Forge loads every [[mods]]
                // entry.
                if (!modId.find()) continue;
                ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, ModLoader.class.getClassLoader());

                String configs = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("MixinConfigs");
                if (configs != null) {
                    for (String config : configs.split(",")) Mixins.addConfig(loader, config.trim());
                }

                List<Class<?>> classes = new ArrayList<>();
                for (JarEntry entry : Collections.list(jar.entries())) {
                    String name = entry.getName();
                    if (name.endsWith(".class")) classes.add(Class.forName(name.replace('/', '.').replace(".class", ""), false, loader));
                }
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1))) type.getConstructor().newInstance();
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && List.of(subscriber.value()).contains(FMLEnvironment.dist)) {
                        // Every matching subscriber goes on the Forge bus whatever bus it names,
                        // whereas Forge puts those marked for the mod bus on that mod's own bus.
                        MinecraftForge.EVENT_BUS.register(type);
                    }
                }
            }
        }
    }
}
