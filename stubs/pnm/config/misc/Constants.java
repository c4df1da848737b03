package pnm.config.misc;

/**
 * Stand-in for the host configuration application, which is not part of this project.
 * Nothing reads a constant from it.
 */
public interface Constants
{
}
