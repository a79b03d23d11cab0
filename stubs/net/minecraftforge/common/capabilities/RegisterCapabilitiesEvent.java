// Stand-in for Forge's RegisterCapabilitiesEvent: fired on the mod bus to declare capability types.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    /** The stand-in's capabilities work without being declared, so this only accepts the type. */
    public <T> void register(Class<T> type) {
    }
}
