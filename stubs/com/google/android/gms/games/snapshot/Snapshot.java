// Play services stand-in: one saved game, read from and committed to its file.
package com.google.android.gms.games.snapshot;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public final class Snapshot {
    private final File file;
    private byte[] written;

    public Snapshot(File file) {
        this.file = file;
    }

    /** Metadata. */
    public Metadata b() {
        return new Metadata();
    }

    /** Contents. */
    public Contents c() {
        return new Contents();
    }

    /** Keeps the written bytes in the file. */
    public void commit() {
        if (written == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), written);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public final class Metadata {
        /** Last commit time (0 for a new snapshot). */
        public long j() {
            return file.lastModified();
        }
    }

    public final class Contents {
        /** The bytes written so far, else the last committed ones (none for a new snapshot). */
        public byte[] d() throws IOException {
            if (written != null) {
                return written;
            }
            return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
        }

        /** Write (kept on commit). */
        public boolean a(byte[] bytes) {
            written = bytes;
            return true;
        }
    }
}
