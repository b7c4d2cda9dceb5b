/*
 * Maps packet classes to numeric ids by their position in one fixed list, and rebuilds a packet
 * from an id and its raw bytes by reflection, so sender and receiver must share the same list
 * order.
 */
package necesse.engine.registries;

import java.util.List;

import necesse.engine.network.Packet;
import necesse.engine.network.packet.PacketConnectApproved;
import necesse.engine.network.packet.PacketPlayerAppearance;
import necesse.engine.network.packet.PacketPlayerHealth;
import necesse.engine.network.packet.PacketPlayerTeamInvite;
import necesse.engine.network.packet.PacketRecipe;
import necesse.engine.network.packet.PacketRecipeRequest;
import necesse.engine.network.packet.PacketRequestPlayerData;
import necesse.engine.network.packet.PacketRequireCharacter;
import necesse.engine.network.packet.PacketTeamChangeName;
import necesse.engine.network.packet.PacketTeamContainerFullUpdate;
import necesse.engine.network.packet.PacketTeamContainerMemberKick;
import necesse.engine.network.packet.PacketTeamContainerOwnerUpdate;
import necesse.engine.network.packet.PacketUpdateWire;

/**
 * Every packet of the game, by id. The receiving side rebuilds a packet through its (byte[] data)
 * constructor.
 */
public class PacketRegistry {
    /**
     * A packet's id is its index here: PacketConnectApproved is 0 and PacketUpdateWire is 12, so
     * inserting or reordering entries shifts the id of every later packet.
     */
    private static final List<Class<? extends Packet>> packets = List.of(
            PacketConnectApproved.class,
            PacketPlayerAppearance.class,
            PacketPlayerHealth.class,
            PacketPlayerTeamInvite.class,
            PacketRecipe.class,
            PacketRecipeRequest.class,
            PacketRequestPlayerData.class,
            PacketRequireCharacter.class,
            PacketTeamChangeName.class,
            PacketTeamContainerFullUpdate.class,
            PacketTeamContainerMemberKick.class,
            PacketTeamContainerOwnerUpdate.class,
            PacketUpdateWire.class);

    /**
     * A linear lookup by class equality, so a subclass of a listed class is not found and throws.
     */
    public static int getPacketID(Class<? extends Packet> packetClass) {
        int id = packets.indexOf(packetClass);
        if (id == -1) {
            throw new IllegalArgumentException(packetClass.getSimpleName() + " is not registered");
        }
        return id;
    }

    /**
     * Needs a public constructor taking byte[]. A missing one or a constructor that throws becomes
     * IllegalStateException, while an id outside 0..12 throws IndexOutOfBoundsException from the
     * list.
     */
    public static Packet createPacket(int id, byte[] data) {
        try {
            return packets.get(id).getConstructor(byte[].class).newInstance(data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create packet " + id, e);
        }
    }
}
