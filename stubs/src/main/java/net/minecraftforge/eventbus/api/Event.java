// Stand-in for Forge's Event (not the real thing): the base of posted events.
package net.minecraftforge.eventbus.api;

public class Event {
}
