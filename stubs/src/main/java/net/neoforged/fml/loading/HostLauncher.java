// Stand-in for the game and NeoForge's loader: the host's part in running one mod, from its jar or classes
// folder. It names no class of the mod it runs.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HostLauncher {
    private static final Logger LOGGER = LoggerFactory.getLogger(HostLauncher.class);
    /** Registration fires in this order, so items exist before the tabs that show them. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES =
            List.of(Registries.ITEM, Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.CONDITION_CODECS);

    private final Path modRoot;
    private final ModContainer mod;
    private List<Pack> serverPacks = List.of();

    private HostLauncher(Path modRoot, ModContainer mod) {
        this.modRoot = modRoot;
        this.mod = mod;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("data")) {
            int written = boot(Path.of(args[1])).generateData(Path.of(args[2]));
            System.out.println("Data run wrote " + written + " files to " + args[2]);
        } else if (args.length >= 3 && args[0].equals("run")) {
            HostLauncher host = boot(Path.of(args[1]));
            host.printClientView();
            host.loadModList(Arrays.asList(args).subList(3, args.length));
            Path gameDir = Path.of(args[2]);
            host.startServer(gameDir);
            BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            System.out.println("Server started. Commands: reload, stop");
            for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
                if (line.trim().equals("reload")) {
                    host.loadConfigs(gameDir, true);
                    host.loadRecipes();
                } else if (!line.isBlank()) {
                    System.out.println("Unknown command: " + line.trim() + ". Commands: reload, stop");
                }
            }
            System.out.println("Server stopped.");
        } else {
            System.err.println("Usage: data <mod jar or classes folder> <output folder>");
            System.err.println("       run <mod jar or classes folder> <game folder> [present mod id ...]");
            System.exit(2);
        }
    }

    /**
     * Finds the @Mod class, constructs it with a new mod bus, registers the mod's @EventBusSubscriber
     * classes on the bus each names, fires registration and runs common setup.
     */
    public static HostLauncher boot(Path modFile) throws IOException, ReflectiveOperationException {
        Path root = Files.isDirectory(modFile) ? modFile : FileSystems.newFileSystem(modFile).getPath("/");
        ClassLoader loader = new URLClassLoader(new URL[] {modFile.toUri().toURL()}, HostLauncher.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        Class<?> modClass = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class in " + modFile));
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer mod = new ModContainer(modId, modBus);
        HostLauncher host = new HostLauncher(root, mod);
        // Until main calls loadModList again after boot, only minecraft, neoforge and this mod
        // count as loaded, so ModList checks made during construction, registration and setup miss
        // the mod ids given on the command line, unlike NeoForge, where the full list is known
        // before mods are built.
        host.loadModList(List.of());
        // Only a public constructor taking exactly (IEventBus, ModContainer) is looked up, while
        // NeoForge's loader also accepts other parameter lists, such as one with a Dist.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, mod);
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        REGISTRIES.forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        return host;
    }

    public ModContainer getMod() {
        return mod;
    }

    /** The data run: posts GatherDataEvent, runs the providers the mod added and returns how many files they wrote. */
    public int generateData(Path outputFolder) {
        DataGenerator generator = new DataGenerator(new PackOutput(outputFolder));
        // Client and server providers are always both requested here, while NeoForge sets these
        // two flags from the data run's options.
        mod.getEventBus().post(new GatherDataEvent(generator, true, true));
        return generator.run();
    }

    /** Prints the mod's creative tabs and the name and tooltip of each item in them, read through en_us. */
    public void printClientView() throws IOException {
        Path langFile = modRoot.resolve("assets/" + mod.getModId() + "/lang/en_us.json");
        Map<String, String> lang = Files.exists(langFile)
                ? new Gson().fromJson(Files.readString(langFile), new TypeToken<Map<String, String>>() { }.getType())
                : Map.of();
        Registry<Item> items = Registry.of(Registries.ITEM);
        Registry.of(Registries.CREATIVE_MODE_TAB).entries().forEach((id, tab) -> {
            if (!id.getNamespace().equals(mod.getModId())) {
                return;
            }
            System.out.println("Creative tab " + id + " \"" + tab.getDisplayName().getString(lang) + "\", after "
                    + tab.getTabsBefore().stream().map(ResourceKey::location).toList() + ", icon " + items.getKey(tab.getIconItem().item()));
            for (Item item : tab.buildContents()) {
                ResourceLocation itemId = items.getKey(item);
                System.out.println("  " + itemId + " \"" + Component.translatable("item." + itemId.getNamespace() + "." + itemId.getPath()).getString(lang) + "\"");
                List<Component> tooltip = new ArrayList<>();
                item.appendHoverText(item.getDefaultInstance(), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
                tooltip.forEach(line -> System.out.println("    [" + line.style() + "] " + line.getString(lang)));
            }
        });
    }

    /** The loaded mod list: minecraft, neoforge, this mod and the ids of mods to treat as present. */
    public void loadModList(Collection<String> presentMods) {
        Set<String> loaded = new HashSet<>(presentMods);
        loaded.addAll(List.of("minecraft", "neoforge", mod.getModId()));
        ModList.get().setLoadedMods(loaded);
    }

    /** Loads the server configs, the packs and the recipes, then posts ServerStartingEvent. */
    public void startServer(Path gameDir) throws IOException {
        loadConfigs(gameDir, false);
        for (PackType type : PackType.values()) {
            List<Pack> packs = mod.getEventBus().post(new AddPackFindersEvent(type)).getPacks();
            if (type == PackType.SERVER_DATA) {
                serverPacks = packs;
            }
        }
        loadRecipes();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /**
     * Reads each config from <game folder>/serverconfig, writing defaults in place of missing, mistyped or
     * out-of-range values and saving the corrected file, then posts Loading or, on a reload, Reloading.
     */
    public void loadConfigs(Path gameDir, boolean reloading) throws IOException {
        for (ModConfig config : mod.getConfigs()) {
            Path file = gameDir.resolve("serverconfig").resolve(config.fileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig toml = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
            toml.load();
            if (config.getSpec().correctAndLoad(toml)) {
                toml.save();
                LOGGER.info("Wrote corrected config file {}", file);
            }
            mod.getEventBus().post(reloading ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    /**
     * Loads the recipes of the mod's data and then of each server pack added, a later file replacing an
     * earlier one with the same id, and keeps those whose conditions all hold.
     */
    public Map<ResourceLocation, JsonObject> loadRecipes() throws IOException {
        Map<ResourceLocation, JsonObject> files = new LinkedHashMap<>();
        readRecipes(modRoot, files);
        for (Pack pack : serverPacks) {
            // A pack's location names the folder of that name in the mod's resources.
            readRecipes(modRoot.resolve(pack.location().getPath()), files);
        }
        Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
        files.forEach((id, recipe) -> {
            try {
                if (!recipe.has("neoforge:conditions") || allHold(recipe.get("neoforge:conditions"))) {
                    recipes.put(id, recipe);
                }
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't load recipe {}: {}", id, e.toString());
            }
        });
        System.out.println("Loaded " + recipes.size() + " recipes: " + recipes.keySet());
        return recipes;
    }

    private static void readRecipes(Path packRoot, Map<ResourceLocation, JsonObject> into) throws IOException {
        Path data = packRoot.resolve("data");
        if (!Files.isDirectory(data)) {
            return;
        }
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".json")).sorted().toList()) {
                Path relative = data.relativize(file);
                if (relative.getNameCount() > 2 && relative.getName(1).toString().equals("recipe")) {
                    String path = relative.subpath(2, relative.getNameCount()).toString();
                    into.put(ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - ".json".length())),
                            JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                }
            }
        }
    }

    private static boolean allHold(JsonElement conditions) {
        for (JsonElement condition : conditions.getAsJsonArray()) {
            if (!holds(condition.getAsJsonObject())) {
                return false;
            }
        }
        return true;
    }

    private static boolean holds(JsonObject condition) {
        String type = condition.get("type").getAsString();
        // Only these four types are read directly, and any other must be in the condition codec
        // registry, or the recipe is logged and skipped by loadRecipes; NeoForge itself also ships
        // types such as neoforge:or, neoforge:true and neoforge:false.
        return switch (type) {
            case "neoforge:mod_loaded" -> ModList.get().isLoaded(condition.get("modid").getAsString());
            case "neoforge:item_exists" -> Registry.of(Registries.ITEM).containsKey(ResourceLocation.parse(condition.get("item").getAsString()));
            case "neoforge:not" -> !holds(condition.getAsJsonObject("value"));
            case "neoforge:and" -> allHold(condition.get("values"));
            default -> {
                var codec = Registry.of(NeoForgeRegistries.Keys.CONDITION_CODECS).get(ResourceLocation.parse(type));
                if (codec == null) {
                    throw new IllegalArgumentException("Unknown condition type " + type);
                }
                yield codec.decode(condition).test(ICondition.IContext.EMPTY);
            }
        };
    }
}
