// Stand-in for the host (Minecraft and Forge): this project's short launcher. It loads the mod as the game
// does and runs one server level, or with the argument "data" does the game's data run.
package host;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
    /** The game fires blocks and items first, then the other registries by name. */
    private static final List<IForgeRegistry<?>> REGISTRY_ORDER = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
            ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistry.of(Registries.f_279569_), ForgeRegistries.ENTITY_TYPES,
            ForgeRegistries.SOUND_EVENTS);
    /**
     * Every method ignores its arguments and returns this or does nothing, so no vertex is kept,
     * unlike the game's buffers, which hold the vertex data they receive for drawing.
     */
    private static final VertexConsumer NO_VERTICES = new VertexConsumer() {
        public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
        public VertexConsumer m_7421_(float u, float v) { return this; }
        public VertexConsumer m_86008_(int overlay) { return this; }
        public VertexConsumer m_85969_(int light) { return this; }
        public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
        public void m_5752_() { }
    };
    private static final MultiBufferSource NO_BUFFERS = type -> NO_VERTICES;

    private static boolean constructed;
    private static Map<EntityType<?>, EntityRenderer<?>> renderers;

    private Launcher() {
    }

    /**
     * Runs a fixed number of ticks, 48000 unless the first argument gives another count, then
     * prints a summary and returns, whereas the game keeps ticking until it is stopped.
     */
    public static void main(String[] args) {
        if (args.length > 0 && args[0].equals("data")) {
            data();
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 48000;
        start();
        System.out.println("Registered: " + count(ForgeRegistries.BLOCKS) + " blocks, " + count(ForgeRegistries.ITEMS)
                + " items, " + count(ForgeRegistries.ENTITY_TYPES) + " entity types, " + count(ForgeRegistries.BLOCK_ENTITY_TYPES)
                + " block entity types, " + count(ForgeRegistries.SOUND_EVENTS) + " sounds, " + renderers.size() + " renderers");
        for (CreativeModeTab tab : ForgeRegistry.of(Registries.f_279569_).getValues()) {
            int entries = tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true)).size();
            System.out.println("Creative tab " + tab.getDisplayName().getString() + ": " + entries + " entries");
        }
        System.out.println("Config read from " + Path.of("config", "mimedex-common.toml").toAbsolutePath());

        ServerLevel level = level();
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 65, 0.5);
        level.m_7967_(player);
        for (int t = 1; t <= ticks; t++) {
            tick(level);
            if (t % 20 == 0) {
                // Rendering runs once every 20 ticks from the server level, whereas the game
                // renders on a client from its client level, each frame.
                render(level);
            }
        }

        Map<String, Integer> entities = new TreeMap<>();
        for (Entity e : level.getEntities()) {
            entities.merge(String.valueOf(e.m_6095_()), 1, Integer::sum);
        }
        System.out.println("After " + ticks + " ticks, entities by type: " + entities);
        Map<String, Integer> blocks = new TreeMap<>();
        for (BlockState state : level.getBlocks().values()) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
            if (id != null && id.toString().startsWith("mimedex:")) {
                blocks.merge(id.toString(), 1, Integer::sum);
            }
        }
        System.out.println("Blocks the mod placed: " + blocks);
    }

    /** Loads the mod, as the game does before a level starts; the renderers it built, by entity type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized Map<EntityType<?>, EntityRenderer<?>> start() {
        if (renderers == null) {
            construct();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLCommonSetupEvent());
            EntityModelSet models = new EntityModelSet();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(models));
            modBus.post(new FMLClientSetupEvent());
            // Common and client setup both go to the one mod bus in one process, and the renderers
            // are built here too; the game posts client setup and builds renderers only on a
            // client.
            renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(models, new ModelManager()));
            // The game loads what the data run wrote (the worldgen entries) into its registries.
            generated().forEach(e -> e.getValue().registered().forEach((key, value) ->
                    ForgeRegistry.of((ResourceKey) e.getKey()).register(key.m_135782_(), value)));
        }
        return renderers;
    }

    /** Constructs the @Mod class, registers the mod's @Mod.EventBusSubscriber classes and fills the registries. */
    private static void construct() {
        if (constructed) {
            return;
        }
        constructed = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            for (Class<?> type : modClasses()) {
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor().newInstance();
                }
            }
            for (Class<?> type : modClasses()) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    // Forge loads each subscriber class, which runs its static initializers.
                    Class.forName(type.getName(), true, type.getClassLoader());
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
        for (IForgeRegistry<?> registry : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
        }
    }

    /** The classes of the mod's own files, found as Forge finds them: beside its META-INF/mods.toml. */
    private static List<Class<?>> modClasses() throws ReflectiveOperationException {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                    if (!name.matches("(net\\.minecraft|net\\.minecraftforge|com\\.mojang|host)\\..*")) {
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("The mod's files can't be read", e);
        }
        return classes;
    }

    /** A new overworld of flat ground (stone, dirt, grass at y 64) in an overworld biome, at daybreak. */
    public static ServerLevel level() {
        ServerLevel level = new ServerLevel(new DimensionDataStorage(new java.util.HashMap<>()));
        level.setBiome(Holder.direct(new Biome(), List.of(BiomeTags.f_215817_)));
        level.setDayTime(1000);
        level.setGround(62, Blocks.f_50069_.m_49966_());
        level.setGround(63, Blocks.f_50493_.m_49966_());
        level.setGround(64, Blocks.f_50440_.m_49966_());
        return level;
    }

    /** One server tick of the level: the level tick events around its entities and block entity tickers. */
    public static void tick(ServerLevel level) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
    }

    /** Renders each entity through its renderer; nothing is drawn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render(ServerLevel level) {
        for (Entity e : level.getEntities()) {
            EntityRenderer renderer = renderers.get(e.m_6095_());
            if (renderer != null) {
                // The partial tick is always 1.0 and the light argument is the same constant for
                // every entity, whereas the game passes the frame's partial tick and a light value
                // taken from the world at the entity.
                renderer.m_7392_(e, e.m_146908_(), 1.0F, new PoseStack(), NO_BUFFERS, 0xF000F0);
            }
        }
    }

    /** The game's data run: the mod loads and fills its registries, then GatherDataEvent; prints what was registered. */
    public static void data() {
        construct();
        generated().forEach(e -> {
            BootstapContext<?> context = e.getValue();
            System.out.println(e.getKey().m_135782_() + " (" + context.registered().size() + "): "
                    + context.registered().keySet().stream().map(k -> k.m_135782_().toString()).toList());
        });
    }

    /** What the data run's bootstraps registered, by registry. */
    private static Stream<Map.Entry<ResourceKey<? extends Registry<?>>, BootstapContext<?>>> generated() {
        // The data providers run again in memory on every call, and their entries are taken
        // straight from the providers, whereas the game reads the files a data run wrote into its
        // resources.
        DataGenerator generator = new DataGenerator(Path.of("run", "generated"));
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator,
                CompletableFuture.completedFuture(new HolderLookup.Provider() { }), true));
        generator.run();
        return generator.providers().stream().filter(p -> p instanceof DatapackBuiltinEntriesProvider)
                .flatMap(p -> ((DatapackBuiltinEntriesProvider) p).generated().entrySet().stream());
    }

    private static long count(IForgeRegistry<?> registry) {
        return registry.getValues().stream().filter(v -> ((IForgeRegistry) registry).getKey(v).toString().startsWith("mimedex:")).count();
    }
}
