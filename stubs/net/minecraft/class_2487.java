// Stand-in for Minecraft's NbtCompound: named values, saved as a properties file.
package net.minecraft;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class class_2487 {
	private final Properties values = new Properties();
	/**
	 * A missing key gives 0 as in Minecraft; a non-numeric value throws here instead.
	 */
	public long method_10537(String key) { return Long.parseLong(values.getProperty(key, "0")); }
	public void method_10544(String key, long value) { values.setProperty(key, Long.toString(value)); }

	public static class_2487 read(Path file) {
		class_2487 tag = new class_2487();
		try (Reader reader = Files.newBufferedReader(file)) { tag.values.load(reader); } catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return tag;
	}

	public void write(Path file) {
		try {
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file)) { values.store(writer, null); }
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
