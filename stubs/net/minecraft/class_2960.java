// Stand-in for Minecraft's Identifier; also opens the resource it names under assets/ on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;

public record class_2960(String namespace, String path) {
	public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

	/**
	 * An id with no colon throws here, where Minecraft's Identifier takes the minecraft namespace;
	 * no characters are checked.
	 */
	public static class_2960 parse(String id) { return new class_2960(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }

	public boolean exists() { return ClassLoader.getSystemResource("assets/" + namespace + "/" + path) != null; }

	public byte[] read() {
		try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/" + path)) {
			if (in == null) { throw new FileNotFoundException("Missing resource " + this); }
			return in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public JsonObject json() { return new JsonParser().parse(new String(read(), StandardCharsets.UTF_8)).getAsJsonObject(); }
	public String toString() { return namespace + ":" + path; }
}
