// Stand-in for Forge's NetworkRegistry.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
	public static final String ABSENT = "ABSENT";

	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		return new SimpleChannel(name, version, clientAcceptedVersions, serverAcceptedVersions);
	}

	/**
	 * Unlike Forge, this accepts no vanilla-peer marker, only absent or the exact version.
	 */
	public static Predicate<String> acceptMissingOr(String version) {
		return remote -> ABSENT.equals(remote) || version.equals(remote);
	}
}
