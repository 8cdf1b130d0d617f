// Stand-in host glue (not the real NeoForge loader): loads the mods on the classpath as FML does.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    // For every mods.toml on the classpath: its [[mods]] ids, the @Mod class of each id among the classes of the
    // same classpath entry (folder or jar), constructed with the mod bus, then that entry's @EventBusSubscriber classes.
    public static IEventBus load() throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
            List<String> ids = new ArrayList<>();
            try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(reader).getOrElse("mods", List.of());
                for (Config mod : mods) ids.add(mod.get("modId"));
            }
            List<Class<?>> classes = scan(toml, loader);
            for (String id : ids) {
                Class<?> main = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
                        .findFirst().orElseThrow(() -> new IllegalStateException("No class annotated @Mod(\"" + id + "\") next to " + toml));
                construct(main, modBus);
                for (Class<?> c : classes) {
                    EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                    // The console is client and server in one, as single player is: either Dist is honoured.
                    if (sub == null || !(sub.modid().isEmpty() ? ids.get(0) : sub.modid()).equals(id) || sub.value().length == 0) continue;
                    (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
                }
                System.out.println("Loaded mod " + id + " (" + main.getName() + ")");
            }
        }
        return modBus;
    }

    private static void construct(Class<?> main, IEventBus modBus) throws Exception {
        for (Constructor<?> ctor : main.getConstructors()) {
            Class<?>[] types = ctor.getParameterTypes();
            if (!Arrays.stream(types).allMatch(t -> t == IEventBus.class || t == Dist.class)) continue;
            ctor.newInstance(Arrays.stream(types).map(t -> t == IEventBus.class ? modBus : Dist.CLIENT).toArray());
            return;
        }
        throw new IllegalStateException("No usable constructor in " + main.getName());
    }

    // Loads (without initializing) every class of the classpath entry that holds the given resource.
    private static List<Class<?>> scan(URL toml, ClassLoader loader) throws Exception {
        Path root;
        if (toml.getProtocol().equals("jar")) {
            Path jar = Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
            root = FileSystems.newFileSystem(jar, (ClassLoader) null).getPath("/");
        } else {
            root = Path.of(toml.toURI()).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root).sorted()) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                if (!name.endsWith(".class") || name.endsWith("-info.class")) continue;
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable here (e.g. needs a missing library): FML would skip it too
                }
            }
        }
        return classes;
    }
}
