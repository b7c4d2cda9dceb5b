package necesse.engine.tickManager;

/**
 * Keeps the game loop at a steady number of frames a second.
 */
public class TickManager {
    private final long frameMillis;
    private long nextFrame = System.currentTimeMillis();

    public TickManager(int fps) {
        this.frameMillis = 1000 / fps;
    }

    public void sleepUntilNextFrame() throws InterruptedException {
        this.nextFrame += this.frameMillis;
        Thread.sleep(Math.max(0, this.nextFrame - System.currentTimeMillis()));
    }
}
