/*
 * Stand-in for the game engine's runtime proxy interface (layaair), which can't be had here: the
 * host app hands one to the engine; the app calls none of its members.
 */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
