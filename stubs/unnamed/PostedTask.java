// Stand-in for the media player's posted notice (kind 6: an audio track was released).
package unnamed;

public class PostedTask implements Runnable {
    public final int kind;
    public final AudioTrackHolder holder;

    public PostedTask(int kind, AudioTrackHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.released = true;
    }
}
