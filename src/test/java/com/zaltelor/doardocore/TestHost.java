package com.zaltelor.doardocore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.zaltelor.doardocore.config.UHPConfig;

import net.neoforged.fml.loading.HostLauncher;

/**
 * Boots the compiled mod once per test JVM with the stand-in host, as the run command does, and keeps
 * what the boot printed. The mod holds static state, so it cannot be booted twice.
 */
final class TestHost {
    static final HostLauncher HOST;
    static final String BOOT_LOG;

    static {
        HostLauncher[] booted = new HostLauncher[1];
        try {
            BOOT_LOG = output(() -> booted[0] = HostLauncher.boot(Path.of("target/classes")));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        HOST = booted[0];
    }

    private TestHost() {
    }

    /** What action printed and logged. */
    static synchronized String output(Action action) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Writes the server config file of a game folder. */
    static Path writeConfig(Path gameDir, String toml) throws IOException {
        Path file = gameDir.resolve("serverconfig").resolve(UHPConfig.CONFIG_FILE_NAME);
        Files.createDirectories(file.getParent());
        return Files.writeString(file, toml);
    }

    interface Action {
        void run() throws Exception;
    }
}
