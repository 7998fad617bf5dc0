// Stand-in for Fabric Loader: a Java agent that boots Mixin, then launches the entrypoints that fabric.mod.json names.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public final class Loader {
	private static IMixinTransformerFactory transformerFactory;
	private static boolean launched;

	public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		for (JsonElement config : modJson().getAsJsonArray("mixins")) { Mixins.addConfiguration(config.getAsString()); }
		// The side is always client here; Fabric Loader sets it from the environment it runs in.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = transformerFactory.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Only classes under net/minecraft/ pass through Mixin here; Fabric's own class
				// loader also lets mixins target mod classes.
				return name != null && name.startsWith("net/minecraft/")
						? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
			}
		});
	}

	// Calls each "main" entrypoint, then each "client" one, once per JVM.
	public static synchronized void launch() throws ReflectiveOperationException {
		if (launched) { return; }
		launched = true;
		JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) { ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize(); }
		// Client entrypoints run unconditionally here; Fabric runs them only in a client
		// environment.
		for (JsonElement client : entrypoints.getAsJsonArray("client")) { ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient(); }
	}

	/**
	 * Reads one fabric.mod.json from the system class path, while Fabric Loader discovers one for
	 * every mod.
	 */
	private static JsonObject modJson() { return new JsonParser().parse(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject(); }

	// The Mixin service: class bytes come from the class path; the transformer factory comes through offer().
	public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		public String getName() { return "Fabric stand-in"; }
		public boolean isValid() { return true; }

		public void offer(IMixinInternal internal) {
			super.offer(internal);
			if (internal instanceof IMixinTransformerFactory factory) { transformerFactory = factory; }
		}

		protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
		public IClassProvider getClassProvider() { return this; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
		public URL[] getClassPath() { return new URL[0]; }
		public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
		public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, ClassLoader.getSystemClassLoader()); }
		public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }
		public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) { throw new ClassNotFoundException(name); }
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, readerFlags);
				return node;
			}
		}
	}

	// Mixin's global properties, kept in a map.
	public static class Properties implements IGlobalPropertyService {
		private record Key(String name) implements IPropertyKey {}
		private final Map<IPropertyKey, Object> values = new HashMap<>();
		public IPropertyKey resolveKey(String name) { return new Key(name); }

		public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }
		public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }

		public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(key, defaultValue); }

		public String getPropertyString(IPropertyKey key, String defaultValue) {
			Object value = values.get(key);
			return value != null ? value.toString() : defaultValue;
		}
	}
}
