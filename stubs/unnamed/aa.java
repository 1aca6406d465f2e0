// Stand-in for the video-editing library (renamed class): an audio processor. Carried, not applied.
package unnamed;

/** An audio processor of an edited item. */
public interface aa {
}
