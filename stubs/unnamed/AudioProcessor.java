// Stand-in for the video-editing library: an audio processor. Carried, not applied.
package unnamed;

/** An audio processor of an edited item. */
public interface AudioProcessor {
}
