package necesse.engine.save;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import necesse.engine.network.server.ServerSettings;
import necesse.engine.world.World;
import necesse.engine.world.WorldFileSystem;
import necesse.engine.world.WorldSettings;

/**
 * A world file in the saves folder, as the save list shows it.
 */
public class Save {
    public static final String LATEST_BACKUP_SUFFIX = "_latestbackup";
    /**
     * The length of a day in world time, in seconds.
     */
    public static final long DAY_LENGTH = 24 * 60 * 60;

    public final String fileName;
    public final String displayName;
    /**
     * The settings the world was created with in this run, or null for a world loaded from its file.
     */
    public final ServerSettings serverSettings;
    private final WorldSettings worldSettings;
    private final long worldTime;
    private final long lastModified;

    private Save(String fileName, ServerSettings serverSettings) throws IOException {
        this.fileName = fileName;
        this.displayName = fileName;
        this.serverSettings = serverSettings;
        try (WorldFileSystem fileSystem = World.getFileSystem(fileName, false)) {
            this.worldSettings = WorldSettings.loadSettings(fileSystem.getWorldSettingsFile());
            this.worldTime = Long.parseLong(new LoadData(Files.readString(fileSystem.getWorldDataFile())).getString("worldTime"));
        }
        this.lastModified = Files.getLastModifiedTime(World.getWorldFile(fileName)).toMillis();
    }

    /**
     * Creates the world file of a new world.
     */
    public Save(ServerSettings settings) throws IOException {
        this(create(settings), settings);
    }

    private static String create(ServerSettings settings) throws IOException {
        if (Files.exists(World.getWorldFile(settings.worldName))) {
            throw new FileAlreadyExistsException(settings.worldName);
        }
        try (WorldFileSystem fileSystem = World.getFileSystem(settings.worldName, true)) {
            settings.worldSettings.saveSettings(fileSystem.getWorldSettingsFile());
            SaveData data = new SaveData("WORLD");
            data.addData("worldTime", 0);
            Files.writeString(fileSystem.getWorldDataFile(), data.getScript());
        }
        return settings.worldName;
    }

    public static boolean isLatestBackup(String fileName) {
        return fileName.endsWith(LATEST_BACKUP_SUFFIX);
    }

    public WorldSettings worldSettings() {
        return this.worldSettings;
    }

    public long getWorldDay() {
        return this.worldTime / DAY_LENGTH + 1;
    }

    public String getWorldTimeReadable() {
        long seconds = this.worldTime % DAY_LENGTH;
        return String.format("%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }

    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(this.lastModified));
    }

    /**
     * Hands each save to found, newest first, until stop says so or maxSaves (-1 for all) are
     * found, then runs onFinished if it isn't null. A world file that can't be read is skipped.
     */
    public static void loadSaves(Consumer<Save> found, BooleanSupplier stop, Runnable onFinished, int maxSaves) {
        List<Path> files;
        try (Stream<Path> list = Files.list(World.getSavesPath())) {
            files = list.filter((f) -> f.toString().endsWith(".zip"))
                    .sorted(Comparator.comparing((Path f) -> f.toFile().lastModified()).reversed())
                    .collect(Collectors.toList());
        } catch (IOException e) {
            return;
        }
        int count = 0;
        for (Path file : files) {
            if (stop.getAsBoolean() || count == maxSaves) {
                return;
            }
            String name = file.getFileName().toString();
            try {
                found.accept(new Save(name.substring(0, name.length() - 4), null));
                count++;
            } catch (IOException | RuntimeException e) {
                System.err.println("Could not load save " + name + ": " + e);
            }
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
